/*
 * Callback a calendar uses to hand a tapped date to its owner as year, month and day strings.
 */
package com.pellara.xdxmjz.view.kebiao;

/**
 * 功能：日历中点击某一天的回调，月、日不补零（如 "2017", "3", "5"）
 */
public interface ClickDataListener {
    void clickData(String year, String month, String day);
}
