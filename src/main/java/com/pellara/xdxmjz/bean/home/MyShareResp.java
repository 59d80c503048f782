/*
 * Carries a response whose entities object holds a list of Rows and a total kept as text. Each
 * Rows has seven public String fields prefixed fx_. Entitis and Rows are non-static inner classes,
 * so every instance keeps a reference to its creator: an Entitis is made through a MyShareResp,
 * and a Rows through an Entitis. None of the accessors copy or check values; they hand back
 * exactly what was stored.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class MyShareResp extends BaseResp implements Serializable
{
    private static final long serialVersionUID = -3980693811054032894L;

    /**
     * Null unless set; getEntities returns it as-is, so callers must check it before use.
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
        /**
         * setRows stores the given list reference itself, and getRows returns that same list.
         * Changes a caller makes to the list are therefore seen by every holder of this Entitis.
         */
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
             * Public fx_ fields that stay null until assigned, either directly or through the
             * setters below.
             */
            public String fx_name;
            public String fx_content;
            public String fx_logo;
            public String fx_ico;
            public String fx_icotitle;
            public String fx_remark;
            public String fx_url;

            public String getFx_name()
            {
                return fx_name;
            }

            public void setFx_name(String fx_name)
            {
                this.fx_name = fx_name;
            }

            public String getFx_content()
            {
                return fx_content;
            }

            public void setFx_content(String fx_content)
            {
                this.fx_content = fx_content;
            }

            public String getFx_logo()
            {
                return fx_logo;
            }

            public void setFx_logo(String fx_logo)
            {
                this.fx_logo = fx_logo;
            }

            public String getFx_ico()
            {
                return fx_ico;
            }

            public void setFx_ico(String fx_ico)
            {
                this.fx_ico = fx_ico;
            }

            public String getFx_icotitle()
            {
                return fx_icotitle;
            }

            public void setFx_icotitle(String fx_icotitle)
            {
                this.fx_icotitle = fx_icotitle;
            }

            public String getFx_remark()
            {
                return fx_remark;
            }

            public void setFx_remark(String fx_remark)
            {
                this.fx_remark = fx_remark;
            }

            public String getFx_url()
            {
                return fx_url;
            }

            public void setFx_url(String fx_url)
            {
                this.fx_url = fx_url;
            }

            @Override
            public String toString()
            {
                // A Rows with only fx_name set to "a" prints as "Rows [fx_name=a, fx_content=null,
                // ...]", with the fields in declaration order.
                return "Rows [fx_name=" + fx_name + ", fx_content=" + fx_content + ", fx_logo=" + fx_logo + ", fx_ico="
                        + fx_ico + ", fx_icotitle=" + fx_icotitle + ", fx_remark=" + fx_remark + ", fx_url=" + fx_url
                        + "]";
            }
        }
    }
}
