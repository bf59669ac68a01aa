/*
 * Hosts the points-mall web page in a WebView and lets the page and the app call each other. The
 * page URL carries the session id, device uuid, channel and a sign built from them. The page can
 * close the screen through the IntegralMallObj bridge, tel: links become phone calls, and the back
 * key is first offered to the page's own goBack. A progress bar tracks loading and hides at 100.
 */
package com.beltetec.reader.newui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.APPConfig;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.newui.util.CallPhoneUtils;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

/**
 * 积分商城
 */

public class JifenStoreActivity extends
		BaseActivity {
	@InjectView(R.id.webview) WebView webView;
	@InjectView(R.id.pb_webview) ProgressBar pbWebview;
	/**
	 * Holds the number from the last tel: link so the permission result can dial it after the user
	 * answers.
	 */
	private String pendingPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen_store);
		ButterKnife.inject(this);
		setStatusBar(Color.BLACK);
		loadWebView();
	}

	private void loadWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pbWebview.setProgress(newProgress);
				if(newProgress == 100){
					pbWebview.setVisibility(View.GONE);
				}else{
					pbWebview.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.addJavascriptInterface(new AndroidtoJs(), "IntegralMallObj");
		webView.loadUrl(getUrl());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url!=null && url.startsWith("tel:")){
					callPhone(url);
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed, and the posted task decides whether the screen
		// finishes.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// back navigation is handled by the page when it provides it
			webView.post(new Runnable() {
				public void run() {
					// evaluateJavascript exists only from KitKat on. Below it the script is fired
					// without a result, so the screen is not finished from here.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						webView.loadUrl("javascript:ANDROIDAPI.goBack()");
						return;
					}
					webView.evaluateJavascript("(function(){if(window.ANDROIDAPI&&typeof ANDROIDAPI.goBack==='function'){ANDROIDAPI.goBack();return true;}return false;})()", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							// The script's boolean comes back as the string "true" when the page
							// handled back, and any other value, such as "false", closes the
							// screen.
							if (!"true".equals(value)) {
								finish();
							}
						}
					});
				}
			});
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	// val is a "tel:" url; the number follows the 4-character scheme
	private void callPhone(String val) {
		// A length above 5 requires at least two characters after the scheme: "tel:10086" yields
		// "10086", while "tel:1" shows the invalid-number tip.
		if (val.length() > 5) {
			pendingPhone = val.substring(4);
			CallPhoneUtils.call(this, pendingPhone);
		} else {
			Tip.show("号码不合法");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only request code 1 is handled here, by dialing pendingPhone once the grant is
		// confirmed. Other codes go to the base class.
		if (requestCode==1){
			if (CommonUtil.isGrant(grantResults)){
				CallPhoneUtils.callPhone(mContext, pendingPhone);
			}else {
				Toast.makeText(mContext,"你需要开启拨打电话的权限",Toast.LENGTH_SHORT).show();
			}
		}else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	class AndroidtoJs {
		@JavascriptInterface
		public void closeActivity() {
			finish();
		}

	}

	private String getUrl(){

		String session_id = (String) SPUtils.get(mContext, "session_id", "");
		String uuid = AppUtils.getUID(mContext);
		String apiUrl = UrlConstant.URL_MALL;
		// The sign covers session_id, then uuid, then the secret string. It does not cover chn_id
		// or the parameters appended afterwards.
		String UrlName = "?session_id="+session_id+"&uuid="+uuid+"&chn_id="+AppUtils.getChannelId(mContext);
		String secret = "YOUR_SIGN_SECRET";
		String sec = session_id+uuid+secret;
		String sign 	  = StringUtils.createSign(sec);
		UrlName = UrlName + "&sign="+sign;

		return apiUrl+UrlName+"&appid=YOUR_APP_ID"
								+"&platform=android&"
								+"&source="+(APPConfig.isToB() ? "yw" : "td")
								+"&version="+ AppUtils.getVersionCode(mContext);
	}
}
