/*
 * Maps the school banner answer: BaseResp's envelope plus entities, with rows of banner image file
 * names and, unlike most list answers here, no total.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * School banner (xtBanner.do): the first row's banner is the image file name.
 */
public class SchoolBannerResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 1340883164516475259L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        /**
         * Each row holds a single field; nothing here limits the list to one row.
         */
        public class Rows {
            public String banner;

            public String getBanner() {
                return banner;
            }

        }
    }
}
