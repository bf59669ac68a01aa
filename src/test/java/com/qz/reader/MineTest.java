/*
 * Robolectric tests that drive the app's Mine tab and the screens it reaches, against an
 * in-process stub server whose Store holds users, books, orders, reviews and notes. Most tests
 * start the home as a visitor through AppDriver, then either seed the signed-in user's Store
 * record or read it back. They click through the real views and check both the screen's text and
 * the server's records. All tests share the one StubServer store, so seeding is grouped under
 * synchronized(store()), and the test that raises versionCode restores it in a finally block.
 */
package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.BookPlazaActivity;
import com.beltetec.reader.newui.activity.BookReviewActivity;
import com.beltetec.reader.newui.activity.EventsActivity;
import com.beltetec.reader.newui.activity.JifenStoreActivity;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.newui.activity.MessageActivity;
import com.beltetec.reader.newui.activity.MessageDetailsActivity;
import com.beltetec.reader.newui.activity.MineBookReviewActivity;
import com.beltetec.reader.newui.activity.MineMessageActivity;
import com.beltetec.reader.newui.activity.OpenVipActivity;
import com.beltetec.reader.newui.activity.RechargeActivity;
import com.beltetec.reader.newui.activity.RecordActivity;
import com.beltetec.reader.newui.activity.UPushLaunchActivity;
import com.beltetec.reader.newui.activity.WebViewActivity;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.EditPersonalDataActivity;
import com.beltetec.reader.ui.activity.FeedBackActivity;
import com.beltetec.reader.ui.activity.LaunchActivity;
import com.beltetec.reader.ui.activity.LoginNewActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.activity.SettingActivity;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.Store;

/** The Mine tab and what it opens, sign-in, pages, push. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Every call returns the store of the StubServer singleton, so all tests read and write the
     * same records.
     */
    private static Store store() {
        return StubServer.get().store();
    }

    /** The server's account of the signed-in user. */
    private static Store.User me(Activity a) {
        // The lookup key is the session id the app saved in its shared preferences, read with an
        // empty-string default.
        return store().sessions.get((String) SPUtils.get(a, "session_id", ""));
    }

    /** A visitor on the home's Mine tab. */
    private static Activity mineTab() throws Exception {
        // The Mine tab is a tab inside the home, so the home activity itself is returned rather
        // than a newly started one.
        Activity home = AppDriver.homeAsVisitor();
        AppDriver.click(home, R.id.tv_tab_mine);
        return home;
    }

    /**
     * T is inferred from the caller's assignment; if the screen that opens has a different class,
     * the unchecked cast fails with a ClassCastException at that assignment.
     */
    private static <T extends Activity> T open(Activity from, int id) throws Exception {
        AppDriver.click(from, id);
        return AppDriver.follow(3000);
    }

    private static boolean shows(Activity a, String text) throws InterruptedException {
        // Polls for up to 5000 ms over all texts joined into one string, so the match is a
        // substring: "345" also matches a text such as "1345".
        return AppDriver.waitUntil(() -> AppDriver.texts(a).toString().contains(text), 5000);
    }

    /** The Mine tab shows the server's coins and membership (15) and opens help. */
    @Test
    public void mineShowsCoinsAndVipFromTheServer() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store.User u = me(home);
        // The record is seeded before the tab is clicked, so the tab's fetch sees these values;
        // duedate is in seconds, e.g. 1,700,000,000,000 ms becomes 1,700,000,000 s plus 864,000
        // (ten days) = "1700864000".
        synchronized (store()) {
            u.coin = 345;
            u.vip = 1;
            u.duedate = String.valueOf(System.currentTimeMillis() / 1000 + 10 * 86400);
        }
        AppDriver.click(home, R.id.tv_tab_mine);
        assertTrue(shows(home, "345"));
        assertTrue(AppDriver.texts(home).stream().anyMatch(t -> t.endsWith("到期")));
        // The tab also writes the fetched values into the local user table: the coins come back as
        // the string "345" and vip as the int 1.
        User stored = new UserDao(home).select();
        assertEquals("345", stored.getCoin());
        assertEquals(1, stored.getVip());

        WebViewActivity help = open(home, R.id.rl_help);
        assertEquals(UrlConstant.URL_HELP, shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Bought, recharged and read records (91) of the user. */
    @Test
    public void recordsListBuysRechargesAndReading() throws Exception {
        Activity home = mineTab();
        Store.User u = me(home);
        Store.Book book = store().books.get(1);
        // Three kinds of record are seeded together: a spend, a paid order pointing at the second
        // paypoint, and a read entry for the book. The order id "t" plus the user id differs for
        // each visitor, so orders from different tests don't collide.
        synchronized (store()) {
            Store.Spend s = new Store.Spend();
            s.event = "《" + book.name + "》第3章";
            s.coins = 30;
            s.time = System.currentTimeMillis();
            u.spent.add(s);
            Store.Order o = new Store.Order();
            o.id = "t" + u.id;
            o.user = u.id;
            o.paid = true;
            o.paypoint = store().paypoints.get(1).id;
            o.time = System.currentTimeMillis();
            store().orders.add(o);
            // The read entry is an array of the time, the first chapter's id and 0.
            u.read.put(book.id, new long[]{System.currentTimeMillis(), book.chapters.get(0).id, 0});
        }
        RecordActivity records = open(home, R.id.rl_record);
        assertTrue(shows(records, u.spent.get(0).event));
        AppDriver.click(records, R.id.tab_charge);
        // The charge tab is checked by the coin count of the paypoint that the seeded order refers
        // to.
        assertTrue(shows(records, String.valueOf(store().paypoints.get(1).coin)));
        AppDriver.click(records, R.id.tab_read);
        assertTrue(shows(records, book.name));
    }

    /** Letters and notices (98), my reviews (106), their messages (107, 108) and a reply (116). */
    @Test
    public void messagesShowLettersAndReviewRepliesAndReplyToThem() throws Exception {
        Activity home = mineTab();
        Store.User u = me(home);
        Store.Review rv = new Store.Review();
        Store.Reply p = new Store.Reply();
        // Ids are offset by the user's id (900000+, 910000+, 920000+), so each test's fresh
        // visitor gets ids no other visitor uses. The reply comes from user 1 and is addressed to
        // this user, and the type-3 note links the review and the reply.
        synchronized (store()) {
            rv.id = 900000 + u.id;
            rv.user = u.id;
            rv.book = store().books.get(0).id;
            rv.content = "好书一本";
            rv.time = System.currentTimeMillis();
            p.id = 910000 + u.id;
            p.user = 1;
            p.toUser = u.id;
            p.content = "说得好";
            p.time = System.currentTimeMillis();
            rv.replies.add(p);
            store().reviews.add(rv);
            Store.Note n = new Store.Note();
            n.id = 920000 + u.id;
            n.user = u.id;
            n.from = 1;
            n.type = 3;
            n.review = rv.id;
            n.reply = p.id;
            n.content = p.content;
            n.time = p.time;
            store().notes.add(n);
        }
        MineBookReviewActivity mine = open(home, R.id.rl_book_review);
        assertTrue(shows(mine, "好书一本"));
        // The chain runs from my reviews to that review's messages, and from there to one
        // message's details, each step waiting for the next activity.
        AppDriver.clickItem(mine.getWindow().getDecorView(), "好书一本");
        MessageActivity msg = AppDriver.follow(3000);
        assertTrue(shows(msg, "说得好"));
        AppDriver.clickItem(msg.getWindow().getDecorView(), "说得好");
        MessageDetailsActivity detail = AppDriver.follow(3000);
        assertTrue(shows(detail, "说得好"));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("谢谢");
        AppDriver.click(detail, R.id.btn_submit);
        // The reply is checked on the server, where it has to be nested under the seeded reply p
        // rather than under the review.
        assertTrue(AppDriver.waitUntil(() -> p.replies.stream().anyMatch(q -> "谢谢".equals(q.content)), 5000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.scrollToText(detail.getWindow().getDecorView(), "谢谢"), 5000));
        // my own reply can be deleted (117), once confirmed
        assertTrue(AppDriver.waitUntil(() -> shown(detail.getWindow().getDecorView(), R.id.tv_delete) != null, 5000));
        shown(detail.getWindow().getDecorView(), R.id.tv_delete).performClick();
        // The confirmation dialog's ok button has to be pressed; the reply is gone from p.replies
        // only after that.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(AppDriver.waitUntil(() -> p.replies.stream().noneMatch(q -> "谢谢".equals(q.content)), 5000));

        MineMessageActivity messages = open(home, R.id.img_Emailas);
        AppDriver.click(messages, R.id.rl_letter);
        // No letter is seeded here, so this text must come from data the store already holds.
        assertTrue(shows(messages, "欢迎来到书城"));
    }

    /** The first shown view with the id under the root. */
    private static View shown(View v, int id) {
        // Depth-first and parent before children: the first view with the id whose isShown() is
        // true wins. isShown() also needs every ancestor to be visible. If no view matches, the
        // search returns null.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shelf's sign button signs in (93) once a day; the server refuses a second time. */
    @Test
    public void signInOncePerDay() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store.User u = me(home);
        // The sign button is on the home itself, not on the Mine tab.
        AppDriver.click(home, R.id.tv_sign);
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // The coin count is read from the server's record after the dialog shows, and it has to be
        // above zero. It is then looked for in the dialog's text.
        int coins = u.coin;
        assertTrue(coins > 0);
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(String.valueOf(coins)));
        assertTrue(AppDriver.texts(home).contains("已签到"));

        // Calling doSign directly sends a second sign request whatever state the button is now in.
        // The refusal toast, and the unchanged coin count, show that the server granted nothing.
        CommonUtil.doSign(home);
        AppDriver.toast("今天已经签到过了");
        assertEquals(coins, u.coin);
    }

    /** The points mall from this machine, the events (139) and a web page's actions. */
    @Test
    public void mallEventsAndWebPageActions() throws Exception {
        Activity home = mineTab();
        Store.User u = me(home);
        JifenStoreActivity mall = open(home, R.id.rl_store);
        String url = shadowOf((WebView) mall.findViewById(R.id.webview)).getLastLoadedUrl();
        // The session id is the first query parameter, and the "&" requires at least one more
        // parameter after it.
        assertTrue(url, url.startsWith(UrlConstant.URL_MALL + "?session_id=" + u.session + "&"));
        // Back asks the page first; a page with no back handler of its own (it answers false) is left
        mall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling lets the key handler's JavaScript evaluation run, so that a callback exists to
        // receive the page's answer.
        AppDriver.idle();
        shadowOf((WebView) mall.findViewById(R.id.webview)).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(mall.isFinishing());

        AppDriver.click(home, R.id.tv_tab_discover);
        assertTrue(AppDriver.scrollToText(home.getWindow().getDecorView(), "活动"));
        AppDriver.clickItem(home.getWindow().getDecorView(), "活动");
        EventsActivity events = AppDriver.follow(3000);
        // The discover tab's list may need scrolling before the entry is reachable, hence
        // scrollToText before clickItem.
        Store.Event event = store().events.get(0);
        assertTrue(shows(events, event.title));
        AppDriver.clickItem(events.getWindow().getDecorView(), event.title);
        WebViewActivity page = AppDriver.follow(3000);
        WebView web = page.findViewById(R.id.webview);
        String pageUrl = shadowOf(web).getLastLoadedUrl();
        assertTrue(pageUrl.contains(event.page));

        // the page's actions through its JS object
        Object js = shadowOf(web).getJavascriptInterface("ReaderWebObj");
        // webJsClick(int, String) is reached through reflection with setAccessible, so it is
        // called even if it isn't public. The int picks the action and the string is its argument.
        Method click = js.getClass().getDeclaredMethod("webJsClick", int.class, String.class);
        click.setAccessible(true);
        Store.Book book = store().books.get(2);
        // Action 8 with a book id puts that book on the user's shelf on the server, which the wait
        // checks.
        click.invoke(js, 8, String.valueOf(book.id));
        assertTrue(AppDriver.waitUntil(() -> u.shelf.containsKey(book.id), 5000));
        AppDriver.toast("加入书架成功");
        // the answer went to the page as a javascript: load, which Robolectric's WebView takes for
        // the page's address; on a device the page stays
        web.loadUrl(pageUrl);
        click.invoke(js, 1, String.valueOf(book.id));
        Intent detail = AppDriver.nextStarted(2000);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Indexed by action minus one. A null entry is skipped: action 1 is checked just above,
        // and action 8 is the shelf action.
        Class<?>[] screens = {null, PaymentActivity.class, BookPlazaActivity.class, BookReviewActivity.class,
                JifenStoreActivity.class, MainNewUIActivity.class, OpenVipActivity.class, null, RechargeActivity.class, WebViewActivity.class};
        for (int action = 2; action <= 10; action++) {
            if (screens[action - 1] == null) continue;
            // Action 6 gets "3", action 10 gets the help URL, and every other action gets "6".
            // Each action has to start exactly the screen listed for it within 2000 ms.
            click.invoke(js, action, action == 6 ? "3" : action == 10 ? UrlConstant.URL_HELP : "6");
            Intent next = AppDriver.nextStarted(2000);
            assertEquals("action " + action, screens[action - 1].getName(), next.getComponent().getClassName());
        }
        Method share = js.getClass().getDeclaredMethod("share", String.class, String.class, String.class, String.class);
        share.setAccessible(true);
        // no share app here: the page hears of the failure on its platform
        share.invoke(js, "u", "t", "d", "i");
        AppDriver.toast("WEIXIN");
    }

    /** Nickname and sex (41), avatar upload as multipart (118). */
    @Test
    public void editProfileChangesNicknameSexAndAvatar() throws Exception {
        Activity home = mineTab();
        Store.User u = me(home);
        EditPersonalDataActivity edit = open(home, R.id.rl_header);
        AppDriver.click(edit, R.id.rl_edit_nickname);
        // The latest dialog is the nickname dialog the click just opened. The saved nickname is
        // checked on the server.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nickname)).setText("新的昵称");
        d.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitUntil(() -> "新的昵称".equals(u.nickname), 5000));

        AppDriver.click(edit, R.id.rl_edit_sex);
        d = ShadowDialog.getLatestDialog();
        // Choosing rl_boy and confirming stores the sex on the server as the string "0".
        d.findViewById(R.id.rl_boy).performClick();
        d.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppDriver.waitUntil(() -> "0".equals(u.sex), 5000));

        // A 40x40 PNG is written to the cache directory to serve as the picked image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // External storage is reported as mounted before the head click.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AppDriver.click(edit, R.id.rl_edit_head);
        Intent pickIntent = AppDriver.nextStarted(2000);
        Activity picker = AppDriver.start(pickIntent);
        // The picking screen starts a chooser for a result. The file's Uri is returned to that
        // screen, and its own result code and intent are then passed on to the edit screen.
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(edit).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String before = u.head_img;
        // The server's head_img has to change from its earlier value, and then the local user
        // table has to hold the same value.
        assertTrue(AppDriver.waitUntil(() -> u.head_img != null && !u.head_img.equals(before), 5000));
        assertTrue(AppDriver.waitUntil(() -> u.head_img.equals(new UserDao(edit).select().getHead_img()), 3000));
    }

    /** Version check (10) and its download, password change (44), cache, reminder time, logout. */
    @Test
    public void settingsCheckVersionChangePasswordClearCacheAndLogOut() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store.User u = me(home);
        synchronized (store()) {
            u.coin = 345;
        }
        AppDriver.click(home, R.id.tv_tab_mine);
        assertTrue(shows(home, "345"));
        int version = store().versionCode;
        // The server keeps the password in the form createSign gives, so the old and new passwords
        // are set and compared in that form.
        u.password = StringUtils.createSign("oldpass1");
        SettingActivity settings;
        try {
            // A version one higher makes the settings screen flag a new version. The finally block
            // restores it, so later tests see the old value even if the wait fails.
            store().versionCode = version + 1;
            settings = open(home, R.id.rl_setting);
            assertTrue(AppDriver.waitUntil(() -> settings.findViewById(R.id.iv_has_new_version).getVisibility() == View.VISIBLE, 5000));
        } finally {
            store().versionCode = version;
        }
        AppDriver.click(settings, R.id.rl_update_version);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(AppDriver.texts(update.getWindow().getDecorView()).contains("V1"));
        // the one-line description is listed
        assertTrue(AppDriver.texts(update.getWindow().getDecorView()).contains(store().versionDesc));
        // the stand-in's download is no apk signed as this app: it is dropped and nothing installed
        update.findViewById(R.id.btn_download).performClick();
        // After the download the dialog closes, and no activity (such as an installer) starts
        // within 500 ms.
        assertTrue(AppDriver.waitUntil(() -> !update.isShowing(), 5000));
        assertNull(AppDriver.nextStarted(500));
        // The download directory under the SD card path must then hold no files.
        File[] apks = new File(com.beltetec.reader.util.SDCardUtils.getSDCardPath() + ".Zhuoyireaderapk_").listFiles();
        assertEquals(0, apks.length);

        // a wrong current password is refused, the right one changes it
        changePassword(settings, "wrongpw1", "newpass1");
        AppDriver.toast("当前密码输入错误！！");
        // Both calls reuse the same settings screen. Only the second one, with the correct current
        // password, changes the server's stored password.
        changePassword(settings, "oldpass1", "newpass1");
        AppDriver.toast("密码修改成功！！");
        assertEquals(StringUtils.createSign("newpass1"), u.password);

        AppDriver.click(settings, R.id.rl_remind_time);
        Dialog time = ShadowDialog.getLatestDialog();
        android.widget.TimePicker picker = time.findViewById(R.id.time_picker);
        // The picked time is saved zero-padded as "21:05" under calendar_remind_time, and the
        // screen shows it too.
        picker.setHour(21);
        picker.setMinute(5);
        time.findViewById(R.id.tv_ok).performClick();
        assertEquals("21:05", SPUtils.get(settings, "calendar_remind_time", ""));
        assertTrue(AppDriver.texts(settings).contains("21:05"));

        // A file made in the cache directory shows whether clearing the cache really removes
        // files.
        File cached = new File(settings.getCacheDir(), "old.bin");
        new FileOutputStream(cached).close();
        AppDriver.click(settings, R.id.rl_clear_cache);
        assertFalse(cached.exists());

        AppDriver.click(settings, R.id.tv_exit_login);
        // Logging out opens the login screen, empties the local user table and the saved session
        // id. The home left in the background stops showing the old coins.
        LoginNewActivity login = AppDriver.follow(3000);
        assertNull(new UserDao(login).select());
        assertEquals("", SPUtils.get(login, "session_id", ""));
        // the Mine tab no longer shows the coins of the account that left
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.texts(home).contains("345"), 3000));
    }

    /**
     * The new password is typed twice with the same value, so a mismatch between the two fields
     * can't be why a change is refused. The caller checks the outcome through the toast.
     */
    private static void changePassword(Activity settings, String old, String now) {
        AppDriver.click(settings, R.id.rl_modify_password);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_password)).setText(old);
        ((EditText) d.findViewById(R.id.et_password_new)).setText(now);
        ((EditText) d.findViewById(R.id.et_password_new_again)).setText(now);
        d.findViewById(R.id.btn_save).performClick();
    }

    /** Feedback (45); an empty one is refused. */
    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        Activity home = mineTab();
        FeedBackActivity feedback = open(home, R.id.rl_feedback);
        // The size is taken before sending, so the wait only passes once the filled-in feedback
        // has been added.
        int before = store().feedbacks.size();
        AppDriver.click(feedback, R.id.btn_send);
        AppDriver.toast("反馈内容不能为空！");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("第二章有错字");
        AppDriver.click(feedback, R.id.btn_send);
        assertTrue(AppDriver.waitUntil(() -> store().feedbacks.size() > before, 5000));
        // The stored entry has to end with the text, so the server may put other fields in front
        // of it.
        assertTrue(store().feedbacks.get(store().feedbacks.size() - 1).endsWith("第二章有错字"));
        // the answer reaches the screen, which thanks the reader
        assertTrue(AppDriver.dialogShows("十分感谢您的反馈"));
    }

    /** A tapped push goes through the launcher when home is not open, else straight to its screen. */
    @Test
    public void pushTapOpensItsScreen() throws Exception {
        // Only the server is started, so no home activity is open for the first push.
        AppDriver.startServer();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UPushLaunchActivity.class)
                .putExtra("body", "{\"extra\":{\"action_id\":\"9\",\"action\":\"\"}}");
        AppDriver.start(push);
        Intent launch = AppDriver.nextStarted(3000);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(9, launch.getIntExtra("action_id", 0));

        Activity home = AppDriver.homeAsVisitor();
        // the launcher hands the action to the home, which opens the reviews
        AppDriver.start(launch);
        AppDriver.follow(8000);
        assertEquals(BookReviewActivity.class.getName(), AppDriver.nextStarted(3000).getComponent().getClassName());

        // With the home already open, action 6 skips the launcher and starts MineMessageActivity
        // directly.
        AppDriver.start(new Intent(home, UPushLaunchActivity.class)
                .putExtra("body", "{\"extra\":{\"action_id\":\"6\",\"action\":\"\"}}"));
        assertEquals(MineMessageActivity.class.getName(), AppDriver.nextStarted(3000).getComponent().getClassName());
    }
}
