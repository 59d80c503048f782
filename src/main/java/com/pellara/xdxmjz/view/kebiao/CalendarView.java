/*
 * Builds a month calendar in code: a header with previous and next arrows around a year-month
 * title, a Sunday-first row of weekday names, and a seven-column grid fed by CalendarAdapter.
 * showYear and showMonth are the shared state. changeMonth moves them and refreshes the title and
 * the grid, and the adapter recomputes blanks, day count and marks from them on every call. A day
 * is marked when its yyyyMMdd key appears in ScheduleViewGroupResult.Result. Tapping a day stores
 * its key as the selection, redraws the grid and reports the date to the listener.
 */
package com.pellara.xdxmjz.view.kebiao;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.model.ScheduleViewGroupResult;
import com.pellara.xdxmjz.view.MyGridView;

import java.util.Calendar;

/**
 * 功能：课表日历，显示一个月（可切换上一月、下一月）。
 * ScheduleViewGroupResult.Result 中有的日期（yyyyMMdd，如 "20170305"）画上标记，
 * 点击某一天回调 ClickDataListener.clickData(年, 月, 日)。
 */
public class CalendarView extends LinearLayout {

    /** 调用者往 ScheduleViewGroupResult.Result 里加标记时用的临时对象 */
    public static ScheduleViewGroupResult GroupResult;
    /** 当前月份网格的适配器，标记变化后调用 notifyDataSetChanged() */
    public static BaseAdapter calV;

    /**
     * Starts with Sunday to match firstWeekDay, which counts Sunday as 0.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private ClickDataListener clickDataListener;
    private TextView currentMonth;
    private int showYear;
    private int showMonth;    // 1-12
    /**
     * Holds a full yyyyMMdd key, so a day selected in one month is not ringed in another month
     * that has the same day number. It starts empty, so no day is selected at first.
     */
    private String selected = "";   // 选中的日期，格式同标记
    private BaseAdapter monthAdapter;

    public CalendarView(Context context) {
        super(context);
        initView(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setClickDataListener(ClickDataListener clickDataListener) {
        this.clickDataListener = clickDataListener;
    }

    /**
     * Converts dp to pixels for this screen; the int cast drops the fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Starts on the current month. Calendar.MONTH is 0-based, so 1 is added to keep showMonth
        // in 1-12.
        Calendar c = Calendar.getInstance();
        showYear = c.get(Calendar.YEAR);
        showMonth = c.get(Calendar.MONTH) + 1;

        // 月份标题：上一月 年月 下一月
        LinearLayout head = new LinearLayout(context);
        head.setOrientation(HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView prevMonth = headText(context, "<");
        currentMonth = headText(context, "");
        TextView nextMonth = headText(context, ">");
        head.addView(prevMonth, new LayoutParams(dp(48), dp(44)));
        // Width 0 with weight 1 lets the title take the space left between the two 48dp arrows.
        head.addView(currentMonth, new LayoutParams(0, dp(44), 1));
        head.addView(nextMonth, new LayoutParams(dp(48), dp(44)));
        addView(head, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        prevMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        nextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });

        // 星期
        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        for (int i = 0; i < WEEK.length; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(WEEK[i]);
            tv.setTextColor(getResources().getColor(R.color.hui02));
            week.addView(tv, new LayoutParams(0, dp(30), 1));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 日期网格
        GridView gridView = new MyGridView(context);
        // Seven columns line up with the seven WEEK labels, so with a Sunday-first offset each
        // grid row is one week.
        gridView.setNumColumns(7);
        gridView.setSelector(android.R.color.transparent);
        calV = monthAdapter = new CalendarAdapter();
        gridView.setAdapter(monthAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leading blank cells return 0 from getItem and are ignored, so the selection and
                // the callback only ever carry a real day.
                int day = (Integer) parent.getAdapter().getItem(position);
                if (day == 0) {
                    return;
                }
                // The grid is redrawn so the old selection loses its ring and the new one gets it.
                selected = key(day);
                monthAdapter.notifyDataSetChanged();
                if (clickDataListener != null) {
                    // The listener gets unpadded numbers, for example "2017", "3", "5", while the
                    // stored key for the same day is "20170305".
                    clickDataListener.clickData("" + showYear, "" + showMonth, "" + day);
                }
            }
        });
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Fills the title for the starting month. The grid needs no call here because the adapter
        // reads the fields itself.
        showTitle();
    }

    private TextView headText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(getResources().getColor(R.color.hei01));
        return tv;
    }

    /**
     * Steps one month and wraps across the year: January minus one becomes December of the
     * previous year, and December plus one becomes January of the next. Both the title and the
     * grid are refreshed, because the adapter derives everything from showYear and showMonth.
     */
    private void changeMonth(int delta) {
        showMonth += delta;
        if (showMonth < 1) {
            showMonth = 12;
            showYear--;
        } else if (showMonth > 12) {
            showMonth = 1;
            showYear++;
        }
        showTitle();
        monthAdapter.notifyDataSetChanged();
    }

    private void showTitle() {
        currentMonth.setText(showYear + "年" + showMonth + "月");
    }

    /** 当前月某一天的标记，yyyyMMdd */
    private String key(int day) {
        // Zero-pads to eight digits, so 2017, 3, 5 gives "20170305", the same form the marks and
        // the selection use.
        return String.format("%04d%02d%02d", showYear, showMonth, day);
    }

    /** 该日期是否有课（在 ScheduleViewGroupResult.Result 中） */
    private boolean isMarked(String date) {
        // Linear scan that compares this key with each entry's getAll(). Returns false when no
        // entry matches.
        for (int i = 0; i < ScheduleViewGroupResult.Result.size(); i++) {
            if (date.equals(ScheduleViewGroupResult.Result.get(i).getAll())) {
                return true;
            }
        }
        return false;
    }

    /** 月份网格：前面空出1号之前的星期，之后依次为1号到月末 */
    private class CalendarAdapter extends BaseAdapter {

        /**
         * Counts the blank cells before day 1. DAY_OF_WEEK runs from 1 for Sunday to 7 for
         * Saturday, so subtracting 1 gives 0-6; March 1, 2017 is a Wednesday, which gives 3
         * blanks. clear() comes first so no field left from the current time affects the date.
         */
        private int firstWeekDay() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(showYear, showMonth - 1, 1);
            return c.get(Calendar.DAY_OF_WEEK) - 1;
        }

        private int daysOfMonth() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(showYear, showMonth - 1, 1);
            // getActualMaximum gives 28 to 31 for the shown month, including 29 in a leap
            // February.
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getCount() {
            // Blanks plus days, for example 3 + 31 = 34 cells for March 2017; the last row may be
            // short.
            return firstWeekDay() + daysOfMonth();
        }

        /** 日期（1-31），空格为0 */
        @Override
        public Object getItem(int position) {
            // Maps a cell to its day. With 3 blanks, position 3 gives 1, and positions 0-2 give
            // values below 1, which become 0.
            int day = position - firstWeekDay() + 1;
            return day > 0 ? day : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;
            // Cells are recycled. The TextView is stored as the cell's tag so a reused cell can
            // reach it without a lookup.
            if (convertView == null) {
                FrameLayout cell = new FrameLayout(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
                tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                cell.addView(tv, new FrameLayout.LayoutParams(dp(34), dp(34), Gravity.CENTER));
                cell.setTag(tv);
                convertView = cell;
            } else {
                tv = (TextView) convertView.getTag();
            }
            int day = (Integer) getItem(position);
            // A blank cell is cleared of text and background, because a recycled view may still
            // show an earlier day.
            if (day == 0) {
                tv.setText("");
                tv.setBackgroundDrawable(null);
                return convertView;
            }
            tv.setText("" + day);
            String date = key(day);
            Calendar today = Calendar.getInstance();
            // Compares with the device date at draw time, so the orange today text appears only
            // while that month is shown.
            boolean isToday = showYear == today.get(Calendar.YEAR) && showMonth == today.get(Calendar.MONTH) + 1
                    && day == today.get(Calendar.DAY_OF_MONTH);
            int orange = getResources().getColor(R.color.chengse);
            GradientDrawable bg = null;
            // A marked day gets a filled orange circle and white text, which overrides the today
            // colour.
            if (isMarked(date)) {
                // 有课：橙色实心圆
                bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(orange);
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv.setTextColor(isToday ? orange : getResources().getColor(R.color.hei01));
            }
            // The selected day adds a 2dp ring. The ring is red on a marked day so it stands out
            // against the orange fill, and orange otherwise. An unmarked selection gets an empty
            // oval that shows only the ring.
            if (date.equals(selected)) {
                // 选中：橙色圆圈
                if (bg == null) {
                    bg = new GradientDrawable();
                    bg.setShape(GradientDrawable.OVAL);
                }
                bg.setStroke(dp(2), isMarked(date) ? getResources().getColor(R.color.hong) : orange);
            }
            // A new drawable is made on each bind, or null is set for a plain day, so a reused
            // cell never keeps an old mark or ring.
            tv.setBackgroundDrawable(bg);
            return convertView;
        }
    }
}
