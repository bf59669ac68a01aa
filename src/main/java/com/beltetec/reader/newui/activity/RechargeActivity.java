/*
 * Screen where a logged-in user redeems a 16-character exchange code. The code is prefilled from
 * an intent extra, or else from the "excode" query parameter of the launching URI; the URI case
 * marks the screen as opened from outside, and back navigation then routes into MainNewUIActivity.
 * Submitting calls rechargeCodeUsed behind a loading overlay. On status 0 the redeemed items fill
 * the list, and the user is then refetched so that vip, coin, read coupon and due date can be
 * copied into the local stored user before a broadcast goes out.
 */
package com.beltetec.reader.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.newui.bean.ExchangeResult;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

public class RechargeActivity extends BaseActivity {
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.et_recharge)
	EditText et_recharge;
	@InjectView(R.id.ll_success)
	LinearLayout ll_success;
	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.b_charge)
	Button b_charge;
	@InjectView(R.id.fl_loading)
	FrameLayout fl_loading;
	@InjectView(R.id.lv)
	NoScrollListView lv;
	/**
	 * Intent extra key written by launchIntent and read by initView, which prefers it over any URI
	 * data.
	 */
	public static final String EXCHANGE_CODE = "exchange_code";

	public static void launchIntent(Context context, String excode) {
		Intent intent = new Intent(context, RechargeActivity.class);
		intent.putExtra(EXCHANGE_CODE, excode);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_recharge);
		// Must run after setContentView, because the views are looked up in the content that call
		// installs.
		ButterKnife.inject(this);
		tvTitle.setText("兑换");
		FontUtil.setTypeface(1, b_charge);
		FontUtil.setTypeface(2, et_recharge);
		initView();
		initListView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		Intent intent = getIntent();
		Uri uri = intent.getData();
		String excode = intent.getStringExtra(EXCHANGE_CODE);
		// A non-empty extra wins and leaves isOutOpen false. Only when the extra is missing or
		// empty is the data URI consulted. isOutOpen becomes true whenever a URI is present, even
		// if it has no excode parameter.
		if (!StringUtils.isNullOrEmpty(excode)) {
			et_recharge.setText(excode);
		} else {
			if (uri != null) {
				excode = uri.getQueryParameter("excode");
				et_recharge.setText(excode);
				isOutOpen = true;
			}
		}
	}

	/**
	 * True only when the screen was started from a data URI. backClicked and onKeyDown read it to
	 * decide between doBack and a plain finish.
	 */
	private boolean isOutOpen = false;

	private QuickAdapter<ExchangeResult.Exchange> adapter;

	private void initListView() {
		// Renders each redeemed item by its type string: "vip", "coin", "read" or "book". For any
		// other type, no branch runs and the row's texts and background are left unset. For
		// example, a vip item with value 3 shows "3个月VIP" with the VIP background.
		adapter = new QuickAdapter<ExchangeResult.Exchange>(mContext,
				R.layout.item_exchange_lv) {
			@Override
			protected void convert(BaseAdapterHelper helper,
					ExchangeResult.Exchange item) {
				TextView tv_use_day = helper.getView(R.id.tv_use_day);
				TextView tv_endtime = helper.getView(R.id.tv_endtime);
				TextView tv_title = helper.getView(R.id.tv_title);
				TextView tv_name = helper.getView(R.id.tv_name);
				FontUtil.setTypeface(1, tv_title, tv_name);
				FontUtil.setTypeface(2, tv_use_day, tv_endtime);
				if (item.getType().equals("vip")) {
					tv_name.setText(item.getValue() + "个月VIP");
					tv_title.setText("VIP会员");
					tv_endtime.setText("有效期至：" + item.getExpiration());
					helper.setBackgroundRes(R.id.rl_bg, R.drawable.bg_book_vip);
					tv_use_day.setText("享有" + item.getValue() + "个月会员看书特权");
				} else if (item.getType().equals("coin")) {
					tv_title.setText("阅读币可购买付费章节");
					tv_endtime.setText("有效期至：永久有效");
					tv_name.setText(item.getValue() + "阅读币");
					tv_use_day.setText("这在"
							+ getResources().getString(R.string.app_name)
							+ "可以读很久很久~");
					helper.setBackgroundRes(R.id.rl_bg,
							R.drawable.bg_read_coin);
				} else if (item.getType().equals("read")) {
					tv_title.setText("畅读随意书籍");
					tv_endtime.setText("有效期至：" + item.getExpiration());
					tv_name.setText("畅读券");
					tv_use_day.setText("使用后七天有效");
					helper.setBackgroundRes(R.id.rl_bg, R.drawable.bg_through_normal);
				} else if (item.getType().equals("book")) {
					tv_title.setText(getResources().getString(R.string.app_name) + "好书");
					tv_endtime.setText("兑换成功后在书架查看");
					tv_name.setText(item.getValue());
					tv_use_day.setText("不可送出");
					helper.setBackgroundRes(R.id.rl_bg, R.drawable.bg_book_exchannge);
				}
			}
		};
		lv.setAdapter(adapter);
	}

	@OnClick(R.id.iv_back)
	void backClicked() {
		// The back icon and the hardware back key share this split, so a screen opened from a link
		// lands in the main screen instead of just closing.
		if (isOutOpen) {
			doBack();
		} else {
			finish();
		}
	}

	@OnClick(R.id.b_charge)
	void btnClicked(View view) {
		if (CommonUtil.isLogin(mContext, true)) {
			String excode = et_recharge.getText().toString();
			// Requires exactly 16 characters, with no trimming, so a trailing space counts toward
			// the length. A 15-character entry shows the error toast and sends nothing.
			if (excode.length() == 16) {
				exchange(excode);
				return;
			} else {
				T.showShort(mContext, "请输入正确的16位兑换码！");
			}
		}
	}

	private void exchange(String excode) {
		// Besides the isLogin check, a stored non-empty session_id is required. SPUtils returns ""
		// when none is stored, which leads to the login prompt.
		String session_id = (String) SPUtils.get(mContext, "session_id", "");
		if (StringUtils.isNullOrEmpty(session_id)) {
			T.showShort(mContext, "请先登录！");
		} else {
			// The overlay shown here is hidden in both callbacks, so it stays up until the request
			// either answers or fails.
			showLoding();
			UserRequestHelper.rechargeCodeUsed(
					new IResponseCallBack<ExchangeResult>() {

						@Override
						public void onResponse(ExchangeResult response) {
							hideLoding();
							if (response != null) {
								// Status 0 is treated as success. Any other status shows the
								// server's message instead.
								if (response.getStatus() == 0) {
									Tip.show("兑换成功");
									ll_success.setVisibility(View.VISIBLE);
									// The list is replaced only when items came back. A success
									// with no items keeps whatever the adapter already held.
									if (response.getItems() != null
											&& response.getItems().size() > 0) {
										adapter.replaceAll(response.getItems());
									}
									// Runs only after a successful redemption, so that the locally
									// stored vip, coin, coupon and due date values reflect what
									// was redeemed.
									requestUserInfo();
								} else {
									Tip.show(response.getMsg());
								}
							} else {
								Tip.show("兑换失败!");
							}
						}

						@Override
						public void onErrorResponse(DataError error) {
							Tip.show("兑换失败" + error.getErrorMsg());
							hideLoding();
						}
					}, mContext, excode);
		}
	}

	private void requestUserInfo() {
		// The overlay is shown again, and both callbacks hide it. A null user or a connection
		// error leaves the local user unchanged.
		showLoding();
		Tip.show("正在刷新用户数据，请稍后。。。");
		UserRequestHelper.upDateUser(new UpdateUser.Callback() {
			@Override
			public void onUpdateUserSucceed(User user) {
				if (user != null) {
					updateUserinfo(user);
				}
				hideLoding();
			}

			@Override
			public void onConnectionError(VolleyError volleyError) {
				hideLoding();
			}
		}, mContext);
	}

	/**
	 * Copies vip, coin, read coupon and due date from the server onto the stored user. Does nothing
	 * when no local user exists.
	 */
	private void updateUserinfo(User user) {
		UserDao userDao = new UserDao(mContext);
		User localUser = userDao.select();
		if (localUser != null) {
			localUser.setVip(user.getVip());
			localUser.setCoupon_read(user.getCoupon_read());
			localUser.setCoin(user.getCoin());
			localUser.setDuedate(user.getDuedate());
			// The row is updated before the broadcast, so anything reacting to it and reading
			// UserDao sees the new values.
			userDao.update(localUser);
			Intent mIntent = new Intent("用户修改");
			sendBroadcast(mIntent);
		}
	}

	/**
	 * Toggles the full-screen loading overlay. GONE removes it from layout rather than only hiding
	 * it.
	 */
	private void showLoding() {
		fl_loading.setVisibility(View.VISIBLE);
	}

	private void hideLoding() {
		fl_loading.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the screen was opened from a link, back runs doBack and returns false without
		// calling super. Otherwise it finishes and then still falls through to super, and all
		// other keys go straight to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isOutOpen) {
				doBack();
				return false;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Launches the main screen only when the login check passes. The activity finishes either way.
	 */
	private void doBack() {
		if (CommonUtil.isLogin(mContext, true)) {
			Intent intent = new Intent(mContext, MainNewUIActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause paired for every activity.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
