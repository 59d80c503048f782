/*
 * Carries a response whose entities object holds a list of Rows and a total kept as text. Each
 * Rows has twelve public String fields with matching getters and setters that store and return
 * values unchanged. Entitis and Rows are non-static inner classes. Each Rows therefore holds a
 * reference to its Entitis, and each Entitis holds a reference to its response; neither can be
 * created without its enclosing object.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderTheTeacherResp extends BaseResp implements Serializable
{
    private static final long serialVersionUID = 4498279162189807296L;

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
         * Text, not a number. Callers needing arithmetic must parse it and handle null or
         * non-numeric values.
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
         * Created as entitis.new Rows(); every field starts as null until assigned.
         */
        public class Rows
        {
            public String new_course;
            public String school;
            public String thname;
            public String new_grade;
            public String remark;
            public String num_speed;
            /**
             * Kept as text here, whereas PaymentResp stores new_money as an int. Values moving
             * between the two classes need an explicit conversion.
             */
            public String new_money;
            public String thid;
            public String txurl;
            public String new_level;
            /**
             * A plain String; no accessor limits it to a fixed set of values.
             */
            public String type;
            public String honor;

            public String getNew_course()
            {
                return new_course;
            }

            public void setNew_course(String new_course)
            {
                this.new_course = new_course;
            }

            public String getSchool()
            {
                return school;
            }

            public void setSchool(String school)
            {
                this.school = school;
            }

            public String getThname()
            {
                return thname;
            }

            public void setThname(String thname)
            {
                this.thname = thname;
            }

            public String getNew_grade()
            {
                return new_grade;
            }

            public void setNew_grade(String new_grade)
            {
                this.new_grade = new_grade;
            }

            public String getRemark()
            {
                return remark;
            }

            public void setRemark(String remark)
            {
                this.remark = remark;
            }

            public String getNum_speed()
            {
                return num_speed;
            }

            public void setNum_speed(String num_speed)
            {
                this.num_speed = num_speed;
            }

            public String getNew_money()
            {
                return new_money;
            }

            public void setNew_money(String new_money)
            {
                this.new_money = new_money;
            }

            public String getThid()
            {
                return thid;
            }

            public void setThid(String thid)
            {
                this.thid = thid;
            }

            public String getTxurl()
            {
                return txurl;
            }

            public void setTxurl(String txurl)
            {
                this.txurl = txurl;
            }

            public String getNew_level()
            {
                return new_level;
            }

            public void setNew_level(String new_level)
            {
                this.new_level = new_level;
            }

            public String getType()
            {
                return type;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public String getHonor()
            {
                return honor;
            }

            public void setHonor(String honor)
            {
                this.honor = honor;
            }

            @Override
            public String toString()
            {
                // Lists all twelve fields in declaration order; unset ones print as null, for
                // example "honor=null".
                return "Rows [new_course=" + new_course + ", school=" + school + ", thname=" + thname + ", new_grade="
                        + new_grade + ", remark=" + remark + ", num_speed=" + num_speed + ", new_money=" + new_money
                        + ", thid=" + thid + ", txurl=" + txurl + ", new_level=" + new_level + ", type=" + type + ", honor="
                        + honor + "]";
            }
        }
    }


}
