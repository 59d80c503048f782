/*
 * Maps the subject category answer into BaseResp's envelope plus entities, whose rows each pair a
 * category name with the ids of its subjects.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Subject categories (subject.do): category name plus the ids of its subjects.
 */
public class NewlyCourseNoResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 7559671235719589202L;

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
            public String sub_name;   // 类别名
            /**
             * Kept as one string; this class does no splitting, so any list inside it is parsed by
             * whoever reads it.
             */
            public String sub_ids;   // 科目id

            public String getSub_name() {
                return sub_name;
            }

            public String getSub_ids() {
                return sub_ids;
            }

        }
    }
}
