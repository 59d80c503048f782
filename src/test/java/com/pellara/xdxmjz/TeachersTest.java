/*
 * Covers the parent's teacher screens: messages and the customer-service chat, search with paging,
 * browsing a subject with its sort and filter popups, the teacher detail page, and the shortlist
 * with its login gate and limit of five. Tests seed or change the server's JSON store before
 * launching MainActivity. They then check both what the screens bind and what the store holds
 * afterwards. rowTexts() reads list rows through the adapter rather than the laid-out children, so
 * rows off screen count too. started() takes started intents off the queue without building their
 * activities, while Host.next() is used where the started screen itself must be driven.
 */
package com.pellara.xdxmjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.ui.personcenter.LoginActivity;
import com.pellara.xdxmjz.ui.personcenter.MessageActivity;
import com.pellara.xdxmjz.ui.personcenter.SearchActivity;
import com.pellara.xdxmjz.ui.personcenter.ServiceActivity;
import com.pellara.xdxmjz.ui.personcenter.ShoppingCartActivity;
import com.pellara.xdxmjz.ui.personcenter.SubjectActivityTwo;
import com.pellara.xdxmjz.ui.personcenter.TeacherInfoActivity;
import com.pellara.xdxmjz.view.AutoListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

/** Messages, customer service, search, browse by subject, teacher detail, shortlist. */
@RunWith(RobolectricTestRunner.class)
public class TeachersTest {

    /**
     * Set in setUp. Tests read its store and edit it directly to seed the cart, remove fields or
     * check what a screen wrote.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    // ---------------------------------------------------------------- messages, customer service

    @Test
    public void messageIconListsTheUsersMessagesAndMarksThemRead() {
        // Login comes before launch here, so the home screen starts with the unread dot.
        Host.login();
        MainActivity main = Host.launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message_dian).getVisibility());

        Host.click(main, R.id.rlayout_message);
        MessageActivity messages = Host.next();
        assertEquals("消息", Host.text(messages, R.id.tv_title));
        List<String> rows = rowTexts((ListView) messages.findViewById(R.id.listView), R.id.tv_system);
        assertEquals(Arrays.asList("上课提醒", "订单已被接单", "欢迎使用学弟学妹"), rows);
        // Listed means read: the next start of the home tab shows no dot.
        MainActivity again = Host.launch();
        assertEquals(View.GONE, again.findViewById(R.id.iv_message_dian).getVisibility());
    }

    @Test
    public void customerServiceShowsTheConversationAndASentMessageWithItsTime() {
        Host.login();
        MainActivity main = Host.launch();
        Host.click(main, R.id.rlayout_message);
        MessageActivity messages = Host.next();
        // tv_right on the messages screen opens the chat with customer service.
        Host.click(messages, R.id.tv_right);
        ServiceActivity service = Host.next();

        ListView list = (ListView) service.findViewById(R.id.listView);
        // There are two seeded messages. The first is the service's bubble (layout_one) with a
        // time; the second shows no time.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_one).getVisibility());
        assertTrue(((TextView) first.findViewById(R.id.tv_content_one)).getText().toString().contains("学弟学妹客服"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.send_time_txt).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.send_time_txt).getVisibility());

        Host.type(service, R.id.et_content, "请问怎么预约试听课？");
        // Sending adds a third row in the parent's bubble (layout_two) with an HH:MM time and
        // clears the input. Sending again while the input is empty is refused, and the server
        // keeps three chats.
        Host.click(service, R.id.send_button);
        assertEquals(3, list.getAdapter().getCount());
        View sent = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, sent.findViewById(R.id.layout_one).getVisibility());
        assertEquals(View.VISIBLE, sent.findViewById(R.id.layout_two).getVisibility());
        assertEquals("请问怎么预约试听课？", ((TextView) sent.findViewById(R.id.tv_content_two)).getText().toString());
        TextView time = (TextView) sent.findViewById(R.id.send_time_txt);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{2}:\\d{2}"));
        assertEquals("", Host.text(service, R.id.et_content));
        Host.click(service, R.id.send_button);
        assertEquals("请输入消息内容", Host.toast());
        assertEquals(3, server.store().getAsJsonArray("chats").size());

        // The 'me' tab's 客服 entry opens the same screen, and the conversation keeps the message.
        Host.click(main, R.id.layout_wode);
        Host.click(main, R.id.layout_my_two);
        ServiceActivity again = Host.next();
        ListView kept = (ListView) again.findViewById(R.id.listView);
        // The new ServiceActivity reloads the conversation, so the sent message is kept as the
        // third row.
        assertEquals(3, kept.getAdapter().getCount());
        assertEquals("请问怎么预约试听课？", ((TextView) kept.getAdapter().getView(2, null, kept)
                .findViewById(R.id.tv_content_two)).getText().toString());
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchListsEveryTeacherPagesAndNarrowsByName() {
        MainActivity main = Host.launch();
        Host.click(main, R.id.layout_search);
        SearchActivity search = Host.next();
        AutoListView list = (AutoListView) search.findViewById(R.id.listView);
        // The first page holds 10 rows, led by teacher 2001.
        assertEquals(10, rowTexts(list, R.id.tv_name).size());
        assertEquals("张明远", rowTexts(list, R.id.tv_name).get(0));

        // The next page brings the total to 14, and the list then reports that everything is
        // loaded.
        loadMore(list);
        assertEquals(14, rowTexts(list, R.id.tv_name).size());
        assertEquals("全部加载完成", Host.toast());

        Host.type(search, R.id.et_search, "思琪");
        // tv_rights runs the search, and part of a name is enough to match.
        Host.click(search, R.id.tv_rights);
        assertEquals(Arrays.asList("李思琪"), rowTexts(list, R.id.tv_name));

        // Position 1 is the only data row, so position 0 belongs to the list's header. The row
        // starts the detail screen with gs_id 2002.
        Host.clickItem(list, 1);
        assertEquals("2002", started().getStringExtra("gs_id"));

        // With no match, the list is hidden and rlayout_blank shown. rowTexts then returns an
        // empty list because the list is not visible.
        Host.type(search, R.id.et_search, "无此人");
        Host.click(search, R.id.tv_rights);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rlayout_blank).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // A name that matches again brings the list back.
        Host.type(search, R.id.et_search, "张");
        Host.click(search, R.id.tv_rights);
        assertEquals(View.GONE, search.findViewById(R.id.rlayout_blank).getVisibility());
        assertEquals(Arrays.asList("张明远"), rowTexts(list, R.id.tv_name));
    }

    // ---------------------------------------------------------------- browse by subject

    @Test
    public void courseTileOpensItsTeachersThatSortAndFilterPopupsReorderAndNarrow() {
        MainActivity main = Host.launch();
        // Grid tile 0 is the 数学 course, which has four teachers.
        Host.clickItem((AdapterView<?>) main.findViewById(R.id.gridview), 0);
        SubjectActivityTwo subject = Host.next();
        assertEquals("数学", Host.text(subject, R.id.tv_title));
        AutoListView list = (AutoListView) subject.findViewById(R.id.listView);
        assertEquals(Arrays.asList("张明远", "陈雨涵", "何诗雨", "吴俊杰"), rowTexts(list, R.id.tv_name));

        // 排序: 价格最高 puts the dearest first.
        Host.click(subject, R.id.layout_sort);
        // Sort popup position 2 is 价格最高, and prices then run from 180 down to 90.
        Host.clickItem(popupList(R.id.lvGroup), 2);
        assertEquals("价格最高", Host.text(subject, R.id.tv_sort));
        assertEquals(Arrays.asList("180", "150", "140", "90"), rowTexts(list, R.id.tv_money));

        // 年级: 初中 only.
        Host.click(subject, R.id.layout_grade);
        // Grade popup position 1 is 初中, which leaves two of the four teachers.
        Host.clickItem(popupList(R.id.lvGroup), 1);
        assertEquals("初中", Host.text(subject, R.id.tv_grade));
        assertEquals(Arrays.asList("张明远", "何诗雨"), rowTexts(list, R.id.tv_name));

        // 筛选: 性别 (first category) 女, 确定; then 重置, 确定.
        Host.click(subject, R.id.layout_screen);
        PopupWindow filter = latestPopup();
        ListView second = (ListView) filter.getContentView().findViewById(R.id.lv_two);
        // The second list shows two choices for the first category, and position 1 leaves a single
        // teacher.
        assertEquals(2, second.getAdapter().getCount());
        Host.clickItem(second, 1);
        Host.click(filter.getContentView().findViewById(R.id.btn_yes));
        assertEquals(Arrays.asList("何诗雨"), rowTexts(list, R.id.tv_name));

        Host.click(subject, R.id.layout_screen);
        filter = latestPopup();
        // Reset clears only the filter popup's choice. The sort and grade choices stay, so the
        // same two teachers return.
        Host.click(filter.getContentView().findViewById(R.id.btn_reset));
        Host.click(filter.getContentView().findViewById(R.id.btn_yes));
        assertEquals(Arrays.asList("张明远", "何诗雨"), rowTexts(list, R.id.tv_name));
    }

    @Test
    public void aSubjectOfLevelOneFiltersByTypeAndByClass() {
        MainActivity main = Host.launch();
        // Tile 3 is 编程. Its page shows layout_class and labels the grade header 分类, with two
        // teachers.
        Host.clickItem((AdapterView<?>) main.findViewById(R.id.gridview), 3);
        SubjectActivityTwo subject = Host.next();
        assertEquals("编程", Host.text(subject, R.id.tv_title));
        AutoListView list = (AutoListView) subject.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, subject.findViewById(R.id.layout_class).getVisibility());
        assertEquals("分类", Host.text(subject, R.id.tv_grade));
        assertEquals(Arrays.asList("刘子轩", "许文博"), rowTexts(list, R.id.tv_name));

        // 分级: the second category 等级, then 初级 (nobody), 确定; 重置, 确定 brings them back.
        Host.click(subject, R.id.layout_class);
        PopupWindow fj = latestPopup();
        Host.clickItem((ListView) fj.getContentView().findViewById(R.id.lv_one), 1);
        ListView levels = (ListView) fj.getContentView().findViewById(R.id.lv_two);
        // The level list binds PersonalSexResp items, read through getObjName.
        assertEquals("初级", ((PersonalSexResp) levels.getAdapter().getItem(0)).getObjName());
        Host.clickItem(levels, 0);
        Host.click(fj.getContentView().findViewById(R.id.btn_yes));
        // No teacher has that level, so the list is hidden and the blank panel shown.
        assertEquals(View.VISIBLE, subject.findViewById(R.id.rlayout_blank).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        Host.click(subject, R.id.layout_class);
        fj = latestPopup();
        Host.click(fj.getContentView().findViewById(R.id.btn_reset));
        Host.click(fj.getContentView().findViewById(R.id.btn_yes));
        assertEquals(View.GONE, subject.findViewById(R.id.rlayout_blank).getVisibility());
        assertEquals(Arrays.asList("刘子轩", "许文博"), rowTexts(list, R.id.tv_name));

        // 分类: another course of the same level replaces the subject.
        Host.click(subject, R.id.layout_grade);
        // The type popup offers the two courses of that level. Position 1 switches the page to 日语,
        // which has a single teacher.
        ListView types = popupList(R.id.lvGroup);
        assertEquals(2, types.getAdapter().getCount());
        Host.clickItem(types, 1);
        assertEquals("日语", Host.text(subject, R.id.tv_grade));
        assertEquals(Arrays.asList("冯一鸣"), rowTexts(list, R.id.tv_name));
    }

    // ---------------------------------------------------------------- teacher detail

    @Test
    public void teacherRowOpensTheTeachersDetails() {
        MainActivity main = Host.launch();
        // Position 1 of the home list opens teacher 2002.
        Host.clickItem((AdapterView<?>) main.findViewById(R.id.listView), 1);
        TeacherInfoActivity info = Host.next();
        assertEquals("教师详情", Host.text(info, R.id.tv_title));
        assertEquals("李思琪", Host.text(info, R.id.tv_name));
        assertEquals("210小时", Host.text(info, R.id.tv_duration));
        assertEquals("22人", Host.text(info, R.id.tv_number));
        assertEquals("¥120", Host.text(info, R.id.tv_money).trim());
        assertEquals("英语", Host.text(info, R.id.tv_subject));
        assertEquals("2020年入学北京师范大学", Host.text(info, R.id.tv_entrance));
        assertEquals("英语专业，口语流利，帮助多名学生中考英语提分。", Host.text(info, R.id.tv_resume));
        assertEquals("朝阳区", Host.text(info, R.id.tv_area));
        assertEquals("授课等级", Host.text(info, R.id.tv_grade_class));
        assertEquals("耐心细致，课堂活泼", Host.text(info, R.id.tv_elegant));
        String time = Host.text(info, R.id.tv_time);
        // Only the presence of each slot is checked, not their order or separators.
        for (String slot : new String[]{"星期六(中午)", "星期日(中午)", "星期一(晚上)", "星期三(晚上)"}) {
            assertTrue(time, time.contains(slot));
        }
        // Stars: 4 of 5 filled.
        assertEquals(R.drawable.wode_xing01, drawableOf(info, R.id.iv_rank_4));
        // wode_xing01 marks a filled star and wode_xing02 an empty one, so the fourth and fifth
        // stars fix the count.
        assertEquals(R.drawable.wode_xing02, drawableOf(info, R.id.iv_rank_5));
        // Badges: identity and degree verified, teacher's certificate not.
        assertEquals(R.drawable.jiaoshi_grzx_sfrz01, drawableOf(info, R.id.iv_sfrz));
        // Image 01 marks a verified badge and image 02 an unverified one.
        assertEquals(R.drawable.jiaoshi_grzx_xlrz01, drawableOf(info, R.id.iv_xlrz));
        assertEquals(R.drawable.jiaoshi_grzx_jsrz02, drawableOf(info, R.id.iv_jsrz));
        // The gallery holds one photo URL, tied to the teacher's fc_name field, which the next
        // test removes.
        AdapterView<?> photos = (AdapterView<?>) info.findViewById(R.id.horizontal_listView);
        assertEquals(1, photos.getAdapter().getCount());
        assertEquals("http://203.0.113.10:83/File/coursehead/fc_2002_1.jpg", photos.getAdapter().getItem(0));

        // layout_more starts ServiceActivity; started() reads the intent without building the
        // screen.
        Host.click(info, R.id.layout_more);
        assertEquals(ServiceActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aTeacherWithoutPhotosStillShowsTheSlots() {
        for (JsonElement e : server.store().getAsJsonArray("teachers")) {
            // Removing fc_name from teacher 2002 hides the gallery, while the time slots still
            // show.
            if ("2002".equals(e.getAsJsonObject().get("thid").getAsString())) e.getAsJsonObject().remove("fc_name");
        }
        MainActivity main = Host.launch();
        Host.clickItem((AdapterView<?>) main.findViewById(R.id.listView), 1);
        TeacherInfoActivity info = Host.next();
        assertTrue(Host.text(info, R.id.tv_time).contains("星期六(中午)"));
        assertEquals(View.GONE, info.findViewById(R.id.horizontal_listView).getVisibility());
    }

    // ---------------------------------------------------------------- shortlist

    @Test
    public void guestIsSentToLoginThenAddsTheTeacherToTheShortlist() {
        MainActivity main = Host.launch();
        Host.clickItem((AdapterView<?>) main.findViewById(R.id.listView), 0);
        TeacherInfoActivity info = Host.next();
        // A guest sees four slots, each followed by ' , '.
        assertEquals("星期六(上午) , 星期日(上午) , 星期二(晚上) , 星期四(晚上) ", Host.text(info, R.id.tv_time));
        // As a guest, layout_add starts the login screen with the extra named "2" set to "2".
        Host.click(info, R.id.layout_add);
        Activity login = Host.next();
        assertEquals("2", login.getIntent().getStringExtra("2"));
        Host.type(login, R.id.username, Host.DEMO_PHONE);
        Host.type(login, R.id.passowrd, Host.DEMO_PASSWORD);
        // After login, the detail page reloads in place. It shows (0人) and the same slots, each
        // listed once.
        Host.click(login, R.id.login);
        assertEquals("(0人)", Host.text(info, R.id.tv_teacher_number));
        // the page reloads after the login and lists each slot once
        assertEquals("星期六(上午) , 星期日(上午) , 星期二(晚上) , 星期四(晚上) ", Host.text(info, R.id.tv_time));

        // An add while logged in writes one cart row with the teacher's id and name, and raises
        // the count to one.
        Host.click(info, R.id.layout_add);
        assertEquals("(1人)", Host.text(info, R.id.tv_teacher_number));
        JsonArray cart = server.store().getAsJsonArray("cart");
        assertEquals(1, cart.size());
        assertEquals("2001", cart.get(0).getAsJsonObject().get("bx_gsid").getAsString());
        assertEquals("张明远", cart.get(0).getAsJsonObject().get("bx_name").getAsString());
    }

    @Test
    public void aGuestWhoSignsInFromTheShortlistButtonCanThenAddTheTeacher() {
        MainActivity main = Host.launch();
        Host.clickItem((AdapterView<?>) main.findViewById(R.id.listView), 0);
        TeacherInfoActivity info = Host.next();
        // layout_shopping also sends a guest to login. After that, adding works the same as it
        // does from layout_add.
        Host.click(info, R.id.layout_shopping);
        Activity login = Host.next();
        Host.type(login, R.id.username, Host.DEMO_PHONE);
        Host.type(login, R.id.passowrd, Host.DEMO_PASSWORD);
        Host.click(login, R.id.login);
        assertEquals("(0人)", Host.text(info, R.id.tv_teacher_number));

        Host.click(info, R.id.layout_add);
        assertEquals("(1人)", Host.text(info, R.id.tv_teacher_number));
        assertEquals(1, server.store().getAsJsonArray("cart").size());
    }

    @Test
    public void shortlistShowsTheChosenTeachersRemovesOneAndPublishesWithTheRest() {
        // The cart is seeded with 2001 and 2003 before login, so teacher 2002's page shows two.
        shortlist("2001", "2003");
        Host.login();
        MainActivity main = Host.launch();
        Host.clickItem((AdapterView<?>) main.findViewById(R.id.listView), 1);
        TeacherInfoActivity info = Host.next();
        assertEquals("(2人)", Host.text(info, R.id.tv_teacher_number));
        Host.click(info, R.id.layout_shopping);
        ShoppingCartActivity cart = Host.next();
        assertEquals("选择老师", Host.text(cart, R.id.tv_title));
        AutoListView list = (AutoListView) cart.findViewById(R.id.listView);
        assertEquals(Arrays.asList("张明远", "王浩然"), rowTexts(list, R.id.tv_name));

        // Tapping a row asks for confirmation in a popup. tv_yes removes that teacher from the
        // list, from the server cart and from the detail page's count.
        Host.clickItem(list, 1);
        PopupWindow confirm = latestPopup();
        assertTrue(confirm.isShowing());
        Host.click(confirm.getContentView().findViewById(R.id.tv_yes));
        assertEquals(Arrays.asList("王浩然"), rowTexts(list, R.id.tv_name));
        assertEquals(1, server.store().getAsJsonArray("cart").size());
        assertEquals("(1人)", Host.text(info, R.id.tv_teacher_number));

        // Publishing from the cart starts OrderReleasingActivity with ifs 1 and the remaining ids
        // as od_gsid, written as [2003].
        Host.click(cart, R.id.btn_regist);
        Intent order = started();
        assertEquals("com.pellara.xdxmjz.ui.personcenter.OrderReleasingActivity", order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("ifs"));
        assertEquals("[2003]", order.getStringExtra("od_gsid"));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void gatesAndLimits() {
        // A guest's message icon opens the login screen.
        MainActivity guest = Host.launch();
        Host.click(guest, R.id.rlayout_message);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // A sixth teacher is refused.
        shortlist("2002", "2003", "2004", "2005", "2006");
        Host.login();
        MainActivity main = Host.launch();
        Host.clickItem((AdapterView<?>) main.findViewById(R.id.listView), 0);
        TeacherInfoActivity info = Host.next();
        // Five teachers are seeded, so adding 2001 is refused and the cart keeps five rows.
        assertEquals("(5人)", Host.text(info, R.id.tv_teacher_number));
        Host.click(info, R.id.layout_add);
        assertEquals("最多只能选择5位老师", Host.toast());
        assertEquals(5, server.store().getAsJsonArray("cart").size());

        // An empty shortlist: the blank panel, and 确定 asks for a teacher.
        server.store().add("cart", new JsonArray());
        // The cart was replaced by an empty array while the detail page stayed open, and the cart
        // screen reads it fresh.
        Host.click(info, R.id.layout_shopping);
        ShoppingCartActivity cart = Host.next();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rlayout_blank).getVisibility());
        // Confirming an empty cart is refused and starts no screen.
        Host.click(cart, R.id.btn_regist);
        assertEquals("请选择老师！", Host.toast());
        assertEquals(null, Host.nextName());

        // An empty message is not sent.
        Host.click(main, R.id.rlayout_message);
        MessageActivity messages = Host.next();
        Host.click(messages, R.id.tv_right);
        ServiceActivity service = Host.next();
        // After an empty send, only the two seeded chats remain.
        Host.click(service, R.id.send_button);
        assertEquals("请输入消息内容", Host.toast());
        assertEquals(2, ((ListView) service.findViewById(R.id.listView)).getAdapter().getCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Puts the teachers into the demo parent's shortlist on the server. */
    private void shortlist(String... ids) {
        // Each id must be a thid in the teachers array; otherwise t stays null and the first t.get
        // throws. Rows are added after whatever the cart already holds. bx_id counts from 1 in
        // call order, and each row copies the teacher's fields under the cart's own names.
        JsonArray cart = server.store().getAsJsonArray("cart");
        int n = 1;
        for (String id : ids) {
            JsonObject t = null;
            for (JsonElement e : server.store().getAsJsonArray("teachers")) {
                if (id.equals(e.getAsJsonObject().get("thid").getAsString())) t = e.getAsJsonObject();
            }
            JsonObject c = new JsonObject();
            c.addProperty("bx_id", n++);
            c.addProperty("bx_gsid", id);
            c.addProperty("bx_jzid", "P10001");
            c.addProperty("bx_name", t.get("thname").getAsString());
            c.addProperty("bx_stars", t.get("remark").getAsString());
            c.addProperty("bx_course", t.get("new_course").getAsString());
            c.addProperty("bx_time", t.get("num_speed").getAsString());
            c.addProperty("bx_school", t.get("school").getAsString());
            c.addProperty("bx_head", t.get("txurl").getAsString());
            c.addProperty("bx_grade", t.get("new_grade").getAsString());
            c.addProperty("bx_level", t.get("new_level").getAsString());
            c.addProperty("type", t.get("type").getAsString());
            c.addProperty("bx_money", t.get("new_money").getAsString());
            c.addProperty("honor", t.get("honor").getAsString());
            cart.add(c);
        }
    }

    /** The text of view id in every data row of the list, as its adapter binds them. */
    private static List<String> rowTexts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // A hidden list reads as empty, which lets the blank-panel cases compare against an empty
        // result.
        if (list.getVisibility() != View.VISIBLE) return out;
        ListAdapter adapter = list.getAdapter();
        // Header and footer positions are skipped. getView without a convertView binds a fresh row
        // for each position, so rows scrolled off screen are included.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Scrolls to the list's end and stops there, as a user's fling does: AutoListView then loads the next page. */
    private static void loadMore(AutoListView list) {
        // Selects the last data row, lets 100 ms pass and reports the idle scroll state by hand.
        // Settling then delivers the page the list asked for.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        Host.advance(100);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Host.settle();
    }

    private static ListView popupList(int id) {
        PopupWindow popup = latestPopup();
        // Fails unless a popup exists and is still showing, then returns the view with the given
        // id from its content.
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView().findViewById(id);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The activity the app started last (taken off the queue), without building it. */
    private static Intent started() {
        // getNextStartedActivity removes the intent, so a second call returns the one started
        // after it, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int drawableOf(Activity activity, int id) {
        ImageView view = (ImageView) activity.findViewById(id);
        // Returns the resource id the drawable was created from, so tests can compare it with
        // R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
