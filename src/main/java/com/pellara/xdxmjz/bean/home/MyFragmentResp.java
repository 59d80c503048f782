/*
 * Holds one response whose payload is a list of Rows, each with three String fields, plus a total
 * kept as text. The response owns an Entitis, and the Entitis owns the rows list. Entitis and Rows
 * are non-static inner classes, so each instance keeps a reference to the object that created it.
 * A Rows is therefore built as entitis.new Rows(), and an Entitis as resp.new Entitis(). All three
 * classes implement Serializable, which matters because serializing an inner instance also writes
 * its enclosing instance.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class MyFragmentResp extends BaseResp implements Serializable
{
    private static final long serialVersionUID = -643216654591954952L;

    /**
     * Null unless setEntities has been called, so callers must check it before reaching getRows or
     * getTotal.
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

    public class Entitis implements Serializable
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
            // Prints rows through ArrayList.toString, which calls Rows.toString on each element; a
            // null list or total prints as the word null.
            return "Entitis [rows=" + rows + ", total=" + total + "]";
        }

        public class Rows implements Serializable
        {
            public String info_sdname;
            public String info_head;
            public String info_sex;

            public String getInfo_sdname()
            {
                return info_sdname;
            }

            public void setInfo_sdname(String info_sdname)
            {
                this.info_sdname = info_sdname;
            }

            public String getInfo_head()
            {
                return info_head;
            }

            public void setInfo_head(String info_head)
            {
                this.info_head = info_head;
            }

            public String getInfo_sex()
            {
                return info_sex;
            }

            public void setInfo_sex(String info_sex)
            {
                this.info_sex = info_sex;
            }

            @Override
            public String toString()
            {
                return "Rows [info_sdname=" + info_sdname + ", info_head=" + info_head + ", info_sex=" + info_sex + "]";
            }
        }
    }
}
