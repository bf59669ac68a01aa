/*
 * Binds the fifteen header views of BookReviewDetailActivity.HeaderViewHolder from the inflated
 * header layout, and clears them again. The holder's constructor calls ButterKnife.inject(this,
 * view), which runs inject with that view as the source. Each id is looked up with
 * findRequiredView, so a missing id fails at construction with the quoted field name, not later
 * when initData touches the field. reset nulls each field that inject set, one to one.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.VoiceView;
import com.beltetec.reader.ui.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("all")
public class BookReviewDetailActivity$HeaderViewHolder$$ViewInjector<T extends com.beltetec.reader.newui.activity.BookReviewDetailActivity.HeaderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is followed by castView to the field's declared type. A layout whose id points at
   * a view of another class fails here with the same field description, before initData can touch
   * the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_author_head, "field 'imgAuthorHead'");
    target.imgAuthorHead = (CircleImageView) finder.castView(view, R.id.img_author_head, "field 'imgAuthorHead'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = (TextView) finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_thumb_up, "field 'tvThumbUp'");
    target.tvThumbUp = (TextView) finder.castView(view, R.id.tv_thumb_up, "field 'tvThumbUp'");
    view = finder.findRequiredView(source, R.id.tv_review, "field 'tvReview'");
    target.tvReview = (TextView) finder.castView(view, R.id.tv_review, "field 'tvReview'");
    view = finder.findRequiredView(source, R.id.voice_review, "field 'voiceReview'");
    target.voiceReview = (VoiceView) finder.castView(view, R.id.voice_review, "field 'voiceReview'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'imgBookCover'");
    target.imgBookCover = (ImageView) finder.castView(view, R.id.img_book_cover, "field 'imgBookCover'");
    view = finder.findRequiredView(source, R.id.tv_book_words, "field 'tvBookWords'");
    target.tvBookWords = (TextView) finder.castView(view, R.id.tv_book_words, "field 'tvBookWords'");
    view = finder.findRequiredView(source, R.id.tv_end_type, "field 'tvEndType'");
    target.tvEndType = (TextView) finder.castView(view, R.id.tv_end_type, "field 'tvEndType'");
    view = finder.findRequiredView(source, R.id.tv_sub_category, "field 'tvSubCategory'");
    target.tvSubCategory = (TextView) finder.castView(view, R.id.tv_sub_category, "field 'tvSubCategory'");
    view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag1 = (TextView) finder.castView(view, R.id.tv_tag1, "field 'tvTag1'");
    view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag2 = (TextView) finder.castView(view, R.id.tv_tag2, "field 'tvTag2'");
    view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
    target.tvTag3 = (TextView) finder.castView(view, R.id.tv_tag3, "field 'tvTag3'");
    // lineBottom is declared as a plain View, so no cast is needed and the found view is assigned
    // as is.
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.rl_book, "field 'rlBook'");
    target.rlBook = (RelativeLayout) finder.castView(view, R.id.rl_book, "field 'rlBook'");
  }

  /**
   * Clears all fifteen bound fields in the order inject set them. After this, any use of the
   * holder's views needs a new inject.
   */
  @Override public void reset(T target) {
    target.imgAuthorHead = null;
    target.tvAuthor = null;
    target.tvThumbUp = null;
    target.tvReview = null;
    target.voiceReview = null;
    target.tvBookName = null;
    target.imgBookCover = null;
    target.tvBookWords = null;
    target.tvEndType = null;
    target.tvSubCategory = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.lineBottom = null;
    target.rlBook = null;
  }
}
