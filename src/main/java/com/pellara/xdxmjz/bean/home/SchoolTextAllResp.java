/*
 * Maps one page of a category's article list: BaseResp's envelope plus entities, with rows and a
 * total, the total carried as text.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * School article list by category (getNewsList.do), a page at a time; news_state "0" picks the first row layout.
 */
public class SchoolTextAllResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 3698593635141418509L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public ArrayList<Rows> rows;
        /**
         * Text count sent beside each page; nothing here parses it or checks it against rows.
         */
        public String total;

        public ArrayList<Rows> getRows() {
            return rows;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Same fields as the SchoolFragmentResp rows plus news_state, all strings.
         */
        public class Rows {
            public String news_id;
            public String news_state;
            public String news_title;
            public String news_content;
            /**
             * An image value as sent; this class does not build a loadable address from it.
             */
            public String news_img;

            public String getNews_id() {
                return news_id;
            }

            public String getNews_state() {
                return news_state;
            }

            public String getNews_title() {
                return news_title;
            }

            public String getNews_content() {
                return news_content;
            }

            public String getNews_img() {
                return news_img;
            }

        }
    }
}
