/*
 * Carries a response whose entities object holds a list of Rows and a total kept as text. Each
 * Rows pairs sub_id, sub_jects and sub_name with a boolean isChecked. The constructor requires
 * isChecked, and setChecked can change it later. Rows is a non-static inner class of Entitis, so
 * each one must be created through an existing Entitis.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class NewlyCourseResp extends BaseResp implements Serializable
{

    private static final long serialVersionUID = -909767066880059170L;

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
            /**
             * An int, so it reads 0 until set rather than null.
             */
            public int sub_id;
            public String sub_jects;
            public String sub_name;
            /**
             * Public and also exposed through isChecked() and setChecked(); both paths change the
             * same value.
             */
            public boolean isChecked;

            public String getSub_name()
            {
                return sub_name;
            }

            public void setSub_name(String sub_name)
            {
                this.sub_name = sub_name;
            }

            public String getSub_jects()
            {
                return sub_jects;
            }

            public void setSub_jects(String sub_jects)
            {
                this.sub_jects = sub_jects;
            }

            public int getSub_id()
            {
                return sub_id;
            }

            public void setSub_id(int sub_id)
            {
                this.sub_id = sub_id;
            }

            /**
             * This is the only constructor, so every Rows needs an initial checked state. Because
             * Rows is an inner class, it is created as entitis.new Rows(false), which also ties it
             * to that Entitis. Anything that creates Rows must supply this flag.
             */
            public Rows(boolean isCheched)
            {
                this.isChecked = isCheched;
            }

            public boolean isChecked()
            {
                return isChecked;
            }

            public void setChecked(boolean isChecked)
            {
                this.isChecked = isChecked;
            }

            @Override
            public String toString()
            {
                // Prints in the order name, jects, id, isChecked, not in declaration order. A
                // fresh Rows(true) prints as "Rows [sub_name=null, sub_jects=null, sub_id=0,
                // isChecked=true]".
                return "Rows [sub_name=" + sub_name + ", sub_jects=" + sub_jects + ", sub_id=" + sub_id + ", isChecked=" + isChecked
                        + "]";
            }
        }
    }
}
