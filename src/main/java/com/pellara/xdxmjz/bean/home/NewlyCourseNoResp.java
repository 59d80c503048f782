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

    public void setEntities(Entitis entities) {
        this.entities = entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public void setRows(ArrayList<Rows> rows) {
            this.rows = rows;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public class Rows {
            public String sub_name;   // 类别名
            public String sub_ids;   // 科目id

            public String getSub_name() {
                return sub_name;
            }

            public void setSub_name(String sub_name) {
                this.sub_name = sub_name;
            }

            public String getSub_ids() {
                return sub_ids;
            }

            public void setSub_ids(String sub_ids) {
                this.sub_ids = sub_ids;
            }

            @Override
            public String toString() {
                return "Rows [sub_name=" + sub_name + ", sub_ids=" + sub_ids + "]";
            }
        }
    }
}
