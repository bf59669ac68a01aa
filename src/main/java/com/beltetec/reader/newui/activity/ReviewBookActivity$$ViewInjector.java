/*
 * Binds the review screen's layout views to the activity's fields and clears them again.
 * ButterKnife.inject(this) in the activity's onCreate, called after setContentView, runs inject,
 * so every id below must already be in the inflated layout. Each pair of lines looks up one id
 * with findRequiredView and converts the result with castView to the type of the field it is
 * stored in. reset sets the same twenty-four fields back to null, in the same order, so the
 * activity no longer holds the views.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

/**
 * Generic over any ReviewBookActivity subtype, so the same binder serves the activity and any
 * subclass; it writes the fields directly, which is why they are package-private in the activity.
 */
public class ReviewBookActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.ReviewBookActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup depends only on its own id, so their order does not matter; a failure at one id
   * stops the rest from being bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name goes into that failure's message so the missing view can be traced to its field.
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    // castView converts the found view to the field's declared type, here RelativeLayout, so the
    // layout element with this id must be of that type.
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.voice_review, "field 'voiceReview'");
    target.voiceReview = finder.castView(view, R.id.voice_review, "field 'voiceReview'");
    view = finder.findRequiredView(source, R.id.et_review, "field 'etReview'");
    target.etReview = finder.castView(view, R.id.et_review, "field 'etReview'");
    view = finder.findRequiredView(source, R.id.rl_speak, "field 'rlSpeak'");
    target.rlSpeak = finder.castView(view, R.id.rl_speak, "field 'rlSpeak'");
    view = finder.findRequiredView(source, R.id.btn_speak, "field 'btnSpeak'");
    target.btnSpeak = finder.castView(view, R.id.btn_speak, "field 'btnSpeak'");
    view = finder.findRequiredView(source, R.id.ll_options, "field 'llOptions'");
    target.llOptions = finder.castView(view, R.id.ll_options, "field 'llOptions'");
    view = finder.findRequiredView(source, R.id.ll_review_book, "field 'llReviewBook'");
    target.llReviewBook = finder.castView(view, R.id.ll_review_book, "field 'llReviewBook'");
    view = finder.findRequiredView(source, R.id.tv_options, "field 'tvOptions'");
    target.tvOptions = finder.castView(view, R.id.tv_options, "field 'tvOptions'");
    // No castView here: viewBottom is declared as a plain View, so the found view is stored as is;
    // setViewBottonHeight later casts its layout params to RelativeLayout's.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'tvWords'");
    target.tvWords = finder.castView(view, R.id.tv_words, "field 'tvWords'");
    view = finder.findRequiredView(source, R.id.tv_is_end, "field 'tvIsEnd'");
    target.tvIsEnd = finder.castView(view, R.id.tv_is_end, "field 'tvIsEnd'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag1 = finder.castView(view, R.id.tv_tag1, "field 'tvTag1'");
    view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag2 = finder.castView(view, R.id.tv_tag2, "field 'tvTag2'");
    view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
    target.tvTag3 = finder.castView(view, R.id.tv_tag3, "field 'tvTag3'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    // svInput must be the custom ObservableScrollView in the layout, not a plain ScrollView, for
    // this cast to succeed.
    view = finder.findRequiredView(source, R.id.sv_input, "field 'svInput'");
    target.svInput = finder.castView(view, R.id.sv_input, "field 'svInput'");
    view = finder.findRequiredView(source, R.id.ll_speaking, "field 'llSpeaking'");
    target.llSpeaking = finder.castView(view, R.id.ll_speaking, "field 'llSpeaking'");
    view = finder.findRequiredView(source, R.id.img_speaking, "field 'imgSpeaking'");
    target.imgSpeaking = finder.castView(view, R.id.img_speaking, "field 'imgSpeaking'");
    view = finder.findRequiredView(source, R.id.tv_speak_time, "field 'tvSpeakTime'");
    target.tvSpeakTime = finder.castView(view, R.id.tv_speak_time, "field 'tvSpeakTime'");
    view = finder.findRequiredView(source, R.id.tv_speak, "field 'tvSpeak'");
    target.tvSpeak = finder.castView(view, R.id.tv_speak, "field 'tvSpeak'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
  }

  /**
   * Only drops the references that inject set; the views themselves are left untouched, and any
   * listener the activity attached to them stays in place.
   */
  @Override public void reset(T target) {
    target.rlBottom = null;
    target.imgClose = null;
    target.voiceReview = null;
    target.etReview = null;
    target.rlSpeak = null;
    target.btnSpeak = null;
    target.llOptions = null;
    target.llReviewBook = null;
    target.tvOptions = null;
    target.viewBottom = null;
    target.tvBookName = null;
    target.tvWords = null;
    target.tvIsEnd = null;
    target.tvCategory = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.ivCover = null;
    target.svInput = null;
    target.llSpeaking = null;
    target.imgSpeaking = null;
    target.tvSpeakTime = null;
    target.tvSpeak = null;
    target.tvTips = null;
  }
}
