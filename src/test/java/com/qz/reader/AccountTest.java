package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.ui.activity.ForgetActivity;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.LoginNewActivity;
import com.beltetec.reader.ui.activity.RegisterActivity;
import com.beltetec.reader.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Store;

/** Logging in by SMS code, password, registering, forgotten password, third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static Store store() {
        return StubServer.get().store();
    }

    private static String newPhone() {
        return "1390000" + (1000 + (int) (Math.random() * 8999));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Hands the result the finished child set back to the activity that started it. */
    private static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.idle();
    }

    /** The stored user is the server's account of the phone, with its session. */
    private static void assertSignedIn(Activity a, String phone) {
        Store.User account = store().userByPhone(phone);
        User stored = new UserDao(a).select();
        assertEquals(account.id, stored.getSuserid());
        assertEquals(account.session, SPUtils.get(a, "session_id", ""));
    }

    /** Phone and SMS code (6, 136) on the login screen; an empty number and a wrong code are refused; third-party sign-in reports its error. */
    @Test
    public void codeLoginOnTheLoginScreen() throws Exception {
        AppDriver.launch();
        LoginNewActivity login = AppDriver.follow(8000);

        // no WeChat app on this device: the sign-in reports its error and nobody is signed in
        AppDriver.click(login, R.id.img_wechat);
        AppDriver.toast("授权失败");
        assertNull(new UserDao(login).select());

        AppDriver.click(login, R.id.tv_login_get_code);
        AppDriver.toast("手机号不能为空");

        String phone = newPhone();
        type(login, R.id.et_login_phone, phone);
        AppDriver.click(login, R.id.tv_login_get_code);
        assertTrue(AppDriver.waitUntil(() -> store().smsCodes.containsKey(phone), 5000));
        String code = store().smsCodes.get(phone);
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        AppDriver.click(login, R.id.btn_login_phone);
        AppDriver.toast("验证码错误");
        assertNull(new UserDao(login).select());

        type(login, R.id.et_login_code, code);
        AppDriver.click(login, R.id.btn_login_phone);
        MainNewUIActivity home = AppDriver.follow(8000);
        assertSignedIn(home, phone);
        assertEquals(false, SPUtils.get(home, "is_first_launch_1.5", true));
    }

    /** Register (6, 4) and log in by password (2); switch account, reset the forgotten password (5) and log in with it. */
    @Test
    public void registerThenResetPasswordAndLogIn() throws Exception {
        AppDriver.launch();
        LoginNewActivity start = AppDriver.follow(8000);
        AppDriver.click(start, R.id.tv_login_account);
        LoginActivity login = AppDriver.follow(3000);
        AppDriver.click(login, R.id.tv_right_text);
        RegisterActivity register = AppDriver.follow(3000);

        AppDriver.click(register, R.id.btn_obtain_auth_code);
        AppDriver.toast("请输入手机号码");
        String phone = newPhone();
        type(register, R.id.et_phone_number, phone);
        AppDriver.click(register, R.id.btn_obtain_auth_code);
        assertTrue(AppDriver.waitUntil(() -> store().smsCodes.containsKey(phone), 5000));
        String code = store().smsCodes.get(phone);
        type(register, R.id.et_pass_word, "first123");
        type(register, R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        AppDriver.click(register, R.id.btn_register);
        AppDriver.toast("验证码错误");
        assertNull(store().userByPhone(phone));

        type(register, R.id.et_auth_code, code);
        AppDriver.click(register, R.id.btn_register);
        assertTrue(AppDriver.waitUntil(register::isFinishing, 5000));
        // the new account logs in with its password at once
        returnResult(register, login);
        assertTrue(AppDriver.waitUntil(login::isFinishing, 5000));
        returnResult(login, start);
        MainNewUIActivity home = AppDriver.follow(3000);
        assertSignedIn(home, phone);

        // switch account: the user goes offline, then forgets the password
        AppDriver.click(home, R.id.tv_tab_mine);
        AppDriver.click(home, R.id.b_change_count);
        LoginNewActivity again = AppDriver.follow(3000);
        assertNull(new UserDao(again).select());
        AppDriver.click(again, R.id.tv_login_account);
        LoginActivity login2 = AppDriver.follow(3000);
        AppDriver.click(login2, R.id.tv_forget_go);
        ForgetActivity forget = AppDriver.follow(3000);
        type(forget, R.id.et_forget_phone, phone);
        AppDriver.click(forget, R.id.tv_forget_get_code);
        assertTrue(AppDriver.waitUntil(() -> store().smsCodes.containsKey(phone), 5000));
        type(forget, R.id.et_forget_code, store().smsCodes.get(phone));
        type(forget, R.id.et_forget_password, "second123");
        AppDriver.click(forget, R.id.btn_forget_submit);
        assertTrue(AppDriver.waitUntil(forget::isFinishing, 5000));

        type(login2, R.id.et_user_name, phone);
        type(login2, R.id.et_pass_word, "first123");
        AppDriver.click(login2, R.id.btn_login);
        AppDriver.toast("帐号或密码错误");
        assertFalse(login2.isFinishing());
        type(login2, R.id.et_pass_word, "second123");
        AppDriver.click(login2, R.id.btn_login);
        assertTrue(AppDriver.waitUntil(login2::isFinishing, 5000));
        returnResult(login2, again);
        // opened from the Mine tab, the login screen goes back there
        assertTrue(again.isFinishing());
        assertSignedIn(again, phone);
    }
}
