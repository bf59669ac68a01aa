/*
 * Binds nine views of ReviewSelectTagsActivity by resource id into its package-visible fields when
 * the activity is injected, and clears them on reset. Each field is looked up once and cast to the
 * field's declared type.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class ReviewSelectTagsActivity$$ViewInjector<T extends ReviewSelectTagsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so ButterKnife fails with the quoted field description if
   * the layout lacks that id. The cast then turns it into the target field's type: TextView,
   * EditText, ImageView or NoScrollGridView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'tvWords'");
    target.tvWords = finder.castView(view, R.id.tv_words, "field 'tvWords'");
    view = finder.findRequiredView(source, R.id.tv_is_end, "field 'tvIsEnd'");
    target.tvIsEnd = finder.castView(view, R.id.tv_is_end, "field 'tvIsEnd'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.et_tag1, "field 'etTag1'");
    target.etTag1 = finder.castView(view, R.id.et_tag1, "field 'etTag1'");
    view = finder.findRequiredView(source, R.id.et_tag2, "field 'etTag2'");
    target.etTag2 = finder.castView(view, R.id.et_tag2, "field 'etTag2'");
    view = finder.findRequiredView(source, R.id.et_tag3, "field 'etTag3'");
    target.etTag3 = finder.castView(view, R.id.et_tag3, "field 'etTag3'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.gv_tags, "field 'gvTags'");
    target.gvTags = finder.castView(view, R.id.gv_tags, "field 'gvTags'");
  }

  /**
   * Nulls every field set by inject, so a reset target keeps no references to the old views.
   */
  @Override public void reset(T target) {
    target.tvBookName = null;
    target.tvWords = null;
    target.tvIsEnd = null;
    target.tvCategory = null;
    target.etTag1 = null;
    target.etTag2 = null;
    target.etTag3 = null;
    target.ivCover = null;
    target.gvTags = null;
  }
}
