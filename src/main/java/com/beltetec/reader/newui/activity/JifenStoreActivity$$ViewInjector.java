/*
 * Binds the mall screen's WebView and its progress bar to the activity's fields by ID, and
 * ButterKnife throws if either view is missing or of another type. reset clears both fields to
 * null.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class JifenStoreActivity$$ViewInjector<T extends JifenStoreActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.pb_webview, "field 'pbWebview'");
        target.pbWebview = (ProgressBar) finder.castView(view, R.id.pb_webview, "field 'pbWebview'");
    }

    @Override public void reset(T target) {
        target.webView = null;
        target.pbWebview = null;
    }
}
