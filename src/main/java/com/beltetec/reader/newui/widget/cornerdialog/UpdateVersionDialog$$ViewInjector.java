/*
 * Binds the eight widgets of the update dialog's layout to the dialog's package-visible fields,
 * and clears them again. inject looks up each view by its id through the Finder as a required
 * view, then casts it to the field's widget type. The quoted field description travels with each
 * id so the Finder can name the field it failed on. reset nulls exactly the fields that inject
 * filled.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class UpdateVersionDialog$$ViewInjector<T extends UpdateVersionDialog> implements ButterKnife.Injector<T> {
    /**
     * Each pair of calls first fetches the view, requiring it to exist in source, and then casts
     * it. If a layout lacks one of these ids, or holds a widget of another type, injection stops
     * at that field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_update_content, "field 'llUpdateContent'");
        target.llUpdateContent = (LinearLayout) finder.castView(view, R.id.ll_update_content, "field 'llUpdateContent'");
        view = (View) finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
        target.llProgress = (LinearLayout) finder.castView(view, R.id.ll_progress, "field 'llProgress'");
        view = (View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (ListView) finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = (View) finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload'");
        target.btnDownload = (Button) finder.castView(view, R.id.btn_download, "field 'btnDownload'");
        view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view = (View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        view = (View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
        view = (View) finder.findRequiredView(source, R.id.pb_download, "field 'pbDownload'");
        target.pbDownload = (ProgressBar) finder.castView(view, R.id.pb_download, "field 'pbDownload'");
    }

    /**
     * Nulls every bound field so the dialog no longer holds its widgets. After this call, code
     * that touches the fields before the next inject would hit null.
     */
    @Override public void reset(T target) {
        target.llUpdateContent = null;
        target.llProgress = null;
        target.lvContent = null;
        target.btnDownload = null;
        target.btnCancel = null;
        target.tvVersion = null;
        target.tvProgress = null;
        target.pbDownload = null;
    }
}
