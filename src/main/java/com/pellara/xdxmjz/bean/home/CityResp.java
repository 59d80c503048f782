/*
 * Maps the area list answer: BaseResp's envelope plus entities, which holds one row per area name
 * and a total.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Area list (getdizhi.do): the areas the user can pick in CityActivity.
 */
public class CityResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 7653507098585928485L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;
        /**
         * Count sent by the server as text; it is a plain field, not derived from rows.
         */
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Each row carries only the area name that CityActivity lists.
         */
        public class Rows {
            public String dz_name;   // 地区名

            public String getDz_name() {
                return dz_name;
            }

        }
    }
}
