/*
 * Sends the app's user-account calls (profile edits, password change, sign-in, monthly plan info,
 * payment, history and record lists, avatar upload, visitor login, unread count, recharge points)
 * to the server, and passes the replies to callbacks the caller supplies. Each static method wraps
 * an anonymous callback in one request object and adds it to the application-wide request queue,
 * then returns at once. The callback's getRequestParams returns form fields keyed by a numeric
 * funid, in most methods together with the device uuid and the stored session_id. Replies come
 * back later through that callback, either as a raw JSONObject or parsed by Gson into a bean. Only
 * visitorLogin writes the stored session_id; preferenceSetting does not send it, and every other
 * method reads it.
 */
package com.beltetec.reader.support;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.recharge.RechargeList;
import com.beltetec.reader.domain.user.BaoYueInfo;
import com.beltetec.reader.domain.user.SignInPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.AddSignIn;
import com.beltetec.reader.domain.user.interactor.BaoYue;
import com.beltetec.reader.domain.user.interactor.GetBaoYueInfo;
import com.beltetec.reader.domain.user.interactor.GetSignIn;
import com.beltetec.reader.domain.user.interactor.GetSignInPage;
import com.beltetec.reader.domain.user.interactor.ModifyPassword;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateNickname;
import com.beltetec.reader.domain.user.interactor.UpdateSex;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.newui.bean.Avator;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.CouponReadList;
import com.beltetec.reader.newui.bean.ExchangeResult;
import com.beltetec.reader.newui.bean.ReadHistory;
import com.beltetec.reader.newui.bean.RecordList;
import com.beltetec.reader.newui.bean.SignResponse;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPMultipartRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * User Request Helper 
 * 专门用于描述网络相关实现
 */
public class UserRequestHelper
{

	/**
	 * 更新UserNickname接口
	 * @param callback
	 * @param nickname
	 * @param context
	 */
	public static void updateNickname(final UpdateNickname.Callback callback,
		final String nickname, final Context context)
	{
		// HPRequest.getJsonRequest builds a request from the callback and context, and the reply
		// arrives as a JSONObject. That JSON is passed to the caller unread, so the caller must
		// check its fields to learn whether the nickname actually changed.
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					callback.onUpdateNicknameSucceed(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					// The VolleyError is dropped here, so the caller only learns that the call
					// failed, not why.
					callback.onConnectionError();
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> params = new HashMap<String, String>();
					// funid picks the server operation. updateSex uses the same value, 41, and
					// differs only in sending sex instead of nickname, so each call changes just
					// one field.
					params.put("funid", "41");
					params.put("nickname", nickname);
					// The parameters are built inside this callback, so uuid and session_id are
					// read whenever the request asks for its parameters, not when updateNickname
					// is called.
					params.put("uuid", AppUtils.getUID(context));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					// session_id defaults to empty when nothing is stored and is added only when
					// non-empty, so before any login the request carries just funid, nickname and
					// uuid.
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					return params;
				}
			}, context);
		// Adding to the shared queue starts the call asynchronously; this method returns before
		// either callback method runs.
		ReaderApplication.getRequestQueue().add(request);

	}

	/**
	 * 更新UserSex接口
	 * @param callback
	 * @param sex
	 * @param context
	 */
	public static void updateSex(final UpdateSex.Callback callback,
		final String sex, final Context context)
	{
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					callback.onUpdateSexSucceed(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onConnectionError();
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> params = new HashMap<String, String>();
					// Shares funid 41 with updateNickname; the sex string is sent exactly as
					// given, with no range check here.
					params.put("funid", "41");
					params.put("sex", sex);
					params.put("uuid", AppUtils.getUID(context));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					return params;
				}
			}, context);
		ReaderApplication.getRequestQueue().add(request);

	}

	/**
	 * 更改用户密码
	 * @param callback
	 * @param new_password
	 * @param old_password
	 * @param context
	 */
	public static void modifyPassword(final ModifyPassword.Callback callback,
		final String new_password, final String old_password,
		final Context context)
	{
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					callback.onModifyCallback(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onConnectionError();
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "44");
					// Both passwords go through StringUtils.createSign before they are put in the
					// map, so the server receives createSign's output rather than the strings
					// passed to this method.
					params.put("new_password",
						StringUtils.createSign(new_password));
					params.put("old_password",
						StringUtils.createSign(old_password));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					// uuid is added after session_id here, but the order does not matter because
					// the parameters are a HashMap.
					params.put("uuid", AppUtils.getUID(context));
					return params;
				}
			}, context);
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 签到接口
	 * @param callback
	 * @param context
	 */
	public static void signIn(final GetSignIn.Callback callback,
		final Context context)
	{

		// Sign-in action with funid 48. The raw JSON reply is handed to onGetPageSucceed without
		// any status check.
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					callback.onGetPageSucceed(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					// Unlike most JSON calls in this class, the VolleyError is forwarded so the
					// caller can inspect the failure.
					callback.onConnectionError(error);
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "48");
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					params.put("uuid", AppUtils.getUID(context));

					return params;
				}
			}, context);
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 签到页
	 * @param callback
	 * @param context
	 */
	public static void signInPage(final GetSignInPage.Callback callback,
		final Context context)
	{
		// HPGsonRequest receives the target class, so the reply reaches the callback already
		// parsed as a SignInPage. The POST method and UrlConstant.URL_BASE are stated explicitly
		// here, while the JSON helper fills them in itself.
		HPGsonRequest<SignInPage> request = new HPGsonRequest<SignInPage>(
			context, Request.Method.POST, UrlConstant.URL_BASE,
			SignInPage.class, new IRequestCallback<SignInPage>()
			{
				@Override
				public void onResponse(SignInPage signInPage)
				{
					callback.onGetPageSucceed(signInPage);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					// Failures are forwarded with the VolleyError attached, the same way as in
					// signIn.
					callback.onConnectionError(error);
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> map = new HashMap<String, String>();
					map.put("funid", "47");
					map.put("uuid", AppUtils.getUID(context));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						map.put("session_id", session_id);
					}
					return map;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 会员包月接口
	 * @param callback
	 * @param context
	 */
	public static void baoYue(final BaoYue.Callback callback,
		final Context context)
	{
		// Plain JSON call with funid 25 that sends only session and uuid. The reply goes to
		// onBaoYueSucceed unread.
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					callback.onBaoYueSucceed(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onConnectionError();
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "25");
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					params.put("uuid", AppUtils.getUID(context));

					return params;
				}

			}, context);
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 支付用户请求接口
	 * @param callback
	 * @param context
	 * @param type
	 * @param amount
	 */
	public static void payRequest(final PayRequest.Callback callback,
		final Context context, final int type, final int amount)
	{
		// Asks the server to open a payment. The reply JSON goes unread to onCallback, where the
		// caller must pick out any order data it needs for paySucceed.
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					callback.onCallback(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onConnectionError();
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "7");
					// type and amount are sent as decimal strings; for example, an amount of 600
					// becomes "600". Neither value is range-checked here.
					params.put("type", String.valueOf(type));
					params.put("amount", String.valueOf(amount));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					params.put("uuid", AppUtils.getUID(context));
					return params;
				}

			}, context);
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 支付 成功接口
	 * @param callback
	 * @param context
	 * @param type
	 * @param orderId
	 * @param amount
	 * @param result
	 * @param retCode
	 */
	public static void paySucceed(final PaySucceed.Callback callback,
		final Context context, final int type, final String orderId,
		final int amount, final int result, final String retCode)
	{
		// Reports the outcome of a payment. Besides the plain fields, it adds an md5 field
		// computed from the same values, so it has to be called with exactly the values that were
		// used for the payment.
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					callback.onCallback(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onConnectionError();
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "8");
					params.put("type", String.valueOf(type));
					params.put("orderid", orderId);
					params.put("amount", String.valueOf(amount));
					params.put("result", String.valueOf(result));
					// retCode is sent as a field but does not take part in the digest below.
					params.put("retcode", retCode);
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					/**
					 * md5 校验
					 */
					String paramV = "8" + type + orderId + amount + session_id
						+ result;
					// The digest input joins the literal "8" (which matches funid), type, orderId,
					// amount, session_id and result, in that order, with no separators. For type
					// 1, orderId "A1", amount 600, session_id "s" and result 0, the input is
					// "81A1600s0". Reordering or reformatting any of these fields changes the
					// digest.
					String md5 = StringUtils.genMd5Str(paramV);
					params.put("md5", md5);
					// uuid is added after the digest is built and is not part of it.
					params.put("uuid", AppUtils.getUID(context));
					return params;
				}

			}, context);
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 获取包月信息接口
	 * @param callback
	 * @param context
	 */
	public static void getBaoYueInfo(final GetBaoYueInfo.Callback callback,
		final Context context)
	{
		// Fetches monthly plan info with funid 26 and parses it straight into a BaoYueInfo. Errors
		// reach the caller without the VolleyError.
		HPGsonRequest<BaoYueInfo> request = new HPGsonRequest<BaoYueInfo>(
			context, Request.Method.POST, UrlConstant.URL_BASE,
			BaoYueInfo.class, new IRequestCallback<BaoYueInfo>()
			{
				@Override
				public void onResponse(BaoYueInfo baoYueInfo)
				{
					callback.onBaoYueSucceed(baoYueInfo);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onConnectionError();
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> map = new HashMap<String, String>();
					map.put("funid", "26");
					map.put("uuid", AppUtils.getUID(context));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						map.put("session_id", session_id);
					}
					return map;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 用户签到日添加接口
	 * @param callback
	 * @param context
	 * @param date
	 */
	public static void signInAdd(final AddSignIn.Callback callback,
		final Context context, final String date)
	{
		// Sign-in for a given day with funid 53. The error path forwards the VolleyError, as
		// signIn does.
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					callback.onAddSignInSucceed(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onConnectionError(error);
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "53");
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					params.put("uuid", AppUtils.getUID(context));
					// date is sent exactly as given; no format or range is checked before sending.
					params.put("date", date);
					return params;
				}
			}, context);
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 获得用户信息接口
	 * @param callback
	 * @param context
	 */
	public static void upDateUser(final UpdateUser.Callback callback,
		final Context context)
	{
		// Sends only funid 15, uuid and session_id, and passes the parsed User to the caller.
		// Nothing is stored locally here, unlike visitorLogin, which saves the returned user and
		// its session.
		HPGsonRequest<User> request = new HPGsonRequest<User>(context,
			Request.Method.POST, UrlConstant.URL_BASE, User.class,
			new IRequestCallback<User>()
			{
				@Override
				public void onResponse(User user)
				{
					callback.onUpdateUserSucceed(user);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onConnectionError(error);
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "15");
					params.put("uuid", AppUtils.getUID(context));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					return params;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 兑换码兑成界面接口
	 * @param callback
	 * @param context
	 * @param excode
	 */
	public static void rechargeCodeUsed(
		final IResponseCallBack<ExchangeResult> callback,
		final Context context, final String excode)
	{
		// Redeems an exchange code. Replies are parsed into ExchangeResult, and failures are
		// wrapped in the app's DataError before they reach the IResponseCallBack.
		HPGsonRequest<ExchangeResult> request = new HPGsonRequest<ExchangeResult>(
			context, Request.Method.POST, UrlConstant.URL_BASE,
			ExchangeResult.class, new IRequestCallback<ExchangeResult>()
			{
				@Override
				public void onResponse(ExchangeResult response)
				{
					callback.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callback.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "84");
					params.put("uuid", AppUtils.getUID(context));
					// channel is sent alongside excode; excode itself is passed through unchecked,
					// so an empty or null code is left for the server to reject.
					params.put("channel", AppUtils.getChannelId(context));
					params.put("excode", excode);
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					return params;
				}

				@Override
				protected Object clone() throws CloneNotSupportedException
				{
					return super.clone();
				}

			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 优惠券阅读列表界面接口
	 * @param context
	 * @param curr_page
	 * @param callBack
	 */
	public static void couponReadList(final Context context,
		final int curr_page, final IResponseCallBack<CouponReadList> callBack)
	{
		// The literal 1 is Volley's Request.Method.POST, so this is the same POST request as in
		// the methods that name the constant.
		HPGsonRequest<CouponReadList> request = new HPGsonRequest<CouponReadList>(
			context, 1, UrlConstant.URL_BASE, CouponReadList.class,
			new IRequestCallback<CouponReadList>()
			{
				@Override
				public void onResponse(CouponReadList response)
				{
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("funid", "95");
					map.put("uuid", AppUtils.getUID(context));
					// curr_page + "" turns the int into its decimal text, so page 2 is sent as
					// "2". No lower bound is enforced here.
					map.put("curr_page", curr_page + "");
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						map.put("session_id", session_id);
					}
					return map;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 获取用户账户记录接口
	 * @param context
	 * @param curr_page
	 * @param type
	 * @param callBack
	 */
	public static void recordList(final Context context, final int curr_page,
		final int type, final IResponseCallBack<RecordList> callBack)
	{
		// Paged account records with funid 91. type selects which records are meant, and both
		// numbers are sent as decimal text.
		HPGsonRequest<RecordList> request = new HPGsonRequest<RecordList>(
			context, 1, UrlConstant.URL_BASE, RecordList.class,
			new IRequestCallback<RecordList>()
			{
				@Override
				public void onResponse(RecordList response)
				{
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("funid", "91");
					map.put("uuid", AppUtils.getUID(context));
					map.put("curr_page", curr_page + "");
					map.put("type", type + "");
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						map.put("session_id", session_id);
					}
					return map;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 读取历史接口
	 * @param context
	 * @param curr_page
	 * @param type
	 * @param callBack
	 */
	public static void readHistory(final Context context, final int curr_page,
		final int type, final IResponseCallBack<ReadHistory> callBack)
	{
		// Sends the same funid 91 and the same four fields as recordList, so for equal arguments
		// the two requests differ only in the class the reply is parsed into, ReadHistory.
		HPGsonRequest<ReadHistory> request = new HPGsonRequest<ReadHistory>(
			context, 1, UrlConstant.URL_BASE, ReadHistory.class,
			new IRequestCallback<ReadHistory>()
			{
				@Override
				public void onResponse(ReadHistory response)
				{
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("funid", "91");
					map.put("uuid", AppUtils.getUID(context));
					map.put("curr_page", curr_page + "");
					map.put("type", type + "");
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						map.put("session_id", session_id);
					}
					return map;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 新签到接口
	 * @param context
	 * @param callBack
	 */
	public static void signNew(final Context context,
		final IResponseCallBack<SignResponse> callBack)
	{
		// Newer sign-in call with funid 93. It uses the generic IResponseCallBack with
		// SignResponse instead of a dedicated interactor callback.
		HPGsonRequest<SignResponse> request = new HPGsonRequest<SignResponse>(
			context, 1, UrlConstant.URL_BASE, SignResponse.class,
			new IRequestCallback<SignResponse>()
			{
				@Override
				public void onResponse(SignResponse response)
				{
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("funid", "93");
					map.put("uuid", AppUtils.getUID(context));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						map.put("session_id", session_id);
					}
					return map;
				}

			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 保存头像接口
	 * @param context
	 * @param file
	 * @param callBack
	 */
	public static void saveAvatar(final Context context, final File file,
		final IResponseCallBack<Avator> callBack)
	{

		// HPMultipartRequest takes the file together with the part name "avatar", plus the form
		// fields from getRequestParams, and parses the reply as Avator. A null or missing file is
		// not checked here.
		HPMultipartRequest<Avator> request = new HPMultipartRequest<Avator>(
			context, 1, UrlConstant.URL_BASE, Avator.class, "avatar", file,
			new IRequestCallback<Avator>()
			{
				@Override
				public void onResponse(Avator response)
				{
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "118");
					params.put("uuid", AppUtils.getUID(context));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}

					return params;
				}

			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 游客登录接口
	 * @param context
	 * @param callBack
	 */
	public static void visitorLogin(final Context context,
		final IResponseCallBack<User> callBack)
	{
		// Logs in as a visitor and also syncs local state: on a good reply it updates the stored
		// user and the session_id that every other request in this class sends.
		HPGsonRequest<User> request = new HPGsonRequest<User>(context,
			Request.Method.POST, UrlConstant.URL_BASE, User.class,
			new IRequestCallback<User>()
			{
				@Override
				public void onResponse(User user)
				{
					Log.d("login", "login success ----- ");
					// Local state changes only when a User was parsed and its status is 0. Any
					// other reply, including null, is still passed to the caller at the end, so
					// callers must check status themselves.
					if (user != null && user.getStatus() == 0)
					{

						UserDao userDao = new UserDao(context);

						// Three cases: with no stored user, the new one is added; with the same
						// suserid, the stored record is updated through CommonUtil; with a
						// different suserid, all stored users are deleted before the new one is
						// added.
						if (userDao.select() == null)
						{
							userDao.add(user);
						}
						else
						{
							if (userDao.select().getSuserid() == user
								.getSuserid())
							{
								CommonUtil.updateUser(context, user);
							}
							else
							{
								// Deleting before adding keeps the previous account's record from
								// staying next to the new one.
								userDao.deleteAll();
								userDao.add(user);
							}
						}
						// Saving the session_id here is what lets later calls in this class,
						// including this method's next call, attach a session.
						SPUtils.put(context, "session_id", user.getSession_id());
					}
					// Called on every parsed reply, after the local store and session have been
					// updated, so a caller reading stored data from the callback sees the new
					// values.
					callBack.onResponse(user);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					Log.d("login", "login fail ----- ");
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "79");

					// channel and uuid identify the install to the server even before any session
					// exists.
					params.put("channel", AppUtils.getChannelId(context));
					params.put("uuid", AppUtils.getUID(context));
					String category = (String) SPUtils.get(context,
						"select_category", "");
					// The stored preference is remapped before sending: 1 becomes 0, 2 becomes 1,
					// and anything else, including the default 0 when nothing is stored, becomes
					// 2. The cast expects the preference to have been stored as an Integer.
					int sex = (Integer) SPUtils.get(context, "user_like_selected",
						0);
					if (sex == 1)
					{
						sex = 0;
					}
					else if (sex == 2)
					{
						sex = 1;
					}
					else
					{
						sex = 2;
					}
					params.put("sex", sex + "");
					// category comes from the stored select_category and is sent only when
					// non-empty.
					if (!StringUtils.isNullOrEmpty(category))
					{
						params.put("category", category);
					}
					// A session saved by an earlier login is sent along, so logging in again
					// carries the existing session_id.
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					return params;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 用户偏好设置接口
	 * @param mContext
	 * @param callBack
	 * @param category
	 */
	public static void preferenceSetting(final Context mContext,
		final IResponseCallBack<BaseResopnse> callBack, final String category)
	{
		// Saves reading preferences with funid 134. It uses the caller's category rather than the
		// stored select_category that visitorLogin reads.
		HPGsonRequest<BaseResopnse> request = new HPGsonRequest<BaseResopnse>(
			mContext, 1, UrlConstant.URL_BASE, BaseResopnse.class,
			new IRequestCallback<BaseResopnse>()
			{
				@Override
				public void onResponse(BaseResopnse response)
				{
					callBack.onResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					// Only funid, sex and an optional category are sent; unlike the other methods
					// here, no uuid or session_id is added.
					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "134");

					// Same remapping as visitorLogin: stored 1 is sent as 0, 2 as 1, and any other
					// value, including the default 0, as 2.
					int sex = (Integer) SPUtils.get(mContext,
						"user_like_selected", 0);
					if (sex == 1)
					{
						sex = 0;
					}
					else if (sex == 2)
					{
						sex = 1;
					}
					else
					{
						sex = 2;
					}
					params.put("sex", sex + "");
					if (!StringUtils.isNullOrEmpty(category))
					{
						params.put("category", category);
					}
					return params;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}

	/**
	 * 获取未读消息数接口
	 * @param callback
	 * @param context
	 */
	public static void updateUnread(
		final IResponseCallBack<Integer> callback, final Context context)
	{
		// Always reports a number through onResponse, so the caller can show a badge without
		// handling errors itself.
		HPJsonRequest request = HPRequest.getJsonRequest(
			new IJsonRequestCallback()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					// optInt returns 0 when a key is absent or not numeric. So a reply with no
					// status counts as success, and a successful reply with no unread field
					// reports 0.
					if (response != null && response.optInt("status") == 0)
					{
						callback.onResponse(response.optInt("unread"));
					}
					else
					{
						callback.onResponse(0);
					}
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					// A network failure is reported as a count of 0 through onResponse, so this
					// method never calls the caller's onErrorResponse.
					callback.onResponse(0);
				}

				@Override
				public Map<String, String> getRequestParams()
				{

					Map<String, String> params = new HashMap<String, String>();
					params.put("funid", "141");
					params.put("uuid", AppUtils.getUID(context));
					String session_id = (String) SPUtils.get(context,
						"session_id", "");
					if (!StringUtils.isNullOrEmpty(session_id))
					{
						params.put("session_id", session_id);
					}
					return params;
				}
			}, context);
		ReaderApplication.getRequestQueue().add(request);

	}

	/**
	 * 获取充值点接口
	 * @param mContext
	 * @param callBack
	 * @param typeId
	 */
	public static void requestPayPoint(final Context mContext,
		final IResponseCallBack<RechargeList> callBack, final int typeId)
	{
		// Loads the recharge options for one typeId and parses them into a RechargeList. Failures
		// are wrapped in DataError.
		HPGsonRequest<RechargeList> request = new HPGsonRequest<RechargeList>(
			mContext, 1, UrlConstant.URL_BASE, RechargeList.class,
			new IRequestCallback<RechargeList>()
			{

				@Override
				public void onErrorResponse(VolleyError error)
				{
					callBack.onErrorResponse(new DataError(error));
				}

				@Override
				public void onResponse(RechargeList response)
				{
					callBack.onResponse(response);
				}

				@Override
				public Map<String, String> getRequestParams()
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("funid", "72");
					map.put("uuid", AppUtils.getUID(mContext));
					// session_id is put here on every call, as the stored value or the empty
					// default, while the other methods leave it out when none is stored.
					map.put("session_id",
						(String) SPUtils.get(mContext, "session_id", ""));
					map.put("typeid", typeId + "");
					// type is fixed at "6" for every call, while typeid carries the caller's value
					// as decimal text.
					map.put("type", "6");
					return map;
				}
			});
		ReaderApplication.getRequestQueue().add(request);
	}
}
