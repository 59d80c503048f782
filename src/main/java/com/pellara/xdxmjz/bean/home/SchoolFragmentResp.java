/*
 * Maps the school article answer: BaseResp's envelope plus entities, with one row per article and
 * no total field.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * School articles (xueTang.do): one row per article.
 */
public class SchoolFragmentResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 4194513520037794124L;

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
         * Each row carries the article id, title, body and image, all kept as strings exactly as
         * sent.
         */
        public class Rows {
            /**
             * Kept as a string, so a leading zero or a non-digit id survives unchanged.
             */
            public String news_id;
            public String news_title;
            public String news_content;
            public String news_img;

            public String getNews_id() {
                return news_id;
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
