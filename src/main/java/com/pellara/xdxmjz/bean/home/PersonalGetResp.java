/*
 * Carries a response whose entities object holds a list of Rows and a total kept as text. Each
 * Rows has five public String fields prefixed xl_, each with a getter and setter that store and
 * return it unchanged. Entitis and Rows are non-static inner classes, so each Rows is tied to the
 * Entitis that created it.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalGetResp extends BaseResp implements Serializable
{

    private static final long serialVersionUID = -8592414125909280148L;

    /**
     * Null unless set, so callers must check it before calling getRows.
     */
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
        /**
         * Kept as a String. Parsing it with Integer.parseInt works for text such as "3" but throws
         * for null or non-numeric input.
         */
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

        /**
         * Created as entitis.new Rows(); all five fields start as null.
         */
        public class Rows
        {
            public String xl_xueli;
            public String xl_xuexiao;
            public String xl_zhuanye;
            public String xl_xiaoqu;
            public String xl_shenfen;

            public String getXl_xueli()
            {
                return xl_xueli;
            }

            public void setXl_xueli(String xl_xueli)
            {
                this.xl_xueli = xl_xueli;
            }

            public String getXl_xuexiao()
            {
                return xl_xuexiao;
            }

            public void setXl_xuexiao(String xl_xuexiao)
            {
                this.xl_xuexiao = xl_xuexiao;
            }

            public String getXl_zhuanye()
            {
                return xl_zhuanye;
            }

            public void setXl_zhuanye(String xl_zhuanye)
            {
                this.xl_zhuanye = xl_zhuanye;
            }

            public String getXl_xiaoqu()
            {
                return xl_xiaoqu;
            }

            public void setXl_xiaoqu(String xl_xiaoqu)
            {
                this.xl_xiaoqu = xl_xiaoqu;
            }

            public String getXl_shenfen()
            {
                return xl_shenfen;
            }

            public void setXl_shenfen(String xl_shenfen)
            {
                this.xl_shenfen = xl_shenfen;
            }

            @Override
            public String toString()
            {
                // Prints the five fields in declaration order, with unset ones shown as null.
                return "Rows [xl_xueli=" + xl_xueli + ", xl_xuexiao=" + xl_xuexiao + ", xl_zhuanye=" + xl_zhuanye
                        + ", xl_xiaoqu=" + xl_xiaoqu + ", xl_shenfen=" + xl_shenfen + "]";
            }
        }
    }
}
