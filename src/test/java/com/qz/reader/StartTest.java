package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.HomeActivity;
import com.beltetec.reader.newui.activity.HomeBoyActivity;
import com.beltetec.reader.newui.activity.LoginAccountActivity;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.ui.activity.LaunchActivity;
import com.beltetec.reader.ui.activity.LoginNewActivity;
import com.beltetec.reader.ui.fragment.book.BookRackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The start from the launcher, first-run login, preferences and the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Splash, login on a first run, visitor login, home with its tabs; a later start goes home. */
    @Test
    public void firstRunLogsInAsVisitorThenLaterStartsGoHome() throws Exception {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof LaunchActivity);
        LoginNewActivity login = AppDriver.follow(8000);
        // the launch report (9) stored the server's settings
        assertNotNull(new SettingDao(login).select());
        assertTrue(AppDriver.texts(login).contains("游客登录"));

        AppDriver.click(login, R.id.tv_login_visitor);
        MainNewUIActivity home = AppDriver.follow(8000);
        assertEquals("Guest", new UserDao(home).select().getAcc_type());
        assertTrue(AppDriver.texts(home).containsAll(java.util.Arrays.asList("书架", "推荐", "发现", "我的")));

        // the recommend tab shows the stand-in's books
        AppDriver.click(home, R.id.tv_tab_recommend);
        String firstBook = StubServer.get().store().books.get(0).name;
        AppDriver.waitUntil(() -> false, 2000);
        assertTrue(AppDriver.scrollToText(home.getWindow().getDecorView(), firstBook));

        // with a stored user, the next start goes straight home
        AppDriver.launch();
        MainNewUIActivity again = AppDriver.follow(8000);
        // one shelf page, though the splash's action_id 1 asks for the shelf a second time
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BookRackFragment).count());
    }

    /** A new account by SMS code, then the reading preferences, then home. */
    @Test
    public void newAccountPicksPreferences() throws Exception {
        AppDriver.launch();
        LoginNewActivity login = AppDriver.follow(8000);
        AppDriver.click(login, R.id.tv_login_password);
        LoginAccountActivity account = AppDriver.follow(3000);

        String phone = "1380000" + (1000 + (int) (Math.random() * 8999));
        ((EditText) account.findViewById(R.id.et_account)).setText(phone);
        AppDriver.click(account, R.id.tv_request_code);
        assertTrue(AppDriver.waitUntil(() -> StubServer.get().store().smsCodes.containsKey(phone), 5000));
        ((EditText) account.findViewById(R.id.et_code)).setText(StubServer.get().store().smsCodes.get(phone));

        HomeActivity prefs = AppDriver.follow(8000);
        assertEquals(phone, StubServer.get().store().userByPhone(phone).phone);
        AppDriver.click(prefs, R.id.ll_Boy_head);
        HomeBoyActivity boy = AppDriver.follow(3000);
        // the categories (97) come from the stand-in
        String category = StubServer.get().store().categories.get(0).name;
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(boy).contains(category), 5000));
        AppDriver.click(boy, R.id.tv_v0);
        AppDriver.click(boy, R.id.btn_next);
        assertTrue(AppDriver.follow(8000) instanceof MainNewUIActivity);
    }
}
