/*
 * Binds each view field of EditBookReviewActivity to its view in the layout by ID, and clears
 * those fields again. inject looks up every ID in source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on the target. reset sets the same 24 fields
 * back to null.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.VoiceView;
import com.beltetec.reader.ui.widget.ObservableScrollView;

/**
 * The bound T lets the injector write the activity's fields directly. Those fields have no access
 * modifier, so this class has to stay in the activity's package.
 */
public class EditBookReviewActivity$$ViewInjector<T extends EditBookReviewActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so an ID missing from source makes the finder fail instead
   * of leaving a null field. The quoted text names the field in that failure's message. The one
   * local view is only scratch space, reused by each binding in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks that the found view matches the field's type. If a layout change swaps a
    // widget class, binding fails here instead of later at first use.
    view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = (View) finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
    // voiceReview must be the app's own VoiceView, because the activity calls its setDuration and
    // setVoiceUrl.
    view = (View) finder.findRequiredView(source, R.id.voice_review, "field 'voiceReview'");
    target.voiceReview = (VoiceView) finder.castView(view, R.id.voice_review, "field 'voiceReview'");
    view = (View) finder.findRequiredView(source, R.id.et_review, "field 'etReview'");
    target.etReview = (EditText) finder.castView(view, R.id.et_review, "field 'etReview'");
    view = (View) finder.findRequiredView(source, R.id.rl_speak, "field 'rlSpeak'");
    target.rlSpeak = (RelativeLayout) finder.castView(view, R.id.rl_speak, "field 'rlSpeak'");
    view = (View) finder.findRequiredView(source, R.id.btn_speak, "field 'btnSpeak'");
    target.btnSpeak = (Button) finder.castView(view, R.id.btn_speak, "field 'btnSpeak'");
    view = (View) finder.findRequiredView(source, R.id.ll_options, "field 'llOptions'");
    target.llOptions = (LinearLayout) finder.castView(view, R.id.ll_options, "field 'llOptions'");
    view = (View) finder.findRequiredView(source, R.id.ll_review_book, "field 'llReviewBook'");
    target.llReviewBook = (LinearLayout) finder.castView(view, R.id.ll_review_book, "field 'llReviewBook'");
    view = (View) finder.findRequiredView(source, R.id.tv_options, "field 'tvOptions'");
    target.tvOptions = (TextView) finder.castView(view, R.id.tv_options, "field 'tvOptions'");
    // viewBottom is declared as a plain View, so it is stored without a cast. The activity later
    // changes its height through its layout params.
    view = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = (View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = (View) finder.findRequiredView(source, R.id.tv_words, "field 'tvWords'");
    target.tvWords = (TextView) finder.castView(view, R.id.tv_words, "field 'tvWords'");
    view = (View) finder.findRequiredView(source, R.id.tv_is_end, "field 'tvIsEnd'");
    target.tvIsEnd = (TextView) finder.castView(view, R.id.tv_is_end, "field 'tvIsEnd'");
    view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag1 = (TextView) finder.castView(view, R.id.tv_tag1, "field 'tvTag1'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag2 = (TextView) finder.castView(view, R.id.tv_tag2, "field 'tvTag2'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
    target.tvTag3 = (TextView) finder.castView(view, R.id.tv_tag3, "field 'tvTag3'");
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    // svInput is cast to ObservableScrollView, so the layout must use that class for sv_input and
    // not a plain ScrollView.
    view = (View) finder.findRequiredView(source, R.id.sv_input, "field 'svInput'");
    target.svInput = (ObservableScrollView) finder.castView(view, R.id.sv_input, "field 'svInput'");
    view = (View) finder.findRequiredView(source, R.id.ll_speaking, "field 'llSpeaking'");
    target.llSpeaking = (LinearLayout) finder.castView(view, R.id.ll_speaking, "field 'llSpeaking'");
    view = (View) finder.findRequiredView(source, R.id.img_speaking, "field 'imgSpeaking'");
    target.imgSpeaking = (ImageView) finder.castView(view, R.id.img_speaking, "field 'imgSpeaking'");
    view = (View) finder.findRequiredView(source, R.id.tv_speak_time, "field 'tvSpeakTime'");
    target.tvSpeakTime = (TextView) finder.castView(view, R.id.tv_speak_time, "field 'tvSpeakTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_speak, "field 'tvSpeak'");
    target.tvSpeak = (TextView) finder.castView(view, R.id.tv_speak, "field 'tvSpeak'");
    view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tvTips'");
  }

  /**
   * reset only drops the references to the views. It does not detach any listener the activity set
   * on them.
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
