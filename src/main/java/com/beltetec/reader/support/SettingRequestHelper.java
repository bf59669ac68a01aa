/*
 * Builds requests to the server's base URL for launch reporting, update checks, feedback and
 * launch events, and adds each one to the application's shared request queue. Each request gets an
 * anonymous callback that supplies the form parameters and passes the result or error on to the
 * caller's callback. Every request sends a "funid" that selects the server operation, plus the
 * device uuid, and adds the stored session_id only when it is non-empty. Only the launch report
 * also writes to local storage: it saves the returned Setting, updates the logged-in user and
 * stores a preference flag. Results arrive later through the callbacks; no method returns
 * anything.
 */
package com.beltetec.reader.support;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.setting.FeedBack;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.setting.interactor.LaunchReport;
import com.beltetec.reader.domain.setting.interactor.SendFeedBack;
import com.beltetec.reader.domain.setting.interactor.UpdateVersion;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.bean.LaunchEvent;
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
import com.beltetec.reader.util.ScreenUtils;
import com.beltetec.reader.util.StringUtils;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置相关请求Helper
 */
public class SettingRequestHelper {
    /**
     * 启动统计
     */
    public static void launchReport(final Context context, final LaunchReport.Callback callback) {
        // Setting.class is the type the request delivers to onResponse; the anonymous callback
        // both builds the parameters and handles the result.
        HPGsonRequest<Setting> request = new HPGsonRequest<Setting>(context,
                Request.Method.POST,
                UrlConstant.URL_BASE, Setting.class, new IRequestCallback<Setting>() {
            @Override
            public void onResponse(Setting response) {
                // The caller is told before the status check, so it also sees null or
                // non-zero-status responses. Local storage is written only when the status is 0.
                callback.onLaunchReportLoaded(response);
                if (response != null && response.getStatus() == 0) {
                    SettingDao settingDao = new SettingDao(context);
                    settingDao.add(response);

                    // 已登录时用服务器返回的金币、vip等信息更新本地用户
                    String session_id = (String) SPUtils.get(context, "session_id", "");
                    // Updating needs both a stored session and a non-null coin value. If no user
                    // row is found, the server's coin, vip and coupon values are dropped.
                    if(!StringUtils.isNullOrEmpty(session_id) && response.getCoin() != null) {
                        UserDao userDao = new UserDao(context);
                        User user = userDao.select();
                        if (user != null) {
                            user.setCoin(response.getCoin());
                            user.setVip(response.getVip());
                            user.setCoupon_read(response.getCoupon_read());
                            userDao.update(user);

                        }
                    }

                    // A global_type of 0 keeps the existing preference. A value of 2 stores 2, and
                    // any other non-zero value (1 or 3, say) stores 1.
                    if (response.getGlobal_type() != 0) {
                        if (response.getGlobal_type() == 2) {
                            SPUtils.put(context, "user_like_selected", 2);
                        } else {
                            SPUtils.put(context, "user_like_selected", 1);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError(error);
            }

            @Override
            public Map<String, String> getRequestParams() {
                // A fresh map is built on every call, so values such as the session and screen
                // size are read when the parameters are gathered, not when the request is created.
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "9");
                params.put("channel", AppUtils.getChannelId(context));
                params.put("uuid", AppUtils.getUID(context));
                params.put("imei", AppUtils.getDeviceId(context));
                params.put("imsi", AppUtils.getImsi(context));
                // The push registration id is sent only for a logged-in user; anonymous launches
                // omit device_token entirely.
                if (CommonUtil.isLogin(context,false)) {
                    params.put("device_token", PushAgent.getInstance(context).getRegistrationId());
                }
                params.put("os", Build.VERSION.RELEASE);
                params.put("mac", AppUtils.getMac(context));
                params.put("brand", Build.MODEL);
                // Width and height are joined with an underscore, for example a 1080 by 1920
                // screen gives "1080_1920".
                params.put("resolution", ScreenUtils.getScreenWidth(context) + "_" + ScreenUtils.getScreenHeight(context));
                params.put("versionName", AppUtils.getVersionName(context));
                params.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
                // The session is read from SharedPreferences again here, separately from the check
                // in onResponse, so the two may see different values if the login changes in
                // between.
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if(!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id",session_id);
                }
                return params;
            }
        });

        // Adding to the queue only schedules the request. onResponse or onErrorResponse runs
        // later, so the caller must not expect stored data to be updated when this method returns.
        ReaderApplication.getRequestQueue().add(request);
    }



    /**
     * 检查应用更新
     */
    public static void updateVersion(final Context context, final UpdateVersion.Callback callback) {
        HPGsonRequest<VersionForUpdate> request = new HPGsonRequest<VersionForUpdate>(context,
                Request.Method.POST,
                UrlConstant.URL_BASE, VersionForUpdate.class, new IRequestCallback<VersionForUpdate>() {
            @Override
            public void onResponse(VersionForUpdate response) {
                // The VersionForUpdate is passed on unchanged and nothing is stored locally,
                // unlike the launch report.
                callback.onLaunchReportLoaded(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onConnectionError(error);
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The parameters are limited to operation 10, the channel, the uuid, the optional
                // session and the current version code as a string.
                params.put("funid", "10");
                params.put("channel", AppUtils.getChannelId(context));
                params.put("uuid", AppUtils.getUID(context));

                String session_id = (String) SPUtils.get(context, "session_id", "");
                if(!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id",session_id);
                }

                params.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
                return params;
            }
        });

        ReaderApplication.getRequestQueue().add(request);
    }

    public static void sendFeedBack(final Context context, final SendFeedBack.Callback callback, final FeedBack feedBack) {
        // The factory takes the callback first and the context last. The response reaches
        // onResponse as a raw JSONObject, not a parsed bean.
        HPJsonRequest request = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSendSucceed(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is not passed on, so the caller learns only that sending failed,
                // not why.
                callback.onConnectionError();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "45");
                params.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if(!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id",session_id);
                }
                // The content is read from feedBack when the parameters are gathered, so feedBack
                // must be non-null and should not be changed before the request is sent.
                params.put("content",feedBack.getContent());

                return params;
            }
        }, context);

        ReaderApplication.getRequestQueue().add(request);
    }

    public static void luanchEvent(final Context context, final IResponseCallBack<LaunchEvent> callBack) {
        // This mirrors the launch report's request setup but uses the generic IResponseCallBack
        // instead of an interactor-specific callback.
        HPGsonRequest<LaunchEvent> request = new HPGsonRequest<LaunchEvent>(context,Request.Method.POST, UrlConstant.URL_BASE, LaunchEvent.class, new IRequestCallback<LaunchEvent>(){

            @Override
            public void onResponse(LaunchEvent response) {
                callBack.onResponse(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is wrapped in a DataError, because IResponseCallBack reports
                // failures in that type.
                callBack.onErrorResponse(new DataError(error));
            }

            @Override
            public Map<String, String> getRequestParams() {
                // Only the operation id, the uuid and the optional session are sent; no device or
                // version details are included.
                Map<String, String> params = new HashMap<String, String>();
                params.put("funid", "135");
                params.put("uuid", AppUtils.getUID(context));

                String session_id = (String) SPUtils.get(context, "session_id", "");
                if(!StringUtils.isNullOrEmpty(session_id)) {
                    params.put("session_id",session_id);
                }

                return params;
            }
        });

        // Like the other methods, this returns at once; the LaunchEvent reaches the caller only
        // through callBack.
        ReaderApplication.getRequestQueue().add(request);
    }
}
