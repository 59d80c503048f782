/*
 * Carries a response whose entities object holds a list of Rows and a total kept as text. Each
 * Rows has eight String fields and one int, od_id. Entitis and Rows are non-static inner classes,
 * so each Rows must be created through an existing Entitis and keeps a reference to it. The
 * accessors store and return values unchanged.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOfCourseResp extends BaseResp implements Serializable
{

    private static final long serialVersionUID = -909767066880059170L;

    /**
     * Null unless set, so callers must check it before reading rows or total.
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
         * A String; a caller needing a number must parse it and handle null or non-numeric text.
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
         * Created as entitis.new Rows(); od_id starts at 0 and the String fields start at null.
         */
        public class Rows
        {
            public String od_course;
            public String od_grade;
            public String od_gsid;
            public String od_have;
            public String od_head;
            /**
             * The only int field here. It defaults to 0, which cannot be told apart from an id
             * that was never set.
             */
            public int od_id;
            /**
             * Holds text, not a number, so any arithmetic needs the caller to parse it first.
             */
            public String od_moeny;
            public String od_thname;
            /**
             * Unlike the other fields, tel has no od_ prefix; its accessors are getTel and setTel.
             */
            public String tel;

            public int getOd_id()
            {
                return od_id;
            }

            public void setOd_id(int od_id)
            {
                this.od_id = od_id;
            }

            public String getOd_gsid()
            {
                return od_gsid;
            }

            public void setOd_gsid(String od_gsid)
            {
                this.od_gsid = od_gsid;
            }

            public String getOd_grade()
            {
                return od_grade;
            }

            public void setOd_grade(String od_grade)
            {
                this.od_grade = od_grade;
            }

            public String getOd_course()
            {
                return od_course;
            }

            public void setOd_course(String od_course)
            {
                this.od_course = od_course;
            }

            public String getOd_head()
            {
                return od_head;
            }

            public void setOd_head(String od_head)
            {
                this.od_head = od_head;
            }

            public String getOd_moeny()
            {
                return od_moeny;
            }

            public void setOd_moeny(String od_moeny)
            {
                this.od_moeny = od_moeny;
            }

            public String getOd_thname()
            {
                return od_thname;
            }

            public void setOd_thname(String od_thname)
            {
                this.od_thname = od_thname;
            }

            public String getOd_have()
            {
                return od_have;
            }

            public void setOd_have(String od_have)
            {
                this.od_have = od_have;
            }

            public String getTel()
            {
                return tel;
            }

            public void setTel(String tel)
            {
                this.tel = tel;
            }

            @Override
            public String toString()
            {
                // Prints od_id first and then follows the accessor order rather than declaration
                // order. A fresh Rows prints as "Rows [od_id=0, od_gsid=null, ...]".
                return "Rows [od_id=" + od_id + ", od_gsid=" + od_gsid + ", od_grade=" + od_grade + ", od_course="
                        + od_course + ", od_head=" + od_head + ", od_moeny=" + od_moeny + ", od_thname=" + od_thname
                        + ", od_have=" + od_have + ", tel=" + tel + "]";
            }
        }
    }
}
