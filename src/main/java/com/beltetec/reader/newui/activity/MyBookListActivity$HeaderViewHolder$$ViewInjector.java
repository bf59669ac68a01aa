/*
 * Looks up the six header views of the book list in the source: the title row, the delete and edit
 * icons, the add-book row, and the title and description texts. Each view is cast into the
 * matching HeaderViewHolder field. Reset sets all six fields back to null so the holder stops
 * referencing the header views.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class MyBookListActivity$HeaderViewHolder$$ViewInjector<T extends com.beltetec.reader.newui.activity.MyBookListActivity.HeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the header layout must contain all six ids before inject is
        // called with it.
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
        view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
        target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
        view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit'");
        target.imgEdit = finder.castView(view, R.id.img_edit, "field 'imgEdit'");
        view = finder.findRequiredView(source, R.id.rl_add_book, "field 'rlAddBook'");
        target.rlAddBook = finder.castView(view, R.id.rl_add_book, "field 'rlAddBook'");
        view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'");
        target.tvListTitle = finder.castView(view, R.id.tv_list_title, "field 'tvListTitle'");
        view = finder.findRequiredView(source, R.id.tv_list_desc, "field 'tvListDesc'");
        target.tvListDesc = finder.castView(view, R.id.tv_list_desc, "field 'tvListDesc'");
    }

    @Override
    public void reset(T target) {
        target.llTitle = null;
        target.imgDelete = null;
        target.imgEdit = null;
        target.rlAddBook = null;
        target.tvListTitle = null;
        target.tvListDesc = null;
    }
}
