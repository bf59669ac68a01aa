/*
 * Binds the views of the add-book screen's layout to the activity's fields, and releases them
 * again. inject looks up each of thirteen view ids in the given source, casts each view and stores
 * it in the matching field. reset sets the same thirteen fields back to null. ButterKnife.inject
 * in the activity's onCreate leads to inject, so the fields can be used only after that call.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class AddBookListActivity$$ViewInjector<T extends AddBookListActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails as soon as an id is missing from the inflated layout, and its message
   * names the quoted field. A removed or renamed view id therefore shows up here, not later as a
   * null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'tvWords'");
    target.tvWords = finder.castView(view, R.id.tv_words, "field 'tvWords'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.et_tag1, "field 'etTag1'");
    target.etTag1 = finder.castView(view, R.id.et_tag1, "field 'etTag1'");
    view = finder.findRequiredView(source, R.id.et_tag2, "field 'etTag2'");
    target.etTag2 = finder.castView(view, R.id.et_tag2, "field 'etTag2'");
    view = finder.findRequiredView(source, R.id.et_tag3, "field 'etTag3'");
    target.etTag3 = finder.castView(view, R.id.et_tag3, "field 'etTag3'");
    view = finder.findRequiredView(source, R.id.et_intro, "field 'etIntro'");
    target.etIntro = finder.castView(view, R.id.et_intro, "field 'etIntro'");
    view = finder.findRequiredView(source, R.id.tv_default_tag, "field 'tvDefaultTag'");
    target.tvDefaultTag = finder.castView(view, R.id.tv_default_tag, "field 'tvDefaultTag'");
    view = finder.findRequiredView(source, R.id.tv_default_intro, "field 'tvDefaultIntro'");
    target.tvDefaultIntro = finder.castView(view, R.id.tv_default_intro, "field 'tvDefaultIntro'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.gv_tags, "field 'gvTags'");
    target.gvTags = finder.castView(view, R.id.gv_tags, "field 'gvTags'");
  }

  /**
   * Keep this list in step with inject: each field bound there must be cleared here, so the
   * activity keeps no views after reset.
   */
  @Override public void reset(T target) {
    target.tvBookName = null;
    target.tvWords = null;
    target.tvAuthor = null;
    target.tvCategory = null;
    target.etTag1 = null;
    target.etTag2 = null;
    target.etTag3 = null;
    target.etIntro = null;
    target.tvDefaultTag = null;
    target.tvDefaultIntro = null;
    target.imgCover = null;
    target.llContent = null;
    target.gvTags = null;
  }
}
