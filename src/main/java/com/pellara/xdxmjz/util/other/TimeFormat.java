/*
 * Formats a millisecond timestamp relative to the current date for chat rows. Yesterday is tested
 * first, then a different year, then today; any remaining same-year date uses month and day.
 */
package com.pellara.xdxmjz.util.other;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间显示：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
 */
public class TimeFormat {

    private long time; // 毫秒

    public TimeFormat(Context context, long time) {
        this.time = time;
    }

    public String getDetailTime() {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Date date = then.getTime();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Because yesterday is checked first, a message from 31 December viewed on 1 January shows
        // as 昨天 and not as a full date from the year before.
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + hm;
        }
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        }
        // Within the same year, 0 means today; any other difference, including a later date this
        // year, falls through to MM-dd HH:mm.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (0 == days) {
            return hm;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
