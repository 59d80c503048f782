package com.pellara.xdxmjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pellara.xdxmjz.ui.personcenter.GrowActivity;
import com.pellara.xdxmjz.ui.personcenter.XueXiThreePlanIndividualActivity;
import com.pellara.xdxmjz.ui.personcenter.XueXiTwoPlanActivity;
import com.pellara.xdxmjz.ui.personcenter.XueXiTwoPlanCommentActivity;
import com.pellara.xdxmjz.ui.personcenter.XueXiTwoPlanIndividualActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** The timetable, feedback, rating a lesson, learning plans, growth records. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /**
     * A new one for each test, so changes a test makes to store() do not reach the next test.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Must run before any screen is built, because it also gives the test a fresh event bus
        // and resets the double-tap guard.
        server = Host.server();
    }

    @Test
    public void theTimetableMarksLessonDaysListsTodayAndAnotherTappedDay() {
        View page = openLearning(0);
        LocalDate today = LocalDate.now();
        GridView grid = grid((ViewGroup) page.findViewById(R.id.calendarview));
        // With the seeded data, today has a lesson, so its cell has the white lesson-day text.
        assertTrue(marked(grid, today.getDayOfMonth()));
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日课程")), textOf(page, R.id.tv_list_title));
        // Position 0 is the list header, so the data rows start at position 1.
        List<List<String>> rows = rows((ListView) page.findViewById(R.id.listView), 1);
        assertEquals(1, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(List.of("老师: 李思琪", "英语", "进行中",
                today.format(DateTimeFormatter.BASIC_ISO_DATE))));

        // another marked day of this month: 3 days ago (ended) or in 2 days (not started)
        LocalDate other = today.minusDays(3).getMonth() == today.getMonth() ? today.minusDays(3) : today.plusDays(2);
        // Example: on 20 January, the other day is 17 January and must show ended. On 2 January,
        // three days back falls in December, so the other day is 4 January and must show not
        // started.
        String state = other.isBefore(today) ? "已结束" : "未开始";
        assertTrue(marked(grid, other.getDayOfMonth()));
        // Tapping a calendar cell reloads the list title and the rows for that day.
        Host.clickItem(grid, position(grid, other.getDayOfMonth()));
        assertEquals(other.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日课程")), textOf(page, R.id.tv_list_title));
        rows = rows((ListView) page.findViewById(R.id.listView), 1);
        assertEquals(1, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(List.of("老师: 李思琪", "英语", state,
                other.format(DateTimeFormatter.BASIC_ISO_DATE))));
    }

    /** Marks are yyyyMMdd: a lesson on 21 January is no mark on 1 December; a day without lessons lists none. */
    @Test
    public void aDayWithoutLessonsListsNoneAndAMarkIsItsOwnDayOnly() {
        // Next year's January and December are reached by paging forward, away from the seeded
        // days. Written unpadded, 21 January and 1 December would both read as the year followed
        // by 121.
        int year = LocalDate.now().getYear() + 1;
        JsonObject lesson = new JsonObject();
        lesson.addProperty("jzid", "P10001");
        lesson.addProperty("thid", "2002");
        lesson.addProperty("od_course", "英语");
        lesson.addProperty("od_fbdate", year + "0121");
        // Added before the screen opens so that the first fetch includes it.
        server.store().getAsJsonArray("lessons").add(lesson);
        View page = openLearning(0);
        ListView list = (ListView) page.findViewById(R.id.listView);
        // Today still lists only its seeded lesson.
        assertEquals(1, rows(list, 1).size());

        ViewGroup calendar = (ViewGroup) page.findViewById(R.id.calendarview);
        // The third child of the calendar's header row is used as the next-month button.
        View nextMonth = ((ViewGroup) calendar.getChildAt(0)).getChildAt(2);
        // Steps forward to December of next year. Example: in March (3) it clicks 24 - 3 = 21
        // times, and 3 + 21 = 24 is next December. performClick is called directly, so no tap
        // delay and no settling happen between clicks.
        for (int month = LocalDate.now().getMonthValue(); month < 24; month++) {
            nextMonth.performClick();
        }
        GridView grid = grid(calendar);
        // The January lesson must not mark 1 December.
        assertFalse(marked(grid, 1));
        Host.clickItem(grid, position(grid, 1));
        assertEquals(year + "年12月01日课程", textOf(page, R.id.tv_list_title));
        assertEquals(0, rows(list, 1).size());
    }

    @Test
    public void aRatedFeedbackOpensWithTheCommentsScoresTotalAndReward() {
        View page = openLearning(1);
        ListView list = (ListView) page.findViewById(R.id.listView);
        List<List<String>> rows = rows(list, 1);
        // Row index i is list position i + 1. So rows.get(1), the rated feedback, is opened by
        // tapping position 2.
        assertEquals(3, rows.size());
        assertTrue(rows.toString(), rows.get(1).containsAll(List.of("定语从句讲解完毕，作业完成认真。", "26分", "+5元")));
        assertTrue(rows.toString(), rows.get(2).contains("-2元"));

        Host.clickItem(list, 2);
        XueXiTwoPlanIndividualActivity detail = Host.next();
        assertEquals("教师: 定语从句讲解完毕，作业完成认真。", Host.text(detail, R.id.tv_teacher));
        assertEquals("家长: 老师讲得很细致，孩子很喜欢。", Host.text(detail, R.id.tv_patriarch));
        assertEquals("总分: 26分", Host.text(detail, R.id.tv_grade));
        assertEquals("奖惩: +5元", Host.text(detail, R.id.tv_money));
        // The detail's score list has no header, so rows start at position 0.
        List<List<String>> scores = rows((ListView) detail.findViewById(R.id.mlistview), 0);
        assertEquals(List.of(List.of("备课充分", "8分"), List.of("讲解清晰", "9分"), List.of("课堂互动", "9分")), scores);
    }

    @Test
    public void anUnratedLessonIsScoredCommentedAndSubmitted() {
        View page = openLearning(1);
        ListView list = (ListView) page.findViewById(R.id.listView);
        // Position 1 is rows.get(0), the lesson that has not been rated yet. It opens the rating
        // screen.
        Host.clickItem(list, 1);
        XueXiTwoPlanActivity rate = Host.next();
        ListView criteria = (ListView) rate.findViewById(R.id.listView);
        assertEquals(List.of(List.of("备课充分", "0分"), List.of("讲解清晰", "0分"), List.of("课堂互动", "0分")),
                rows(criteria, 1));

        // the score pop-up lists 10 … 0
        for (int item = 1; item <= 3; item++) {
            // Criterion at position 1, 2 or 3 gets the pop-up's entry at position 0, 1 or 2. The
            // pop-up lists 10 down to 0, so the criteria get 10, 9 and 8.
            Host.clickItem(criteria, item);
            ListView scores = (ListView) latestPopup().getContentView().findViewById(R.id.lvGroup);
            assertEquals(11, scores.getAdapter().getCount());
            Host.clickItem(scores, item - 1);
        }
        assertEquals(List.of(List.of("备课充分", "10分"), List.of("讲解清晰", "9分"), List.of("课堂互动", "8分")),
                rows(criteria, 1));

        Host.click(rate, R.id.tv_comment);
        XueXiTwoPlanCommentActivity comment = Host.next();
        // An empty comment is refused. So is a comment of exactly 200 characters, and the screen
        // stays open.
        Host.type(comment, R.id.et_personal, "");
        Host.click(comment, R.id.btn_regist);
        assertEquals("请填写您的详细需求!", Host.toast());
        Host.type(comment, R.id.et_personal, "好".repeat(200));
        Host.click(comment, R.id.btn_regist);
        assertEquals("字数不得多于200字!", Host.toast());
        assertTrue(!comment.isFinishing());
        Host.type(comment, R.id.et_personal, "讲得清楚，孩子愿意听。");
        Host.click(comment, R.id.btn_regist);
        assertTrue(comment.isFinishing());

        // Sends the rating. The server stores it under feedback id 3001 with the total 10 + 9 + 8
        // = 27 and the scores in criterion order.
        Host.click(rate, R.id.tv_right);
        assertEquals("反馈成功！", Host.toast());
        assertTrue(rate.isFinishing());
        JsonObject record = feedback("3001");
        assertEquals("1", record.get("type").getAsString());
        assertEquals(27, record.get("fk_pingfen").getAsInt());
        assertEquals("讲得清楚，孩子愿意听。", record.get("fk_jiaozhang").getAsString());
        assertEquals("[10,9,8]", record.get("scores").toString());
        // After the send, the list refetches. The first row shows the new total, and its comment
        // icon is hidden.
        List<String> row = rows(list, 1).get(0);
        assertTrue(row.toString(), row.contains("27分"));
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_comment).getVisibility());
    }

    @Test
    public void thePlansListOpensAPlanOrSaysThereIsNone() {
        View page = openLearning(2);
        ListView list = (ListView) page.findViewById(R.id.listView);
        List<List<String>> rows = rows(list, 1);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("D1002"));
        assertTrue(rows.toString(), rows.get(1).contains("D1003"));

        // Position 2 (D1003) has no plan: it only shows a toast and starts nothing, which the null
        // check confirms.
        Host.clickItem(list, 2);
        assertEquals("当前还没有计划！", Host.toast());
        assertNull(Host.nextName());
        Host.clickItem(list, 1);
        XueXiThreePlanIndividualActivity plan = Host.next();
        assertEquals("第一阶段巩固时态与从句，第二阶段阅读与完形专项训练，每周两次课。", Host.text(plan, R.id.tv_patriarch));
    }

    @Test
    public void theGrowthRecordsAreListedAndWithNoneTheBlankPanelShows() {
        GrowActivity grow = openGrowth();
        ListView list = (ListView) grow.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The growth list has no header, so rows start at position 0.
        List<List<String>> rows = rows(list, 0);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(List.of("王浩然", "物理", "完成力学入门单元，受力分析能力明显提高。")));
        assertTrue(rows.toString(), rows.get(1).containsAll(List.of("李思琪", "英语")));

        // Empties the growth data on the server. A second login and launch then opens a new growth
        // screen, which must show the blank panel instead of the list.
        server.store().add("growth", new JsonArray());
        grow = openGrowth();
        assertEquals(View.GONE, grow.findViewById(R.id.listView).getVisibility());
        assertEquals(View.VISIBLE, grow.findViewById(R.id.rlayout_blank).getVisibility());
    }

    /** Logs in, starts the app, opens the learning tab and its page (0 timetable, 1 feedback, 2 plans). */
    private static View openLearning(int index) {
        Host.login();
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_xuexi);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // The tab buttons are in the parent fragment of the pager's first page.
        View tabs = pages.getItem(0).getParentFragment().getView();
        int[] tab = {R.id.layout_one, R.id.layout_two, R.id.layout_three};
        // No tap is made for index 0, since the assert below needs the pager to start at page 0.
        if (index > 0) {
            Host.click(tabs.findViewById(tab[index]));
        }
        assertEquals(index, pager.getCurrentItem());
        return pages.getItem(index).getView();
    }

    private GrowActivity openGrowth() {
        Host.login();
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_wode);
        Host.click(main, R.id.layout_my_grow);
        return Host.next();
    }

    private JsonObject feedback(String id) {
        // Linear scan of the stored feedback by fk_id. Throws if no record matches.
        for (var e : server.store().getAsJsonArray("feedback")) {
            if (id.equals(e.getAsJsonObject().get("fk_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no feedback " + id);
    }

    /** The calendar cell of a day of the shown month, as the grid draws it: a lesson day has white text. */
    private static boolean marked(GridView grid, int day) {
        // Builds a fresh cell from the adapter, not the child the grid shows. Its first child
        // holds the day text.
        ViewGroup cell = (ViewGroup) grid.getAdapter().getView(position(grid, day), null, grid);
        return ((android.widget.TextView) cell.getChildAt(0)).getCurrentTextColor() == 0xFFFFFFFF;
    }

    private static int position(GridView grid, int day) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Adapter items are compared as Integer. The first matching position is returned, and
            // a missing day throws.
            if (Integer.valueOf(day).equals(grid.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static GridView grid(ViewGroup group) {
        // Returns the first direct GridView child of the calendar.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof GridView) {
                return (GridView) child;
            }
        }
        throw new AssertionError("no grid in the calendar");
    }

    private static PopupWindow latestPopup() {
        // The pop-up shown most recently in the application, here the score picker.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String textOf(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of each data row as the adapter renders it, from position first (1 past a header). */
    private static List<List<String>> rows(AdapterView<ListAdapter> list, int first) {
        ListAdapter adapter = list.getAdapter();
        List<List<String>> out = new ArrayList<>();
        for (int i = first; i < adapter.getCount(); i++) {
            // A negative view type, which the list uses for header and footer views, is not a data
            // row and is skipped.
            if (adapter.getItemViewType(i) < 0) {
                continue;
            }
            // Builds a new view with no recycled view and keeps only the texts of visible,
            // non-empty TextViews.
            out.add(Host.texts(adapter.getView(i, null, (ViewGroup) list)));
        }
        return out;
    }
}
