/*
 * Opens a web page in an in-app WebView with JavaScript on, titled from the intent's "title" extra
 * and loaded from its "url" extra. A WebViewClient decides per tapped link whether the WebView
 * follows it or an outside viewer gets it, and Back walks the WebView's history before leaving the
 * screen.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qz.reader.R;
import com.beltetec.reader.ui.presenter.setting.SettingUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * 活动页: shows the page of the "url" extra under the "title" extra. With "wb_open_outside" set,
 * links tapped on the page open in the browser instead.
 */
public class ActivityHtmlActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private WebView webView;

    /**
     * Only title and url are put here; a caller that wants links opened outside must add the
     * "wb_open_outside" boolean to the returned intent itself, since it defaults to false.
     */
    public static Intent getLaunchIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, ActivityHtmlActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_page);
        initTitleBar(getIntent().getStringExtra(EXTRA_TITLE));
        // Read once and kept final so the anonymous client below can capture it.
        final boolean openOutside = getIntent().getBooleanExtra("wb_open_outside", false);
        webView = (WebView) findViewById(R.id.wv_html);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the link was handled, so it stays on the
                // current page while an ACTION_VIEW intent opens the address elsewhere; false lets
                // the WebView load it in place.
                if (openOutside) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Back steps through the page history first.
     */
    @Override
    public void onBackPressed() {
        // webView is set in onCreate, so this relies on onCreate having run first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new SettingUIModule());
        return modules;
    }
}
