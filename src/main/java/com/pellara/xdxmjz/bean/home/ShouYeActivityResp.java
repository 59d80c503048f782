/*
 * Gson fills this bean from the activity reply: entities wraps a list of rows and a textual total,
 * and each row carries two image names. Only getters are exposed, so the fields are filled by
 * reflection and their names must match the JSON keys.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Home-page activity (main_activity.do): main is the thumbnail image, second the full picture. Same shape as ShouYeResp.Entitis.Act.
 */
public class ShouYeActivityResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 258092847045414605L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        /**
         * When the reply has no rows key, Gson leaves this null; readers get it as parsed.
         */
        public ArrayList<Rows> rows;
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public String getTotal() {
            return total;
        }

        public class Rows {
            public String main;   // 缩略图
            public String second;   // 活动图

            public String getMain() {
                return main;
            }

            public String getSecond() {
                return second;
            }

        }
    }
}
