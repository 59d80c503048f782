/*
 * Maps the grade list answer: BaseResp's envelope plus entities, with one grade per row and a
 * total carried as text.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Grade list (grade.do).
 */
public class NewlyCourseTwoResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 3471902816696921513L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public String getTotal() {
            return total;
        }

        public class Rows {
            /**
             * Grade label as the server writes it; nothing here turns it into a number, so
             * ordering follows the rows list.
             */
            public String gr_grade;   // 年级

            public String getGr_grade() {
                return gr_grade;
            }

        }
    }
}
