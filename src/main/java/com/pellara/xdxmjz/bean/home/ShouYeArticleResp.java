package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;

/**
 * Home-page headlines (main_article.do): {"entities":{"rows":["..",".."]}}. rows is a plain
 * String array, like ShouYeResp.Entitis.article, and goes straight to the headline view.
 */
public class ShouYeArticleResp extends BaseResp implements Serializable {

    private static final long serialVersionUID = 3903386270614855124L;

    private Entitis entities;

    public Entitis getEntities() {
        return entities;
    }

    public class Entitis {
        public String[] rows;
        public String total;

        public String[] getRows() {
            return rows;
        }

        public String getTotal() {
            return total;
        }

    }
}
