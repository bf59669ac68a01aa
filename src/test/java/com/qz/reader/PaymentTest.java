/*
 * Drives the app's payment screens under Robolectric, starting from the home screen's Mine tab,
 * and checks each outcome against the StubServer store's orders and user fields and against the
 * local UserDao record. A typical test calls mine(), opens a screen with open(), and picks a price
 * row with payRow(), which also dismisses the visitor prompt. It then follows the next activity
 * with AppDriver.follow. PayTask.testPayer is a static hook that later tests would also see, so
 * the one test that sets it clears it again in a finally block.
 */
package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.newui.activity.OpenVipActivity;
import com.beltetec.reader.newui.activity.PayFeedBackActivity;
import com.beltetec.reader.newui.activity.PayResultActivity;
import com.beltetec.reader.newui.activity.RechargeActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.PayApi;
import stubserver.Store;
import stubserver.StubServer;

/** Recharge coins, open a VIP membership, redeem an exchange code, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** A WeChat recharge stays unpaid (no WeChat here); the result screen leads to the feedback (45). */
    @Test
    public void weChatRechargeStaysUnpaidAndProblemIsReported() throws Exception {
        Activity home = mine();
        PaymentActivity pay = open(home, R.id.tv_recharge);
        // the price points (72) and the recharge posters (42)
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(pay).contains("600书币"), 5000));
        assertTrue(AppDriver.waitUntil(() -> pay.findViewById(R.id.poster_charge).isShown(), 5000));
        // Row 0 is the first price point; payRow answers the visitor prompt with cancal, so the
        // order is placed as a visitor.
        payRow(pay, R.id.lv_pay, 0);

        PayResultActivity result = AppDriver.follow(5000);
        assertTrue(AppDriver.texts(result).contains("非常抱歉，充值失败"));
        // orders() puts the last-stored order first, so get(0) is the order this tap just created.
        Store.Order order = orders(home).get(0);
        assertEquals(6, order.type);
        assertEquals(600, order.amount);
        assertFalse(order.paid);
        // The local record keeps coins as a String, so the unpaid order must leave it at "0" as
        // well as leaving the server's user unchanged.
        assertEquals("0", new UserDao(home).select().getCoin());

        AppDriver.click(result, R.id.tv_feedback);
        PayFeedBackActivity feedback = AppDriver.follow(3000);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("付款后没到账");
        AppDriver.click(feedback, R.id.btn_send);
        // The first send has content but no contact, so this toast shows that the contact field is
        // required before anything reaches the store.
        assertEquals("联系方式不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800001111");
        AppDriver.click(feedback, R.id.btn_send);
        String sent = "用户" + user(home).id + ": 充值反馈：系统提示;  付款后没到账";
        // endsWith matches the user id plus the report text; for user 42 the expected tail is the
        // fixed prefix, then 42, then the report text.
        assertTrue(AppDriver.waitUntil(() -> StubServer.get().store().feedbacks.stream().anyMatch(f -> f.endsWith(sent)), 5000));
        assertTrue(AppDriver.dialogShows("十分感谢您的反馈"));
    }

    /** Alipay: unpaid as shipped; only an order the billing confirms brings coins (8) and the success screen. */
    @Test
    public void alipayRechargeCountsOnlyWhenPaid() throws Exception {
        Activity home = mine();
        PaymentActivity pay = open(home, R.id.tv_recharge);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(pay).contains("3000书币"), 5000));
        // The channel is chosen before the row, so the order goes through PayTask rather than the
        // default channel.
        AppDriver.click(pay, R.id.tv_pay_alipay);
        payRow(pay, R.id.lv_pay, 1);
        PayResultActivity failed = AppDriver.follow(5000);
        assertTrue(AppDriver.texts(failed).contains("非常抱歉，充值失败"));
        assertFalse(orders(home).get(0).paid);
        assertEquals(0, user(home).coin);
        // tv_repay returns to the same PaymentActivity, which is why the second payRow below
        // reuses pay.
        AppDriver.click(failed, R.id.tv_repay);

        Store store = StubServer.get().store();
        // The hook gets the order info string and marks paid the first stored order whose id
        // appears in it; anyMatch stops at the first markPaid that returns true. It holds the
        // store's monitor while scanning, as orders() does.
        PayTask.testPayer = info -> {
            synchronized (store) {
                return store.orders.stream().anyMatch(o -> info.contains(o.id) && PayApi.markPaid(store, o.id));
            }
        };
        try {
            payRow(pay, R.id.lv_pay, 1);
            PayResultActivity paid = AppDriver.follow(5000);
            assertTrue(AppDriver.texts(paid).contains("恭喜您，充值成功"));
        } finally {
            // Cleared even when an assertion fails, so no later test pays automatically through
            // the static hook.
            PayTask.testPayer = null;
        }
        assertEquals(3000, user(home).coin);
        assertEquals("3000", new UserDao(home).select().getCoin());
        // The coin count must agree in three places: on the server, in the local database and in
        // the Mine tab's text.
        assertEquals("3000", ((TextView) home.findViewById(R.id.tv_read_coin)).getText().toString());
    }

    /** SMS (partner channel only): the order goes to the SMS app, type 1 for coins, 9 for the monthly VIP. */
    @Test
    public void smsRechargeSendsTheOrderBySms() throws Exception {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // metaData is null when the manifest declares none, so a Bundle is created before the
        // channel key is written; this must happen before mine() starts the home.
        if (info.applicationInfo.metaData == null) info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "Qrd00013");
        Activity home = mine();
        PaymentActivity pay = open(home, R.id.tv_recharge);
        AppDriver.click(pay, R.id.tv_pay_sms);
        // No wait is used here, so the SMS rows must already be listed when the click returns.
        assertTrue(AppDriver.texts(pay).containsAll(List.of("200阅读币", "VIP包月")));

        payRow(pay, R.id.lv_pay, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).toString().contains("购买200阅读币"));
        confirm.findViewById(R.id.btn_dialog_sure).performClick();
        // Confirming hands the order to the SMS app via ACTION_SENDTO; nextSms fails the test if
        // no such intent starts within 5 s.
        Intent sms = nextSms();
        Store.Order coins = orders(home).get(0);
        assertEquals(Uri.parse("smsto:1065550100"), sms.getData());
        // The body is a fixed prefix joined to the new order's id, and the order stays unpaid
        // because only the message was handed off.
        assertEquals("yd1qz" + coins.id, sms.getStringExtra("sms_body"));
        assertEquals(1, coins.type);
        assertFalse(coins.paid);

        payRow(pay, R.id.lv_pay, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        sms = nextSms();
        Store.Order vip = orders(home).get(0);
        assertEquals("vd6qz" + vip.id, sms.getStringExtra("sms_body"));
        assertEquals(1000, vip.amount);
        assertEquals(0, user(home).coin);
        // Neither SMS order changes the server user's coins or VIP state.
        assertEquals(0, user(home).vip);
    }

    /** From the recharge page's poster, the membership list (72, type 2), the pay type dialog, Alipay unpaid: no VIP. */
    @Test
    public void vipStaysClosedWhenUnpaid() throws Exception {
        Activity home = mine();
        PaymentActivity pay = open(home, R.id.tv_recharge);
        View poster = pay.findViewById(R.id.poster_charge);
        assertTrue(AppDriver.waitUntil(poster::isShown, 5000));
        // The poster is tapped at its centre through touch events, not performClick.
        AppDriver.tap(poster, poster.getWidth() / 2f, poster.getHeight() / 2f);
        OpenVipActivity vip = AppDriver.follow(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(vip).containsAll(List.of("包月会员", "18元")), 5000));
        assertTrue(AppDriver.texts(vip).contains("您未开通会员"));
        payRow(vip, R.id.lv_recharge, 0);
        // The dialog's tv_alipay picks the channel; with testPayer unset, the payment ends unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alipay).performClick();

        PayResultActivity result = AppDriver.follow(5000);
        assertTrue(AppDriver.texts(result).contains("非常抱歉，充值失败"));
        Store.Order order = orders(home).get(0);
        assertEquals(5, order.type);
        // The list shows 18 yuan while the order holds 1800, so amounts are in hundredths of the
        // displayed price.
        assertEquals(1800, order.amount);
        assertFalse(order.paid);
        assertEquals(0, user(home).vip);
        assertEquals(0, new UserDao(home).select().getVip());
    }

    /** An empty or unknown code is refused; an issued one brings its coins (84, then 15); a link fills the code. */
    @Test
    public void exchangeCodeRedeemsOnlyAnIssuedCodeOnce() throws Exception {
        Activity home = mine();
        RechargeActivity redeem = open(home, R.id.rl_recharge);
        EditText code = redeem.findViewById(R.id.et_recharge);
        View success = redeem.findViewById(R.id.ll_success);
        AppDriver.click(redeem, R.id.b_charge);
        // An empty field is refused locally with a toast.
        assertEquals("请输入正确的16位兑换码！", ShadowToast.getTextOfLatestToast());

        // Builds a 16-character code: "QZ" plus nanoTime mod 10^14, zero-padded to 14 digits. For
        // example, 123 gives QZ00000000000123.
        String issued = String.format("QZ%014d", System.nanoTime() % 100000000000000L);
        code.setText(issued);
        AppDriver.click(redeem, R.id.b_charge);
        // The condition never holds, so this just lets the app run for 1.5 s; a refusal shows
        // nothing to wait for.
        AppDriver.waitUntil(() -> false, 1500);
        assertEquals(View.GONE, success.getVisibility());

        // Only after the store issues this same code, worth 500, does the identical request
        // succeed.
        PayApi.issueExchangeCode(StubServer.get().store(), issued, 500);
        AppDriver.click(redeem, R.id.b_charge);
        assertTrue(AppDriver.waitUntil(() -> "500".equals(new UserDao(home).select().getCoin()), 5000));
        assertEquals(View.VISIBLE, success.getVisibility());
        assertTrue(AppDriver.texts(success).contains("500阅读币"));
        assertEquals(500, user(home).coin);
        assertEquals(0, new UserDao(home).select().getVip());

        // opened from a link carrying the code; the code was used, so it is refused; back goes home
        Intent link = new Intent(home, RechargeActivity.class).setData(Uri.parse("qzreader://exchange?excode=" + issued));
        // The link's excode query parameter prefills the field.
        RechargeActivity fromLink = AppDriver.start(link);
        assertEquals(issued, ((EditText) fromLink.findViewById(R.id.et_recharge)).getText().toString());
        AppDriver.click(fromLink, R.id.b_charge);
        AppDriver.waitUntil(() -> false, 1500);
        assertEquals(View.GONE, fromLink.findViewById(R.id.ll_success).getVisibility());
        assertEquals(500, user(home).coin);
        AppDriver.click(fromLink, R.id.iv_back);
        // Back starts the home activity rather than only finishing this screen.
        assertEquals(MainNewUIActivity.class.getName(), AppDriver.nextStarted(3000).getComponent().getClassName());
    }

    /** The home on its Mine tab, as a new visitor. */
    private static Activity mine() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.tv_tab_mine);
        // Lets the tab's content load for 1 s before a caller clicks into it.
        AppDriver.waitUntil(() -> false, 1000);
        return home;
    }

    /**
     * Clicks the view, follows the activity it starts within 3 s, then lets it run 1 s; T is
     * inferred from the caller's variable, so a wrong screen fails with ClassCastException there.
     */
    private static <T extends Activity> T open(Activity home, int id) throws Exception {
        AppDriver.click(home, id);
        T screen = AppDriver.follow(3000);
        AppDriver.waitUntil(() -> false, 1000);
        return screen;
    }

    /** Taps a pay point and, told that a visitor's records may be lost, goes on as a visitor. */
    private static void payRow(Activity a, int list, int position) {
        ListView lv = a.findViewById(list);
        // getChildAt counts only laid-out children, so the position must be a row on screen.
        lv.performItemClick(lv.getChildAt(position), position, 0);
        AppDriver.idle();
        // The dialog raised by the tap is the visitor warning; cancal continues as a visitor, and
        // the idle before it makes sure the dialog exists.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancal).performClick();
        AppDriver.idle();
    }

    /** The SMS the app hands to the SMS app. */
    private static Intent nextSms() throws InterruptedException {
        Intent[] sms = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // consumes each intent, so every call returns the next one started.
        assertTrue(AppDriver.waitUntil(() -> (sms[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(Intent.ACTION_SENDTO, sms[0].getAction());
        return sms[0];
    }

    /** The stand-in server's record of the signed-in user. */
    private static Store.User user(Activity a) {
        User local = new UserDao(a).select();
        assertNotNull(local);
        // The server user is looked up by the server id kept in the local record; assertNotNull
        // fails early when nobody is stored.
        return StubServer.get().store().users.get(local.getSuserid());
    }

    /** The user's orders on the stand-in server, the latest first. */
    private static List<Store.Order> orders(Activity a) {
        int id = user(a).id;
        Store store = StubServer.get().store();
        List<Store.Order> out = new ArrayList<>();
        synchronized (store) {
            // Inserting at index 0 reverses the store's list order, and the copy is taken under
            // the store's lock.
            for (Store.Order o : store.orders) if (o.user == id) out.add(0, o);
        }
        return out;
    }
}
