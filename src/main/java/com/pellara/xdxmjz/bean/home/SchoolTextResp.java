/*
 * Maps the single article answer: BaseResp's envelope plus entities, whose rows carry the title,
 * body, image and image size.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One school article (getNews.do); width and height are the image size as integer strings.
 */
public class SchoolTextResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 4104390246285580333L;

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
         * Only a list type; nothing here limits it to the single article the call returns.
         */
        public class Rows {
            public String news_title;
            public String news_content;
            public String news_img;
            /**
             * Both are text, so getting a height for a given width takes parsing; for example,
             * width "640" and height "480" give 240 at 320 pixels wide.
             */
            public String width;
            public String height;

            public String getNews_title() {
                return news_title;
            }

            public String getNews_content() {
                return news_content;
            }

            public String getNews_img() {
                return news_img;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

        }
    }
}
