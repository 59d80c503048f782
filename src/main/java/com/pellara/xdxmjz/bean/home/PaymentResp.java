/*
 * Carries a response whose entities object holds a list of Rows and a total kept as text. Each
 * Rows mixes three String fields with two int fields. Entitis and Rows are non-static inner
 * classes, so each Rows must be made through an existing Entitis.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentResp extends BaseResp implements Serializable
{
    private static final long serialVersionUID = -1687406092870430045L;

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
         * The same list object is stored by setRows and returned by getRows, so edits through
         * either reference are shared.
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
            public String new_course;
            public String new_grade;
            public String new_gsid;
            /**
             * new_id is an int, so a fresh Rows reports 0. A value of 0 looks the same as an id
             * that was never set.
             */
            public int new_id;
            /**
             * Also an int, so it cannot be null and cannot hold a fractional amount. It reads 0
             * until setNew_money is called.
             */
            public int new_money;

            public String getNew_course()
            {
                return new_course;
            }

            public void setNew_course(String new_course)
            {
                this.new_course = new_course;
            }

            public String getNew_grade()
            {
                return new_grade;
            }

            public void setNew_grade(String new_grade)
            {
                this.new_grade = new_grade;
            }

            public String getNew_gsid()
            {
                return new_gsid;
            }

            public void setNew_gsid(String new_gsid)
            {
                this.new_gsid = new_gsid;
            }

            public int getNew_id()
            {
                return new_id;
            }

            public void setNew_id(int new_id)
            {
                this.new_id = new_id;
            }

            public int getNew_money()
            {
                return new_money;
            }

            public void setNew_money(int new_money)
            {
                this.new_money = new_money;
            }

            @Override
            public String toString()
            {
                // A Rows with only new_course set to "x" prints as "Rows [new_course=x,
                // new_grade=null, new_gsid=null, new_id=0, new_money=0]".
                return "Rows [new_course=" + new_course + ", new_grade=" + new_grade + ", new_gsid=" + new_gsid
                        + ", new_id=" + new_id + ", new_money=" + new_money + "]";
            }
        }
    }
}
