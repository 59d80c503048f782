/*
 * Carries a response whose entities object holds a list of Rows, each with sub_id, sub_jects and
 * an int isf, plus a total kept as text. Entitis and Rows are non-static inner classes, so a Rows
 * must be created through an existing Entitis.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class NewlyCourseTwosResp extends BaseResp implements Serializable
{

    private static final long serialVersionUID = 7734039369251543982L;

    private Entitis entities;

    public Entitis getEntities()
    {
        return entities;
    }

    public void setEntities(Entitis entities)
    {
        this.entities = entities;
    }

    public class Entitis
    {
        public ArrayList<Rows> rows;
        public String total;

        public ArrayList<Rows> getRows()
        {
            return rows;
        }

        public void setRows(ArrayList<Rows> rows)
        {
            this.rows = rows;
        }

        public String getTotal()
        {
            return total;
        }

        public void setTotal(String total)
        {
            this.total = total;
        }

        @Override
        public String toString()
        {
            return "Entitis [rows=" + rows + ", total=" + total + "]";
        }

        public class Rows
        {
            public int sub_id;
            public String sub_jects;
            /**
             * An int rather than a boolean. It reads 0 until set, and getIsf and setIsf pass any
             * int value through unchanged.
             */
            public int isf;

            public int getSub_id()
            {
                return sub_id;
            }

            public void setSub_id(int sub_id)
            {
                this.sub_id = sub_id;
            }

            public String getSub_jects()
            {
                return sub_jects;
            }

            public void setSub_jects(String sub_jects)
            {
                this.sub_jects = sub_jects;
            }

            public int getIsf()
            {
                return isf;
            }

            public void setIsf(int isf)
            {
                this.isf = isf;
            }

            @Override
            public String toString()
            {
                // A Rows with no fields set prints as "Rows [sub_id=0, sub_jects=null, isf=0]".
                return "Rows [sub_id=" + sub_id + ", sub_jects=" + sub_jects + ", isf=" + isf + "]";
            }
        }
    }
}
