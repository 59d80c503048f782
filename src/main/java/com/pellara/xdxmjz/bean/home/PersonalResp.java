/*
 * Carries a response whose entities object holds a list of Rows and a total kept as text. Each
 * Rows has eight public String fields prefixed info_. MyFragmentResp's Rows uses three of the same
 * names: info_sdname, info_head and info_sex. Entitis and Rows are non-static inner classes, so a
 * Rows exists only through an Entitis, and an Entitis only through a PersonalResp. Accessors store
 * and return values unchanged.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalResp extends BaseResp implements Serializable
{

    private static final long serialVersionUID = -8592414125909280148L;

    /**
     * Null unless set, so callers must check it before reading the rows.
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
         * setRows keeps the caller's list object itself, so later changes to that list are visible
         * here.
         */
        public ArrayList<Rows> rows;
        /**
         * Text, not a number. Any count taken from it must be parsed by the caller, which must
         * handle null.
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
         * Each Rows holds a reference to the Entitis that created it and must be made as
         * entitis.new Rows().
         */
        public class Rows
        {
            /**
             * Every field is a public String that stays null until assigned, either directly or
             * through its setter.
             */
            public String info_jzid;
            public String info_tel;
            public String info_sdname;
            public String info_sex;
            public String info_grade;
            public String info_adds;
            public String info_head;
            public String info_remark;

            public String getInfo_jzid()
            {
                return info_jzid;
            }

            public void setInfo_jzid(String info_jzid)
            {
                this.info_jzid = info_jzid;
            }

            public String getInfo_tel()
            {
                return info_tel;
            }

            public void setInfo_tel(String info_tel)
            {
                this.info_tel = info_tel;
            }

            public String getInfo_sdname()
            {
                return info_sdname;
            }

            public void setInfo_sdname(String info_sdname)
            {
                this.info_sdname = info_sdname;
            }

            public String getInfo_sex()
            {
                return info_sex;
            }

            public void setInfo_sex(String info_sex)
            {
                this.info_sex = info_sex;
            }

            public String getInfo_grade()
            {
                return info_grade;
            }

            public void setInfo_grade(String info_grade)
            {
                this.info_grade = info_grade;
            }

            public String getInfo_adds()
            {
                return info_adds;
            }

            public void setInfo_adds(String info_adds)
            {
                this.info_adds = info_adds;
            }

            public String getInfo_head()
            {
                return info_head;
            }

            public void setInfo_head(String info_head)
            {
                this.info_head = info_head;
            }

            public String getInfo_remark()
            {
                return info_remark;
            }

            public void setInfo_remark(String info_remark)
            {
                this.info_remark = info_remark;
            }

            @Override
            public String toString()
            {
                // Lists all eight fields in declaration order; unset fields print as null.
                return "Rows [info_jzid=" + info_jzid + ", info_tel=" + info_tel + ", info_sdname=" + info_sdname
                        + ", info_sex=" + info_sex + ", info_grade=" + info_grade + ", info_adds=" + info_adds
                        + ", info_head=" + info_head + ", info_remark=" + info_remark + "]";
            }
        }
    }
}
