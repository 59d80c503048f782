/*
 * Carries a response whose entities object holds a list of Rows and a total kept as text. Each
 * Rows has eleven public String fields, and the getters and setters read and write them with no
 * checks or conversion. Entitis and Rows are non-static inner classes, so a Rows can only exist
 * inside an Entitis, and an Entitis only inside a MyOrderResp. Every level implements
 * Serializable, so serializing a single Rows also writes the Entitis and response it is tied to.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class MyOrderResp extends BaseResp implements Serializable
{

    private static final long serialVersionUID = 5059925457763047003L;

    /**
     * Null unless set, so callers must check it before walking the rows.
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
        /**
         * Kept as a String rather than a number, so a caller wanting a count must parse it. For
         * example, Integer.parseInt("12") gives 12, while null or non-numeric text throws
         * NumberFormatException.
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
         * Each Rows carries a hidden reference to the Entitis that created it, so it must be made
         * as entities.new Rows(). That reference is also followed when a Rows is serialized.
         */
        public class Rows implements Serializable
        {
            /**
             * Each field is public and also has an accessor pair, so it can be read or written
             * either way with the same result. Unset fields stay null.
             */
            public String num_add;
            public String num_id;
            /**
             * num_gsids and num_gsid are separate fields with separate accessors; writing one does
             * not change the other.
             */
            public String num_gsids;
            public String remark;
            public String num_grade;
            public String num_people;
            public String num_name;
            public String num_gsid;
            public String num_date;
            public String num_course;
            public String num_head;

            public String getNum_add()
            {
                return num_add;
            }

            public void setNum_add(String num_add)
            {
                this.num_add = num_add;
            }

            public String getNum_id()
            {
                return num_id;
            }

            public void setNum_id(String num_id)
            {
                this.num_id = num_id;
            }

            public String getRemark()
            {
                return remark;
            }

            public void setRemark(String remark)
            {
                this.remark = remark;
            }

            public String getNum_grade()
            {
                return num_grade;
            }

            public void setNum_grade(String num_grade)
            {
                this.num_grade = num_grade;
            }

            public String getNum_people()
            {
                return num_people;
            }

            public void setNum_people(String num_people)
            {
                this.num_people = num_people;
            }

            public String getNum_name()
            {
                return num_name;
            }

            public void setNum_name(String num_name)
            {
                this.num_name = num_name;
            }

            public String getNum_date()
            {
                return num_date;
            }

            public void setNum_date(String num_date)
            {
                this.num_date = num_date;
            }

            public String getNum_course()
            {
                return num_course;
            }

            public void setNum_course(String num_course)
            {
                this.num_course = num_course;
            }

            public String getNum_gsids()
            {
                return num_gsids;
            }

            public void setNum_gsids(String num_gsids)
            {
                this.num_gsids = num_gsids;
            }

            public String getNum_gsid()
            {
                return num_gsid;
            }

            public void setNum_gsid(String num_gsid)
            {
                this.num_gsid = num_gsid;
            }

            public String getNum_head()
            {
                return num_head;
            }

            public void setNum_head(String num_head)
            {
                this.num_head = num_head;
            }

            @Override
            public String toString()
            {
                // Lists the fields in declaration order, which differs from the order of the
                // accessors above. Unset fields appear as null, for example "num_add=null".
                return "Rows [num_add=" + num_add + ", num_id=" + num_id + ", num_gsids=" + num_gsids + ", remark="
                        + remark + ", num_grade=" + num_grade + ", num_people=" + num_people + ", num_name=" + num_name + ", num_gsid=" + num_gsid + ", num_date="
                        + num_date + ", num_course=" + num_course + ", num_head=" + num_head + "]";
            }
        }
    }
}
