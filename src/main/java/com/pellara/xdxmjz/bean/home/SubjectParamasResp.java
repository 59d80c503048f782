/*
 * Reads the same filter-parameter reply as SubjectParamaResp but keeps only each row's name, so
 * any other key in a row is dropped when Gson maps it onto this bean.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Filter parameters (parama.do), name only.
 */
public class SubjectParamasResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 2906351219169253942L;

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
             * The only value kept from each row; it has no setter.
             */
            public String name;

            public String getName() {
                return name;
            }

        }
    }
}
