/*
 * Drives the wallet screens under Robolectric against the backend server from Host, following a
 * user's path from MainActivity into the person-centre wallet and on to the ledger and the
 * withdrawal flow. Each test reaches the wallet through openWallet, which logs in and launches
 * first, and picks up each newly opened screen with Host.next. Checks cover both what the screens
 * show and the server's stored parent record, read through parent(). A withdrawal therefore counts
 * only when the stored qb_money changes as well as the displayed balance. The rows helper turns
 * the ledger list into per-row text lists.
 */
package com.pellara.xdxmjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.pellara.xdxmjz.ui.personcenter.MoneyActivity;
import com.pellara.xdxmjz.ui.personcenter.WalletDetailsActivity;
import com.pellara.xdxmjz.ui.personcenter.WithdrawDepositActivity;
import com.pellara.xdxmjz.ui.personcenter.WithdrawDepositMoneyActivity;
import com.pellara.xdxmjz.ui.personcenter.WithdrawalWayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The wallet, its details and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Static, but reassigned in setUp before every test; parent() reads this field, so helpers
     * always use the server obtained by the current test.
     */
    private static stub.backend.BackendServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void theWalletShowsTheServersBalance() {
        MoneyActivity money = openWallet();
        // The default store holds a balance of 500, shown with a yuan sign and no decimals.
        assertEquals("¥500", Host.text(money, R.id.tv_money));
    }

    @Test
    public void theLedgerShowsSignedAmountsOrderNumbersAndDates() {
        MoneyActivity money = openWallet();
        Host.click(money, R.id.btn_look);
        WalletDetailsActivity details = Host.next();
        List<List<String>> rows = rows(details);
        // rows() drops position 0 and negative view types, so this counts ledger entries only.
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("-2400元"));
        assertTrue(rows.toString(), rows.get(0).contains("订单号:1002"));
        assertTrue(rows.toString(), rows.get(1).contains("+2900元"));
        assertTrue(rows.toString(), rows.get(1).contains("充值"));
        // Each row carries its timestamp as yyyy-MM-dd HH:mm:ss.
        assertTrue(rows.toString(), rows.get(0).stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")));
    }

    @Test
    public void anAlipayWithdrawalWithinTheBalanceIsDeductedAndBooked() {
        MoneyActivity money = openWallet();
        Host.click(money, R.id.btn_raise);
        WithdrawDepositActivity channel = Host.next();
        Host.click(channel, R.id.layout_one);
        WithdrawalWayActivity way = Host.next();
        assertEquals("支付宝", Host.text(way, R.id.tv_title));
        Host.type(way, R.id.et_username, "王小明");
        Host.type(way, R.id.et_account, "wxm@example.com");
        Host.click(way, R.id.btn_next);
        WithdrawDepositMoneyActivity amount = Host.next();
        assertEquals("¥500", Host.text(amount, R.id.tv_money));
        Host.type(amount, R.id.et_money, "200");
        Host.click(amount, R.id.btn_submit);

        // 500 minus the 200 withdrawn leaves 300 in the server record, stored as a string.
        assertEquals("300", parent().get("qb_money").getAsString());
        // After a successful submit, all three withdrawal screens close and return to the wallet,
        // which then shows the new balance.
        assertTrue(amount.isFinishing());
        assertTrue(way.isFinishing());
        assertTrue(channel.isFinishing());
        assertEquals("¥300", Host.text(money, R.id.tv_money));
        Host.click(money, R.id.btn_look);
        List<List<String>> rows = rows(Host.<WalletDetailsActivity>next());
        // The new withdrawal is expected as the first row, ahead of the existing entries.
        assertTrue(rows.toString(), rows.get(0).contains("提现"));
        assertTrue(rows.toString(), rows.get(0).contains("-200元"));
    }

    @Test
    public void withdrawalRefusals() {
        // a zero balance cannot be withdrawn
        parent().addProperty("qb_money", "0");
        // qb_money is set before the wallet opens, so the wallet reads 0 from the server.
        MoneyActivity empty = openWallet();
        assertEquals("¥0", Host.text(empty, R.id.tv_money));
        Host.click(empty, R.id.btn_raise);
        assertEquals("余额不足", Host.toast());
        // The refusal is a toast only; no next activity is started.
        assertNull(Host.nextName());
        // Finishing this wallet means the second openWallet call yields a separate MainActivity
        // and wallet.
        empty.finish();

        // addProperty replaces the existing qb_money, restoring the 500 balance.
        parent().addProperty("qb_money", "500");
        MoneyActivity money = openWallet();
        Host.click(money, R.id.btn_raise);
        WithdrawDepositActivity channel = Host.next();

        // WeChat: the sign-in stand-in reports an error, nothing opens
        Host.click(channel, R.id.layout_wx);
        assertNull(Host.nextName());

        // bank card: the bank, the holder and the account are asked for in turn
        Host.click(channel, R.id.layout_two);
        WithdrawalWayActivity way = Host.next();
        assertEquals("银行卡", Host.text(way, R.id.tv_title));
        Host.click(way, R.id.btn_next);
        // Checks run in a fixed order of bank, holder, then account number; each missing field
        // gives its own toast and keeps this screen.
        assertEquals("请选择提现银行", Host.toast());
        Host.click(way, R.id.layout_bank);
        // The bank picker is a PopupWindow, so it is found through the application shadow rather
        // than the activity's views.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView banks = (ListView) pop.getContentView().findViewById(R.id.lvGroup);
        assertEquals(17, banks.getAdapter().getCount());
        Host.clickItem(banks, 1);
        assertEquals("农业银行", Host.text(way, R.id.tv_bank));
        Host.click(way, R.id.btn_next);
        assertEquals("请输入银行卡账户", Host.toast());
        Host.type(way, R.id.et_username, "王小明");
        Host.click(way, R.id.btn_next);
        assertEquals("请输入银行卡账号", Host.toast());
        Host.type(way, R.id.et_account, "6228480000000000000");
        Host.click(way, R.id.btn_next);
        WithdrawDepositMoneyActivity amount = Host.next();
        // The chosen bank reaches the amount screen as the "code" extra; list position 1 maps to
        // 1005.
        assertEquals("1005", amount.getIntent().getStringExtra("code"));

        // more than the balance: the server's message, nothing deducted
        Host.type(amount, R.id.et_money, "600");
        Host.click(amount, R.id.btn_submit);
        assertEquals("余额不足", Host.toast());
        // 600 exceeds the 500 balance, so the server refuses, the stored value is unchanged and
        // the amount screen stays open.
        assertEquals("500", parent().get("qb_money").getAsString());
        assertTrue(!amount.isFinishing());
    }

    private static MoneyActivity openWallet() {
        Host.login();
        MainActivity main = Host.launch();
        // Taps the "wode" tab, then its third entry, which opens MoneyActivity.
        Host.click(main, R.id.layout_wode);
        Host.click(main, R.id.layout_my_three);
        return Host.next();
    }

    private static JsonObject parent() {
        // Tests treat the first entry of the store's parents array as the wallet owner; edits here
        // are what the app reads the next time it loads the wallet.
        return server.store().getAsJsonArray("parents").get(0).getAsJsonObject();
    }

    /** The texts of each ledger row as the adapter renders it. */
    private static List<List<String>> rows(Activity details) {
        ListView list = (ListView) details.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        List<List<String>> out = new ArrayList<>();
        // Starts at 1 to skip position 0; negative view types are also skipped, since Android uses
        // them for items outside the recycled row types.
        for (int i = 1; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) < 0) {
                continue;
            }
            // A null convertView makes the adapter inflate a fresh view for each row.
            out.add(Host.texts(adapter.getView(i, null, list)));
        }
        return out;
    }
}
