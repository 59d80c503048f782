/*
 * Covers the parent's orders tab against the server's JSON store: publishing a demand in three
 * steps, the four order pages, the applicant list that leads to buying, and refunds together with
 * their refusals. Every test enters through ordersTab(), which launches the main screen, logs in
 * and returns the DingDanFragment. list() and rows() then read one of its four pages. The static
 * store and the parent(), order() and popup() helpers are also used by OrdersPaymentTest, which
 * sets store itself before calling them. Server-side effects are checked by reading the store
 * after each UI action.
 */
package com.pellara.xdxmjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellara.xdxmjz.ui.personcenter.DingDanFragment;
import com.pellara.xdxmjz.ui.personcenter.GiveLessonsActivity;
import com.pellara.xdxmjz.ui.personcenter.NewlyCourseActivityTwo;
import com.pellara.xdxmjz.ui.personcenter.OrderReleasingActivity;
import com.pellara.xdxmjz.ui.personcenter.OrderReleasingOneActivity;
import com.pellara.xdxmjz.ui.personcenter.OrderReleasingTwoActivity;
import com.pellara.xdxmjz.ui.personcenter.OrderTheTeacherActivity;
import com.pellara.xdxmjz.ui.personcenter.PersonalIndividualActivity;
import com.pellara.xdxmjz.ui.personcenter.PersonalIndividualTwoActivity;
import com.pellara.xdxmjz.ui.personcenter.PurchaseOfCourseActivity;
import com.pellara.xdxmjz.ui.personcenter.PurchaseOfCourseTwoActivity;
import com.pellara.xdxmjz.ui.personcenter.RefundActivity;
import com.pellara.xdxmjz.ui.personcenter.TeacherInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Publish a demand, my orders, pick an applicant, refund; and their refusals. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Shared with OrdersPaymentTest. The running test's setUp must set it before parent() or
     * order() is called, since both read it.
     */
    static JsonObject store;

    @Before
    public void setUp() {
        store = Host.server().store();
    }

    @Test
    public void publishingADemandTakesThreeStepsAndTheOrderShowsAsPublished() {
        DingDanFragment orders = ordersTab();
        // iv_add starts step one, which is prefilled from the logged-in parent's profile.
        Host.click(orders.getView().findViewById(R.id.iv_add));
        OrderReleasingActivity step1 = Host.next();
        assertEquals("王小明", Host.text(step1, R.id.et_name));
        assertEquals("男", Host.text(step1, R.id.tv_sex));
        assertEquals("初二", Host.text(step1, R.id.tv_class));
        assertEquals("13800001234", Host.text(step1, R.id.et_phone));
        assertEquals("北京市海淀区中关村大街1号", Host.text(step1, R.id.tv_site));

        // The address is edited on its own screen. An empty value is refused, and a new value
        // closes that screen and replaces tv_site on step one.
        Host.click(step1, R.id.layout_site);
        PersonalIndividualActivity address = Host.next();
        assertEquals("北京市海淀区中关村大街1号", Host.text(address, R.id.et_personal));
        Host.type(address, R.id.et_personal, "");
        Host.click(address, R.id.btn_regist);
        assertEquals("请填写您的授课地址!", Host.toast());
        Host.type(address, R.id.et_personal, "上海市浦东新区世纪大道100号");
        Host.click(address, R.id.btn_regist);
        assertTrue(address.isFinishing());
        assertEquals("上海市浦东新区世纪大道100号", Host.text(step1, R.id.tv_site));
        // An empty name stops step one before step two is started.
        Host.type(step1, R.id.et_name, "");
        Host.click(step1, R.id.btn_regist);
        assertEquals("请输入姓名", Host.toast());
        Host.type(step1, R.id.et_name, "王小明");
        Host.click(step1, R.id.btn_regist);

        OrderReleasingOneActivity step2 = Host.next();
        // Step two checks subject, number of people, detailed demand and time slots in that order,
        // and refuses at the first one missing.
        Host.click(step2, R.id.btn_regist);
        assertEquals("请选择辅导科目", Host.toast());
        Host.click(step2, R.id.layout_subject);
        NewlyCourseActivityTwo subjects = Host.next();
        ListView categories = (ListView) subjects.findViewById(R.id.lv_one);
        ListView names = (ListView) subjects.findViewById(R.id.lv_two);
        assertEquals("[热门, 文化课, 专业课, 艺术类]", Host.texts(categories).toString());
        assertEquals("[数学, 英语, 编程, 钢琴]", Host.texts(names).toString());
        // Next is refused while no subject is picked. Category position 2 narrows the names to
        // two, and position 1 of those is 日语.
        Host.click(subjects, R.id.btn_next);
        assertEquals("请选择一个科目!", Host.toast());
        Host.clickItem(categories, 2);
        assertEquals("[编程, 日语]", Host.texts(names).toString());
        Host.clickItem(names, 1);
        Host.click(subjects, R.id.btn_next);
        assertEquals("日语", Host.text(step2, R.id.tv_subject));

        Host.click(step2, R.id.btn_regist);
        assertEquals("请选择辅导人数", Host.toast());
        Host.click(step2, R.id.layout_number);
        // The people popup offers 20 choices counted from 1, so position 2 sets 3; the popup
        // closes on the pick.
        ListView people = (ListView) popup().getContentView().findViewById(R.id.lvGroup);
        assertEquals(20, people.getAdapter().getCount());
        Host.clickItem(people, 2);
        assertFalse(popup().isShowing());
        assertEquals("3", Host.text(step2, R.id.tv_number));

        Host.click(step2, R.id.btn_regist);
        assertEquals("请输入详细需求", Host.toast());
        Host.click(step2, R.id.layout_demand);
        PersonalIndividualTwoActivity demand = Host.next();
        Host.click(demand, R.id.btn_regist);
        assertEquals("请填写您的详细需求!", Host.toast());
        Host.type(demand, R.id.et_personal, "零基础入门");
        Host.click(demand, R.id.btn_regist);
        assertEquals("零基础入门", Host.text(step2, R.id.tv_demand));

        Host.click(step2, R.id.btn_regist);
        assertEquals("请选择可授课时间", Host.toast());
        Host.click(step2, R.id.layout_time);
        GiveLessonsActivity times = Host.next();
        Host.click(times, R.id.tv_right);
        assertEquals("请选择授课时间", Host.toast());
        ((CheckBox) times.findViewById(R.id.cb_one_6)).setChecked(true);
        ((CheckBox) times.findViewById(R.id.cb_three_7)).setChecked(true);
        // The two boxes checked above show as Saturday morning and Sunday evening, and are stored
        // as od_yesno [a6,c7].
        Host.click(times, R.id.tv_right);
        assertEquals("星期六(上午),星期日(晚上)", Host.text(step2, R.id.tv_time));

        Host.click(step2, R.id.btn_regist);
        OrderReleasingTwoActivity step3 = Host.next();
        // Publishing finishes all three steps at once.
        Host.click(step3, R.id.btn_regist);
        assertEquals("发布成功,等待审核！", Host.toast());
        assertTrue(step3.isFinishing() && step2.isFinishing() && step1.isFinishing());

        // The new order gets id 1005, after the seeded 1001 to 1004. Its remark is 0, the same
        // value as the published order 1001.
        JsonObject order = order(1005);
        assertEquals("0", order.get("remark").getAsString());
        assertEquals("日语", order.get("od_course").getAsString());
        assertEquals("3", order.get("od_peoples").getAsString());
        assertEquals("零基础入门", order.get("od_concrete").getAsString());
        assertEquals("[a6,c7]", order.get("od_yesno").getAsString());
        assertEquals("上海市浦东新区世纪大道100号", order.get("od_adds").getAsString());
        // The published page now lists the new order next to 1001, with no applicants yet.
        List<String> published = Host.texts(list(orders, 0));
        assertTrue(published.toString(), published.containsAll(List.of("D1005", "/日语", "接单人数 ( 0 人 )", "D1001")));
    }

    @Test
    public void theOrdersTabShowsEachStateInItsOwnList() {
        // The seeded data holds one order per page. Each page is reached through its layout_*
        // switch and read through rows(), so header and footer text is left out.
        DingDanFragment orders = ordersTab();
        assertEquals("[D1001, /数学, 初二, 接单人数 ( 3 人 )]", rows(orders, 0).toString());
        Host.click(orders.getView().findViewById(R.id.layout_two));
        assertEquals("[D1002, /英语, 初二, 李思琪, 进度,   4, /10, 续单]", rows(orders, 1).toString());
        Host.click(orders.getView().findViewById(R.id.layout_three));
        assertEquals("[D1003, /物理, 初二, 王浩然, 续单]", rows(orders, 2).toString());
        Host.click(orders.getView().findViewById(R.id.layout_four));
        // The fourth page shows order 1004 with its applicant count and the 无效 mark, and its
        // underline view_xian04 becomes visible.
        assertEquals("[D1004, /钢琴, 初二, 报名老师:  2人, 无效]", rows(orders, 3).toString());
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.view_xian04).getVisibility());
    }

    @Test
    public void aPublishedOrderListsItsApplicantsAndOneLeadsToBuyingLessons() {
        DingDanFragment orders = ordersTab();
        // Three applicants remain once header and footer rows are taken off the adapter count.
        // Position 1 is the first applicant, id 2001.
        Host.clickItem(list(orders, 0), 1);
        OrderTheTeacherActivity applicants = Host.next();
        ListView list = (ListView) applicants.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        List<String> shown = Host.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("张明远", "何诗雨", "吴俊杰")));
        Host.clickItem(list, 1);
        TeacherInfoActivity teacher = Host.next();
        assertEquals("2001", teacher.getIntent().getStringExtra("gs_id"));
        // Confirming in the teacher screen carries the order id and the applicant id into the
        // purchase screen.
        Host.click(teacher, R.id.layout_confirm);
        PurchaseOfCourseActivity buy = Host.next();
        assertEquals("2001", buy.getIntent().getStringExtra("od_gsid"));
        assertEquals("1001", buy.getIntent().getStringExtra("od_id"));
        assertEquals("张明远", Host.text(buy, R.id.tv_name));
    }

    @Test
    public void droppingAnInProgressCourseRefundsTheRestToTheWalletAndFinishesTheOrder() {
        DingDanFragment orders = ordersTab();
        Host.click(orders.getView().findViewById(R.id.layout_two));
        Host.clickItem(list(orders, 1), 1);
        PurchaseOfCourseTwoActivity renew = Host.next();
        // For the teacher priced 120, the refund screen shows 240 per lesson. With 4 of 10 lessons
        // used, 4 × 240 = 960 of 10 × 240 = 2400 is spent, and 2400 − 960 = 1440 comes back.
        Host.click(renew, R.id.tv_refund);
        RefundActivity refund = Host.next();
        assertEquals("李思琪", Host.text(refund, R.id.tv_name));
        assertEquals("240", Host.text(refund, R.id.tv_money));
        assertEquals("4/10", Host.text(refund, R.id.tv_hour));
        assertEquals("960/2400", Host.text(refund, R.id.tv_used_money));
        assertEquals("1440", Host.text(refund, R.id.tv_total_money));

        // The refund adds 1440 to the wallet (500 + 1440 = 1940) and appends a ledger entry marked
        // 退款 for 1440 at the end.
        Host.click(refund, R.id.btn_pay);
        PopupWindow done = popup();
        assertTrue(done.isShowing());
        assertEquals("退款成功,可退金额已退到您的钱包", Host.texts(done.getContentView()).get(0));
        assertEquals("1940", parent().get("qb_money").getAsString());
        JsonArray ledger = store.getAsJsonArray("ledger");
        JsonObject last = ledger.get(ledger.size() - 1).getAsJsonObject();
        assertEquals("退款 1440", last.get("mark").getAsString() + " " + last.get("amount").getAsString());
        // Closing the popup finishes the refund and renewal screens and moves the tab to its third
        // page. The order then leaves the in-progress page and is listed with 1003.
        Host.click(done.getContentView().findViewById(R.id.tv_yes_two));
        assertTrue(refund.isFinishing() && renew.isFinishing());
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.view_xian03).getVisibility());
        assertEquals(0, Host.texts(list(orders, 1)).stream().filter(t -> t.startsWith("D")).count());
        assertTrue(Host.texts(list(orders, 2)).containsAll(List.of("D1002", "D1003")));
    }

    @Test
    public void anEmptyProfileIsAskedForEachFieldInTurn() {
        // The five profile fields are blanked on the server before the app starts. Step one
        // therefore opens empty and asks for each field in turn: name, sex, grade, phone, address.
        JsonObject me = parent();
        for (String k : new String[]{"info_sdname", "info_sex", "info_grade", "info_tel", "info_adds"}) {
            me.addProperty(k, "");
        }
        DingDanFragment orders = ordersTab();
        Host.click(orders.getView().findViewById(R.id.iv_add));
        OrderReleasingActivity step1 = Host.next();
        Host.click(step1, R.id.btn_regist);
        assertEquals("请输入姓名", Host.toast());
        Host.type(step1, R.id.et_name, "李小红");
        Host.click(step1, R.id.btn_regist);
        assertEquals("请选择性别", Host.toast());
        Host.click(step1, R.id.layout_sex);
        // In the sex popup, position 1 is 女. The grade popup has 12 entries, and position 9 is 高一.
        ListView sexes = (ListView) popup().getContentView().findViewById(R.id.lvGroup);
        assertEquals("[男, 女]", Host.texts(sexes).toString());
        Host.clickItem(sexes, 1);
        assertEquals("女", Host.text(step1, R.id.tv_sex));
        Host.click(step1, R.id.btn_regist);
        assertEquals("请选择年级", Host.toast());
        Host.click(step1, R.id.layout_class);
        ListView grades = (ListView) popup().getContentView().findViewById(R.id.lvGroup);
        assertEquals(12, grades.getAdapter().getCount());
        Host.clickItem(grades, 9);
        assertEquals("高一", Host.text(step1, R.id.tv_class));
        Host.click(step1, R.id.btn_regist);
        assertEquals("请输入联系电话", Host.toast());
        Host.type(step1, R.id.et_phone, "13900005678");
        Host.click(step1, R.id.btn_regist);
        assertEquals("请输入授课地址", Host.toast());
        // With the address still missing, step one starts no next screen.
        assertEquals(null, Host.nextName());
    }

    @Test
    public void aFinishedOrderCannotBeRefunded() {
        DingDanFragment orders = ordersTab();
        Host.click(orders.getView().findViewById(R.id.layout_three));
        // Order 1003 is on the third page. Its refund screen opens but refuses both on arrival and
        // on pay, so the wallet stays at 500 and the remark stays at 2.
        Host.clickItem(list(orders, 2), 1);
        PurchaseOfCourseTwoActivity renew = Host.next();
        Host.click(renew, R.id.tv_refund);
        RefundActivity refund = Host.next();
        assertEquals("该订单不能退课", Host.toast());
        Host.click(refund, R.id.btn_pay);
        assertEquals("该订单不能退课", Host.toast());
        assertEquals("500", parent().get("qb_money").getAsString());
        assertEquals("2", order(1003).get("remark").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app, logs in and opens the orders tab. */
    static DingDanFragment ordersTab() {
        // The app is launched before login. The orders fragment is then found by type among the
        // support fragments, and the test fails if none is present.
        MainActivity main = Host.launch();
        Host.login();
        Host.click(main, R.id.layout_dingdan);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DingDanFragment) {
                return (DingDanFragment) f;
            }
        }
        throw new AssertionError("no orders tab");
    }

    /** The list of page 0..3 of the orders tab. */
    static ListView list(DingDanFragment orders, int page) {
        // home1 to home4 are the four pages in the order the tests read them: published, in
        // progress, finished, and the page marked 无效.
        android.support.v4.app.Fragment[] pages = {orders.home1, orders.home2, orders.home3, orders.home4};
        return (ListView) pages[page].getView().findViewById(R.id.listView);
    }

    /** The texts of the order rows of a page (without the list's header and footer). */
    private static List<String> rows(DingDanFragment orders, int page) {
        ListView list = list(orders, page);
        List<String> out = new java.util.ArrayList<>();
        // Only child views laid out at the moment are read, and of those only rows holding
        // tv_order. This drops header and footer, but any row scrolled off screen would be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_order) != null) {
                out.addAll(Host.texts(row));
            }
        }
        return out;
    }

    static PopupWindow popup() {
        // The latest popup the application has created, which may already be dismissed; callers
        // check isShowing where that matters.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static JsonObject parent() {
        // The first parents entry is the logged-in parent, since blanking its fields empties step
        // one's profile.
        return store.getAsJsonArray("parents").get(0).getAsJsonObject();
    }

    static JsonObject order(int id) {
        // A linear search by od_id. A missing id fails the test with an AssertionError instead of
        // returning null.
        for (JsonElement e : store.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("od_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }
}
