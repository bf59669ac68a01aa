/*
 * Shows one web page in a WebView, with a progress bar, a loading cover and back-key navigation
 * through the page's history. Links tapped in the page open in the same view. Script calls on
 * ReaderWebObj are moved to the main thread and checked against the server's scheme and authority
 * before they reach WebViewPresenter. The presenter answers through the View methods: showLoading
 * and hideLoading toggle the cover, and result() both shows a tip and calls back into the page.
 * JsObject relies on the presenter that bindPresenter sets.
 */
package com.beltetec.reader.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.newui.presenter.WebViewPresenter;
import com.beltetec.reader.util.StringUtils;

import org.json.JSONObject;

/**
 * 网页。Shows the "url" extra under the "title" extra (or the page's own title when that is
 * empty). A page of the app's server (UrlConstant.URL_BASE) reaches the app through the JS object
 * "ReaderWebObj"; outcomes go back to the page's appResult(operation, result, message) and show
 * as a tip.
 */
public class WebViewActivity extends BaseActivity implements WebViewPresenter.View {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private WebView webView;
    private ProgressBar pbWebview;
    private View flLoading;
    private WebViewPresenter presenter;
    private String title;

    /**
     * A null title is stored as null. onCreate then gives the title bar an empty string and leaves
     * onReceivedTitle free to apply the page's own title.
     */
    public static Intent getLaunchIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    public static void launchActivity(Context context, String title, String url) {
        context.startActivity(getLaunchIntent(context, title, url));
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        // The presenter gets this activity as its View, so its answers come back through
        // showLoading, hideLoading and result.
        presenter = new WebViewPresenter(mContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The raw extra is kept here, possibly null, so onReceivedTitle can later tell whether a
        // title was given.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        initTitleBar(title == null ? "" : title);
        webView = (WebView) findViewById(R.id.webview);
        pbWebview = (ProgressBar) findViewById(R.id.pb_webview);
        flLoading = findViewById(R.id.fl_loading);
        // Loading starts only after the views are found, because the client callbacks set up in
        // loadWebView use pbWebview.
        loadWebView(getIntent().getStringExtra(EXTRA_URL));
    }

    private void loadWebView(String url) {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to call ReaderWebObj and for result() to run
        // appResult. DOM storage serves pages that use localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebview.setProgress(newProgress);
                // The bar hides only at exactly 100. For example, progress 80 shows it filled to
                // 80, and 100 hides it.
                pbWebview.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // An empty extra such as "" counts as no title, so the page's title is used
                // instead.
                if (StringUtils.isNullOrEmpty(title) && pageTitle != null) {
                    setTitle(pageTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so no outside
                // app opens it and the back key can return through history.
                view.loadUrl(url);
                return true;
            }
        });
        // Page scripts reach this object by the name ReaderWebObj.
        webView.addJavascriptInterface(new JsObject(), "ReaderWebObj");
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first. Only when no history is left does the
        // activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // This releases the WebView, so it must not be used after this line.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void result(int operationCode, int result, String message) {
        Tip.show(message);
        // JSONObject.quote turns the message into a quoted, escaped JS string, so quotes or line
        // breaks inside it keep the call intact. For example, code 2, result 0 and message ok run
        // appResult(2,0,"ok").
        webView.loadUrl("javascript:appResult(" + operationCode + "," + result + ","
                + JSONObject.quote(message) + ")");
    }

    /** Whether the page now shown comes from the app's server, with its scheme, host and port. */
    private boolean isServerPage() {
        // String.valueOf turns a null URL, when nothing is loaded, into "null". That parses with
        // no scheme, so the check returns false.
        Uri page = Uri.parse(String.valueOf(webView.getUrl()));
        Uri server = Uri.parse(UrlConstant.URL_BASE);
        // The authority is the host plus any port as written, so a port given on one side and left
        // out on the other counts as different.
        return server.getScheme().equals(page.getScheme()) && server.getAuthority().equals(page.getAuthority());
    }

    /**
     * Called by the page on the WebView's JS thread; each call is passed on to the main thread,
     * where a page from elsewhere is not served.
     */
    class JsObject {
        /**
         * actionId as in WebViewPresenter.webJsClick: 1 detail, 2 pay, 3 plaza, 4 reviews, 5 mall,
         * 6 home tab, 7 VIP, 8 add to shelf, 9 redeem code, 10 web page, 11 outside link.
         */
        @JavascriptInterface
        public void webJsClick(final int actionId, final String param) {
            // WebView methods, including the getUrl in isServerPage, are called on the main
            // thread, hence the hop. The check uses whatever URL is shown when the Runnable runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isServerPage()) return;
                    presenter.webJsClick(mContext, actionId, param);
                }
            });
        }

        @JavascriptInterface
        public void share(final String url, final String shareTitle, final String desc, final String imgUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isServerPage()) return;
                    presenter.share(mContext, url, shareTitle, desc, imgUrl);
                }
            });
        }

        @JavascriptInterface
        public void closeActivity() {
            finish();
        }
    }
}
