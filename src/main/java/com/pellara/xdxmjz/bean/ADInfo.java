package com.pellara.xdxmjz.bean;

/**
 * One banner item of CycleViewPager: the image url and a text (the home page sets "图片-->" + index).
 */
public class ADInfo {

    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
