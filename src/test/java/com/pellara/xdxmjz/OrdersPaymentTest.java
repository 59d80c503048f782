/*
 * Drives lesson buying, renewal, payment and top-up end to end under Robolectric, against the JSON
 * store of the server that Host starts. Each test reaches a purchase screen in one of two ways:
 * purchase() goes through a published order's applicant, and renew() goes through an in-progress
 * order. The test then enters a lesson count and moves on to PayActivity, where checkBox_one,
 * checkBox_two or checkBox_three picks wallet, Alipay or WeChat. The store is shared with
 * OrdersTest so that its order(), parent() and popup() helpers can check the server side and the
 * latest popup. Alipay answers come back on a worker thread, so results are polled for at most
 * five seconds.
 */
package com.pellara.xdxmjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pellara.xdxmjz.ui.personcenter.DingDanFragment;
import com.pellara.xdxmjz.ui.personcenter.OrderTheTeacherActivity;
import com.pellara.xdxmjz.ui.personcenter.PayActivity;
import com.pellara.xdxmjz.ui.personcenter.PurchaseOfCourseActivity;
import com.pellara.xdxmjz.ui.personcenter.PurchaseOfCourseTwoActivity;
import com.pellara.xdxmjz.ui.personcenter.RechargeActivity;
import com.pellara.xdxmjz.ui.personcenter.TeacherInfoActivity;
import com.pellara.xdxmjz.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** Buy lessons, renew, pay (Alipay, WeChat), top up. */
@RunWith(RobolectricTestRunner.class)
public class OrdersPaymentTest {

    /**
     * The store of the running test. setUp also hands it to OrdersTest, because order() and
     * parent() read it from there.
     */
    private JsonObject store;
    /**
     * This field and the next two are filled by purchase(), and buy is filled by payWith(), so the
     * paid-Alipay test can check that all four screens on the way close.
     */
    private DingDanFragment orders;
    private OrderTheTeacherActivity applicants;
    private TeacherInfoActivity teacher;
    /**
     * Set only by payWith(). Tests that call purchase() directly keep the result in a local
     * variable of the same name.
     */
    private PurchaseOfCourseActivity buy;

    @Before
    public void setUp() {
        // OrdersTest.store must point at this run's store before order() or parent() is called
        // from this class.
        store = OrdersTest.store = Host.server().store();
    }

    @Test
    public void buyingLessonsNeedsAWayAndAtLeastEightAndPaysTwicePricePerLesson() {
        PurchaseOfCourseActivity buy = purchase();
        assertEquals("张明远", Host.text(buy, R.id.tv_name));
        assertEquals("初二", Host.text(buy, R.id.tv_grade));
        assertEquals("数学", Host.text(buy, R.id.tv_subject));
        assertEquals("150", Host.text(buy, R.id.tv_money));
        // Pressing pay with the count empty, and then with 5, shows the two refusals in turn.
        // Eight lessons is the smallest count accepted.
        Host.click(buy, R.id.btn_pay);
        assertEquals("请选择购买课次", Host.toast());
        Host.type(buy, R.id.et_number, "5");
        Host.click(buy, R.id.btn_pay);
        assertEquals("购买次数不能少于8次课程", Host.toast());
        Host.type(buy, R.id.et_number, "10");
        // Ten lessons at the shown 150 give 10 × 150 × 2 = 3000, so the total is twice the count
        // times the shown price, with a currency prefix.
        assertEquals("总额:¥3000", Host.text(buy, R.id.tv_total_money));
        Host.click(buy, R.id.btn_pay);
        // PayActivity receives the count as od_have, and the order and applicant ids as od_id and
        // od_gsid, all as strings.
        PayActivity pay = Host.next();
        assertEquals("¥3000", Host.text(pay, R.id.tv_money));
        assertEquals("10", pay.getIntent().getStringExtra("od_have"));
        assertEquals("1001", pay.getIntent().getStringExtra("od_id"));
        assertEquals("2001", pay.getIntent().getStringExtra("od_gsid"));
    }

    @Test
    public void renewingAnOrderAsksForACountThenGoesToPay() {
        PurchaseOfCourseTwoActivity renew = renew();
        assertEquals("李思琪", Host.text(renew, R.id.tv_name));
        assertEquals("英语", Host.text(renew, R.id.tv_subject));
        assertEquals("120", Host.text(renew, R.id.tv_money));
        // A renewal accepts any count from 1 upward; both an empty field and 0 are refused.
        Host.click(renew, R.id.btn_pay);
        assertEquals("请输入购买次数", Host.toast());
        Host.type(renew, R.id.et_number, "0");
        Host.click(renew, R.id.btn_pay);
        assertEquals("购买次数不能少于1次课程", Host.toast());
        Host.type(renew, R.id.et_number, "5");
        // Five lessons at 120 give 5 × 120 × 2 = 1200. Unlike the first purchase, this total
        // carries no prefix.
        assertEquals("1200", Host.text(renew, R.id.tv_total_money));
        Host.click(renew, R.id.btn_pay);
        PayActivity pay = Host.next();
        assertEquals("¥1200", Host.text(pay, R.id.tv_money));
        assertEquals("2", pay.getIntent().getStringExtra("ifs"));
        assertEquals("1002", pay.getIntent().getStringExtra("od_id"));
    }

    @Test
    public void payingWithAlipayStartsAPaymentThatStaysUnpaid() {
        PurchaseOfCourseActivity buy = purchase();
        Host.type(buy, R.id.et_number, "10");
        Host.click(buy, R.id.btn_pay);
        PayActivity pay = Host.next();
        // Pay is refused until a way is chosen. The first checkbox only shows 钱包 and records no
        // payment row on the server.
        Host.click(pay, R.id.btn_pay);
        assertEquals("请选择支付方法", Host.toast());
        Host.click(pay, R.id.checkBox_one);
        Host.click(pay, R.id.btn_pay);
        assertEquals("钱包", Host.toast());
        assertEquals(0, payments().size());

        // With the PayTask that Robolectric supplies, the answer is a failure toast. A payment row
        // still exists afterwards: kind order, order 1001, amount 3000, state 0. The order's
        // remark stays 0, no popup appears and PayActivity stays open.
        Host.click(pay, R.id.checkBox_two);
        Host.click(pay, R.id.btn_pay);
        awaitToast("支付失败！");
        JsonObject payment = payments().get(0).getAsJsonObject();
        assertEquals("order", payment.get("kind").getAsString());
        assertEquals("1001", payment.get("od_id").getAsString());
        assertEquals("3000", payment.get("amount").getAsString());
        assertEquals("0", payment.get("state").getAsString());
        assertEquals("0", OrdersTest.order(1001).get("remark").getAsString());
        assertNull(OrdersTest.popup());
        assertFalse(pay.isFinishing());
    }

    /**
     * PaidPayTask replaces PayTask.payV2 for this test only, so the app takes its paid branch.
     */
    @Test
    @Config(shadows = OrdersPaymentTest.PaidPayTask.class)
    public void whenAlipayAnswersPaidTheSuccessPopupClosesTheBuyingScreens() {
        PayActivity pay = payWith(R.id.checkBox_two);
        // The paid answer arrives on a worker thread, so the main looper is settled until a popup
        // appears or five seconds pass.
        long end = System.currentTimeMillis() + 5000;
        while (OrdersTest.popup() == null && System.currentTimeMillis() < end) {
            Host.settle();
        }
        PopupWindow done = OrdersTest.popup();
        assertTrue(done.isShowing());
        assertEquals("订单 D1001支付完成", Host.texts(done.getContentView()).get(0));
        // Confirming the popup finishes PayActivity and the three screens before it, and the
        // orders tab switches to its second page (view_xian02 becomes visible). The payment row on
        // the server still reads state 0.
        Host.click(done.getContentView().findViewById(R.id.tv_yes_two));
        assertTrue(pay.isFinishing() && buy.isFinishing() && teacher.isFinishing() && applicants.isFinishing());
        assertEquals("0", payments().get(0).getAsJsonObject().get("state").getAsString());
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.view_xian02).getVisibility());
    }

    @Test
    public void payingWithWeChatAnswersThroughWXPayEntryActivityAndStaysUnpaid() {
        // WeChat writes a payment row with channel wechat. It then starts WXPayEntryActivity with
        // the prepay id: wx followed by that row's pay_no.
        PayActivity pay = payWith(R.id.checkBox_three);
        JsonObject payment = payments().get(0).getAsJsonObject();
        assertEquals("wechat 1001 3000 0", payment.get("channel").getAsString() + " " + payment.get("od_id").getAsString()
                + " " + payment.get("amount").getAsString() + " " + payment.get("state").getAsString());
        assertEquals("wx" + payment.get("pay_no").getAsString(), answer().getStringExtra("wx_prepayid"));
        // Without wx_errcode on its intent, the entry screen reports failure and finishes itself;
        // the order and PayActivity stay as they were.
        WXPayEntryActivity entry = Host.next();
        assertEquals("支付失败！", Host.toast());
        assertTrue(entry.isFinishing());
        assertEquals("0", OrdersTest.order(1001).get("remark").getAsString());
        assertNull(OrdersTest.popup());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void whenWeChatAnswersPaidPayActivityShowsItsPopup() {
        payWith(R.id.checkBox_three);
        // wx_errcode 0 is put on the queued intent before Host.next() builds the entry activity,
        // which makes it report paid. PayActivity then shows the same completion popup as the
        // Alipay path.
        answer().putExtra("wx_errcode", 0);
        Host.next();
        PopupWindow done = OrdersTest.popup();
        assertTrue(done.isShowing());
        assertEquals("订单 D1001支付完成", Host.texts(done.getContentView()).get(0));
    }

    @Test
    public void toppingUpChecksTheAmountAndLeavesTheBalanceWhenUnpaid() {
        PurchaseOfCourseTwoActivity renew = renew();
        Host.type(renew, R.id.et_number, "5");
        Host.click(renew, R.id.btn_pay);
        PayActivity pay = Host.next();
        // The top-up screen is reached from PayActivity's tv_recharge link on the renewal path.
        Host.click(pay, R.id.tv_recharge);
        RechargeActivity recharge = Host.next();
        // The top-up screen checks three things in order: an amount is entered, the amount is
        // above 0, and a payment way is chosen.
        Host.click(recharge, R.id.btn_pay);
        assertEquals("请输入充值金额", Host.toast());
        Host.type(recharge, R.id.et_money, "0");
        Host.click(recharge, R.id.btn_pay);
        assertEquals("充值金额不能小于0", Host.toast());
        Host.type(recharge, R.id.et_money, "100");
        Host.click(recharge, R.id.btn_pay);
        assertEquals("请选择支付方法", Host.toast());

        // Alipay fails as in the purchase test. The row is of kind recharge for 100, while the
        // parent's wallet stays at 500 and the balance view keeps the text 余额.
        Host.click(recharge, R.id.checkBox_two);
        Host.click(recharge, R.id.btn_pay);
        awaitToast("支付失败！");
        JsonObject payment = payments().get(0).getAsJsonObject();
        assertEquals("recharge", payment.get("kind").getAsString());
        assertEquals("100", payment.get("amount").getAsString());
        assertEquals("0", payment.get("state").getAsString());
        assertEquals("500", OrdersTest.parent().get("qb_money").getAsString());
        assertFalse(recharge.isFinishing());
        assertEquals("余额", Host.text(pay, R.id.tv_balance));
    }

    // ---------------------------------------------------------------- helpers

    /** Orders tab → the published order → its first applicant → 确定. */
    private PurchaseOfCourseActivity purchase() {
        // Position 1 in both lists picks the first order row and the first applicant. Confirming
        // in the teacher screen then opens the purchase screen. The three screens passed on the
        // way are kept in fields for later checks.
        orders = OrdersTest.ordersTab();
        Host.clickItem(OrdersTest.list(orders, 0), 1);
        applicants = Host.next();
        Host.clickItem((android.widget.ListView) applicants.findViewById(R.id.listView), 1);
        teacher = Host.next();
        Host.click(teacher, R.id.layout_confirm);
        return Host.next();
    }

    /** Orders tab → 进行中 → the in-progress order. */
    private PurchaseOfCourseTwoActivity renew() {
        DingDanFragment orders = OrdersTest.ordersTab();
        // layout_two switches the tab to its second page, the in-progress orders, whose first row
        // is order 1002.
        Host.click(orders.getView().findViewById(R.id.layout_two));
        Host.clickItem(OrdersTest.list(orders, 1), 1);
        return Host.next();
    }

    /** Buys ten lessons and pays the chosen way (去支付). */
    private PayActivity payWith(int way) {
        // Ten lessons pass the minimum of eight, so every caller pays a total of 3000.
        buy = purchase();
        Host.type(buy, R.id.et_number, "10");
        Host.click(buy, R.id.btn_pay);
        PayActivity pay = Host.next();
        Host.click(pay, way);
        Host.click(pay, R.id.btn_pay);
        return pay;
    }

    /** WeChat's answer: the intent it started WXPayEntryActivity with, not yet delivered. */
    private static Intent answer() {
        // peekNextStartedActivity leaves the intent on the queue, unlike getNextStartedActivity.
        // Its extras can therefore still be changed before the activity is built.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private JsonArray payments() {
        // The tests read index 0 as their own row, so this array must start each test empty.
        return store.getAsJsonArray("payments");
    }

    /** PayTask answers on a worker thread: settle until its toast shows (at most 5 s). */
    private static void awaitToast(String text) {
        // Keeps running pending work until the expected toast shows. If time runs out, the final
        // assert reports whichever toast was last.
        long end = System.currentTimeMillis() + 5000;
        while (!text.equals(Host.toast()) && System.currentTimeMillis() < end) {
            Host.settle();
        }
        assertEquals(text, Host.toast());
    }

    /** Test-only Alipay that answers paid, to reach the app's success branch. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<String, String>();
            // Only resultStatus carries a value; result and memo are empty strings.
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
            return result;
        }
    }
}
