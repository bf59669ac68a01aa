/*
 * Sends the account calls to UrlConstant.URL_BASE through the shared Volley queue and reports each
 * result to the caller's callback. The calls cover verification codes, phone-code login, password
 * login, third-party login, one-key login, registration, password reset and automatic
 * registration. The three calls answered with a User (loginByCode, login and thirdpartyLogin) also
 * persist the account when the reply has status 0. They write the user through UserDao, plus its
 * buy_books through BuyBookDao when no local user existed, and then store session_id in SPUtils
 * for later requests to send. Those three and register also turn the saved user_like_selected
 * preference into a sex parameter and attach any saved select_category. The methods hold no state
 * of their own; they share only the local database and the SPUtils values.
 */
package com.beltetec.reader.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.SubmitForget;
import com.beltetec.reader.domain.login.interactor.SubmitLogin;
import com.beltetec.reader.domain.login.interactor.SubmitRegister;
import com.beltetec.reader.domain.login.interactor.SubmitThirdLogin;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.AutoRegister;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description : 封装用户登录注册请求
 */
public class LoginRequestHelper {

    //获取验证码
    public static void obtainAuthCode(final GetAuthCode.Callback callback, final String phoneNumber, final Context context) {
        // Requests a code for the phone number sent as userid with funid 6; this call never
        // attaches session_id.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The raw JSON reply goes to the callback unparsed, so any error status inside it
                // is left for the caller to read.
                callback.onAuthCodeLode(jsonObject);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "6");
                params.put("userid", phoneNumber);
                params.put("uuid", AppUtils.getUID(context));
                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }


    /**
     * 登录方法
     *
     * @param context
     * @param user_name 手机号码
     * @param pass_code 验证码
     * @param callBack  回调监听
     */
    public static void loginByCode(final Context context, final String user_name, final String pass_code, final IResponseCallBack<User> callBack) {
        // Parses the reply into a User. The caller is told before anything is saved, so code run
        // synchronously inside callBack.onResponse still sees the previous local user and
        // session_id.
        HPGsonRequest<User> userHPGsonRequest = new HPGsonRequest<User>(context, Request.Method.POST, UrlConstant.URL_BASE, User.class, new IRequestCallback<User>() {
            @Override
            public void onResponse(User user) {
                callBack.onResponse(user);
                // Only status 0 leads to saving; any other status reaches the caller but leaves
                // UserDao, BuyBookDao and SPUtils untouched.
                if (user.getStatus() == 0) {
                    UserDao userDao = new UserDao(context);
                    // First account on this device: the user is stored, then each bought book in
                    // the reply is linked to it with setUser before BuyBookDao adds it; a null
                    // list skips that step.
                    if (userDao.select() == null) {
                        userDao.add(user);
                        // getBuy_books is cast to List<BuyBook> without a check, so the loop below
                        // depends on the reply holding BuyBook items.
                        List<BuyBook> buy_books = (List<BuyBook>) user.getBuy_books();

                        if (buy_books != null) {
                            BuyBookDao buyBookDao = new BuyBookDao(context);
                            for (BuyBook book : buy_books) {
                                book.setUser(user);
                                buyBookDao.add(book);
                            }
                        }
                    } else {
                        // A local user already exists. A matching suserid refreshes it through
                        // CommonUtil.updateUser. A different one replaces it: UserDao is cleared
                        // and the new user added, and in that branch the reply's buy_books are not
                        // written.
                        if (userDao.select().getSuserid() == user.getSuserid()) {   //如果当前登录用户登录过，更新用户信息
                            CommonUtil.updateUser(context, user);
                        } else {
                            userDao.deleteAll();
                            userDao.add(user);
                        }
                    }
                    // Saved after the database work, so the next request built by these helpers
                    // sends this value as session_id.
                    SPUtils.put(context, "session_id", user.getSession_id());
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the other methods here, the VolleyError is wrapped in a DataError and
                // passed on, so this caller receives failure details instead of a bare connection
                // error.
                DataError dataError = new DataError(volleyError);
                callBack.onErrorResponse(dataError);
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Phone-code login: the phone goes under phone and the code under code, not under
                // the userid and identifycode keys used by register.
                params.put("funid", "136");
                params.put("phone", user_name);
                params.put("code", pass_code);
                params.put("uuid", AppUtils.getUID(context));
                params.put("channel", AppUtils.getChannelId(context));
                String select_string = (String) SPUtils.get(context, "select_category", "");
                int selected = (int) SPUtils.get(context, "user_like_selected", 0);
                // The locally saved user_like_selected value and the server's sex field are
                // numbered differently. Stored 1 is sent as 0 and stored 2 as 1. Anything else,
                // including the default 0 when nothing was saved, is sent as 2.
                if (selected == 1) {//本地保存的选择值转换为接口的sex取值
                    selected = 0;
                } else if (selected == 2) {
                    selected = 1;
                } else {
                    selected = 2;
                }
                params.put("sex", selected + "");
                // category is added only when a non-empty select_category was saved; otherwise the
                // key is absent.
                if (!StringUtils.isNullOrEmpty(select_string)) {
                    params.put("category", select_string);
                }
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                return params;
            }
        });
        ReaderApplication.getRequestQueue().add(userHPGsonRequest);
    }


    //注册
    public static void register(final SubmitRegister.Callback callback, final LoginUser user, final Context context) {
        // Registration with funid 4; the raw JSON reply goes to onRegisterSubmit, and every
        // failure becomes onConnectionError.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                callback.onRegisterSubmit(jsonObject);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "4");
                params.put("userid", user.getUser_name());
                // The password is passed through StringUtils.createSign before sending as
                // nickpassword, as in login and forgetPassword.
                params.put("nickpassword", StringUtils.createSign(user.getPass_word()));
                // identifycode is sent only when an auth code is set on the LoginUser.
                if (!StringUtils.isNullOrEmpty(user.getAuth_code())) {
                    params.put("identifycode", user.getAuth_code());
                }
                UserDao userDao = new UserDao(context);
                User localUser = userDao.select();
                // binding=1 is added only when a local user exists and its acc_type equals
                // "Guest"; with no local user or any other type, the key is absent.
                if (localUser != null) {
                    //游客账户注册时绑定
                    if (localUser.getAcc_type().equals("Guest")) {
                        params.put("binding", "1");
                    }
                }
                params.put("uuid", AppUtils.getUID(context));
                params.put("channel", AppUtils.getChannelId(context));
                String select_string = (String) SPUtils.get(context, "select_category", "");
                int selected = (int) SPUtils.get(context, "user_like_selected", 0);
                if (selected == 1) {//本地保存的选择值转换为接口的sex取值
                    selected = 0;
                } else if (selected == 2) {
                    selected = 1;
                } else {
                    selected = 2;
                }
                params.put("sex", selected + "");
                if (!StringUtils.isNullOrEmpty(select_string)) {
                    params.put("category", select_string);
                }
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }

                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }

    //登陆
    public static void login(final SubmitLogin.Callback callback, final LoginUser loginUser, final Context context) {
        // Password login. On status 0 the reply goes through the same save sequence as
        // loginByCode, and the callback again runs before the save.
        HPGsonRequest<User> loginRequest = new HPGsonRequest<User>(context, Request.Method.POST, UrlConstant.URL_BASE, User.class, new IRequestCallback<User>() {
            @Override
            public void onResponse(User user) {
                callback.onLoginSubmit(user);

                if (user.getStatus() == 0) {//保存登录信息，分两种情况：1,本地有账户信息，不是同一个账户，2，本地无信息
                    UserDao userDao = new UserDao(context);
                    if (userDao.select() == null) {
                        userDao.add(user);
                        List<BuyBook> buy_books = (List<BuyBook>) user.getBuy_books();

                        if (buy_books != null) {
                            BuyBookDao buyBookDao = new BuyBookDao(context);
                            for (BuyBook book : buy_books) {
                                book.setUser(user);
                                buyBookDao.add(book);
                            }
                        }
                    } else {
                        if (userDao.select().getSuserid() == user.getSuserid()) {   //如果当前登录用户登录过，更新用户信息
                            CommonUtil.updateUser(context, user);
                        } else {
                            userDao.deleteAll();
                            userDao.add(user);
                        }
                    }
                    SPUtils.put(context, "session_id", user.getSession_id());
                }

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures here are reduced to onConnectionError; unlike loginByCode, no DataError
                // is built.
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                // funid 2 with the account name as userid and the password passed through
                // createSign.
                params.put("funid", "2");
                params.put("userid", loginUser.getUser_name());
                params.put("nickpassword", StringUtils.createSign(loginUser.getPass_word()));
                params.put("uuid", AppUtils.getUID(context));
                params.put("channel", AppUtils.getChannelId(context));
                String select_string = (String) SPUtils.get(context, "select_category", "");
                int selected = (int) SPUtils.get(context, "user_like_selected", 0);
                if (selected == 1) {//本地保存的选择值转换为接口的sex取值
                    selected = 0;
                } else if (selected == 2) {
                    selected = 1;
                } else {
                    selected = 2;
                }
                params.put("sex", selected + "");
                if (!StringUtils.isNullOrEmpty(select_string)) {
                    params.put("category", select_string);
                }

                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                return params;
            }
        });
        ReaderApplication.getRequestQueue().add(loginRequest);
    }

    //第三方登陆
    public static void thirdpartyLogin(final SubmitThirdLogin.Callback callback, final LoginUser loginUser, final Context context) {
        // Third-party login: the reply is handled like login, and the callback runs before the
        // user and session_id are stored.
        HPGsonRequest<User> otherLoginRequest = new HPGsonRequest<User>(context, Request.Method.POST, UrlConstant.URL_BASE, User.class, new IRequestCallback<User>() {
            @Override
            public void onResponse(User user) {
                callback.onLoginSubmit(user);

                if (user.getStatus() == 0) {//保存登录信息，分两种情况：1,本地有账户信息，不是同一个账户，2，本地无信息
                    UserDao userDao = new UserDao(context);
                    if (userDao.select() == null) {
                        userDao.add(user);
                        List<BuyBook> buy_books = (List<BuyBook>) user.getBuy_books();

                        if (buy_books != null) {
                            BuyBookDao buyBookDao = new BuyBookDao(context);
                            for (BuyBook book : buy_books) {
                                book.setUser(user);
                                buyBookDao.add(book);
                            }
                        }
                    } else {
                        if (userDao.select().getSuserid() == user.getSuserid()) {   //如果当前登录用户登录过，更新用户信息
                            CommonUtil.updateUser(context, user);
                        } else {
                            userDao.deleteAll();
                            userDao.add(user);
                        }
                    }
                    SPUtils.put(context, "session_id", user.getSession_id());
                }

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                // funid 1. Identity comes from the LoginUser's userid, avatar, nickname and
                // accountType; no password is sent.
                params.put("funid", "1");
                params.put("channel", AppUtils.getChannelId(context));
                params.put("uuid", AppUtils.getUID(context));

                params.put("userid", loginUser.getUserid());
                params.put("avatar", loginUser.getAvatar());
                params.put("nickname", loginUser.getNickname());
                params.put("accounttype", loginUser.getAccountType());
                params.put("releToken", "");

                String select_string = (String) SPUtils.get(context, "select_category", "");
                int selected = (int) SPUtils.get(context, "user_like_selected", 0);
                if (selected == 1) {//本地保存的选择值转换为接口的sex取值
                    selected = 0;
                } else if (selected == 2) {
                    selected = 1;
                } else {
                    selected = 2;
                }
                params.put("sex", selected + "");
                if (!StringUtils.isNullOrEmpty(select_string)) {
                    params.put("category", select_string);
                }
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id", session_id);
                }
                return params;
            }
        });
        ReaderApplication.getRequestQueue().add(otherLoginRequest);
    }


    //一键登录
    public static void oneKeyLogin(final GetAuthCode.Callback callback, final Context context) {
        // funid 39 with only uuid and channel. It reuses GetAuthCode.Callback, so the reply
        // arrives through onAuthCodeLode like obtainAuthCode's.
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                callback.onAuthCodeLode(jsonObject);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "39");
                params.put("uuid", AppUtils.getUID(context));
                params.put("channel", AppUtils.getChannelId(context));
                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }


    /**
     * Password reset with funid 5. The new password from getNew_password, not getPass_word, goes
     * through StringUtils.createSign as nickpassword. identifycode is added only when an auth code
     * is set, and no session_id is sent.
     */
    public static void forgetPassword(final SubmitForget.Callback callback, final LoginUser user, final Context context) {
        HPJsonRequest hpJsonRequest = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                callback.onForgetSubmit(jsonObject);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "5");
                params.put("userid", user.getUser_name());
                params.put("nickpassword", StringUtils.createSign(user.getNew_password()));
                if (!StringUtils.isNullOrEmpty(user.getAuth_code())) {
                    params.put("identifycode", user.getAuth_code());
                }
                params.put("uuid", AppUtils.getUID(context));
                params.put("channel", AppUtils.getChannelId(context));
                return params;
            }
        }, context);
        ReaderApplication.getRequestQueue().add(hpJsonRequest);
    }


    //自动注册
    public static void autoRegister(final AutoRegister.AutoRegisterCallBack autoRegisterCallBack, final Context context) {
        // Parses the reply into a LoginUser rather than a User and saves nothing here. Storing the
        // result is left to registerSuccessed, and any Volley failure maps to registerFailed.
        HPGsonRequest<LoginUser> hpGsonRequest = new HPGsonRequest<LoginUser>(context, Request.Method.POST, UrlConstant.URL_BASE, LoginUser.class, new IRequestCallback<LoginUser>() {
            @Override
            public void onResponse(LoginUser loginUser) {
                autoRegisterCallBack.registerSuccessed(loginUser);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                autoRegisterCallBack.registerFailed();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                // funid 59 with only uuid and channel, so the device identity alone is sent.
                params.put("funid", "59");
                params.put("uuid", AppUtils.getUID(context));
                params.put("channel", AppUtils.getChannelId(context));
                return params;
            }
        });
        ReaderApplication.getRequestQueue().add(hpGsonRequest);
    }

}
