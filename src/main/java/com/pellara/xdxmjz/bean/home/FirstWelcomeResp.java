/*
 * Maps the splash and guide picture answer: BaseResp's envelope plus entities, with one row per
 * image file name and a total.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Splash and guide pictures (yindao.do): each row names one image file under /File/coursehead/.
 */
public class FirstWelcomeResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 3213672806955107832L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;
        /**
         * total is carried as text beside rows and is not checked against their count here.
         */
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Inner, non-static class, so each Rows instance belongs to an Entitis instance.
         */
        public class Rows {
            public String yd_name;   // 图片名

            public String getYd_name() {
                return yd_name;
            }

        }
    }
}
