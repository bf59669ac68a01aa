/*
 * Wires a BookDetailActivity's views and click handlers from an inflated layout. inject looks up
 * each id through the Finder, casts the view to the field's type and stores it on the target. A
 * missing view fails with the quoted description. Ids tied to a handler also get a listener that
 * calls the matching method on the target. reset later clears only the stored fields, so the
 * listeners set by inject stay on the views.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

/**
 * The type bound T lets the same injector serve BookDetailActivity and any subclass, since each
 * assignment only needs the fields and handler methods the activity declares.
 */
public class BookDetailActivity$$ViewInjector<T extends BookDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The target is final because every anonymous listener below captures it. The local view is
   * reused for each lookup, and only the latest one is used by the following cast or listener
   * call.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that is both a field and a click source is found once here and reused for both, so
    // the description names both uses and an error for a missing view reports both.
    view = finder.findRequiredView(source, R.id.ll_read, "field 'll_read' and method 'onReadClicked'");
    target.ll_read = finder.castView(view, R.id.ll_read, "field 'll_read'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap calls onReadClicked once; the clicked View is
    // passed through unchanged.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onReadClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_bookrack, "field 'll_add_bookrack' and method 'onAddBookrackClicked'");
    target.ll_add_bookrack = finder.castView(view, R.id.ll_add_bookrack, "field 'll_add_bookrack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAddBookrackClicked(p0);
        }
      });
    // Plain fields get no listener. Making one of these views clickable needs both a handler on
    // the activity and a listener block like the ones above.
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tv_read'");
    target.tv_read = finder.castView(view, R.id.tv_read, "field 'tv_read'");
    view = finder.findRequiredView(source, R.id.tv_add_rack, "field 'tv_add_rack'");
    target.tv_add_rack = finder.castView(view, R.id.tv_add_rack, "field 'tv_add_rack'");
    view = finder.findRequiredView(source, R.id.tv_book_detail_all, "field 'tvBookDetailAll'");
    target.tvBookDetailAll = finder.castView(view, R.id.tv_book_detail_all, "field 'tvBookDetailAll'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tvHeadTitle'");
    target.tvHeadTitle = finder.castView(view, R.id.tv_head_title, "field 'tvHeadTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_book_comment, "field 'lvBookComment'");
    target.lvBookComment = finder.castView(view, R.id.lv_book_comment, "field 'lvBookComment'");
    view = finder.findRequiredView(source, R.id.ll_book_detail, "field 'llBookDetail'");
    target.llBookDetail = finder.castView(view, R.id.ll_book_detail, "field 'llBookDetail'");
    view = finder.findRequiredView(source, R.id.ll_detail_head, "field 'll_detail_head'");
    target.ll_detail_head = finder.castView(view, R.id.ll_detail_head, "field 'll_detail_head'");
    view = finder.findRequiredView(source, R.id.rl_alpha_head, "field 'rl_alpha_head'");
    target.rl_alpha_head = finder.castView(view, R.id.rl_alpha_head, "field 'rl_alpha_head'");
    // castView reports a view whose class does not match the field's declared type as an error
    // naming this field, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.ll_more_comment, "field 'll_more_comment' and method 'onCommentMoreClicked'");
    target.ll_more_comment = finder.castView(view, R.id.ll_more_comment, "field 'll_more_comment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCommentMoreClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.img_feedback, "field 'imgFeedback' and method 'onFeedBackClicked'");
    target.imgFeedback = finder.castView(view, R.id.img_feedback, "field 'imgFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFeedBackClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.book_author_img, "field 'bookAuthorImg'");
    target.bookAuthorImg = finder.castView(view, R.id.book_author_img, "field 'bookAuthorImg'");
    view = finder.findRequiredView(source, R.id.pv_poseter, "field 'pv_poseter'");
    target.pv_poseter = finder.castView(view, R.id.pv_poseter, "field 'pv_poseter'");
    view = finder.findRequiredView(source, R.id.author_search, "field 'author_search' and method 'onAuthorSearchClicked'");
    target.author_search = finder.castView(view, R.id.author_search, "field 'author_search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAuthorSearchClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_commant_page, "field 'no_commant_page'");
    target.no_commant_page = finder.castView(view, R.id.no_commant_page, "field 'no_commant_page'");
    view = finder.findRequiredView(source, R.id.tv_chapter_title, "field 'tv_chapter_title'");
    target.tv_chapter_title = finder.castView(view, R.id.tv_chapter_title, "field 'tv_chapter_title'");
    view = finder.findRequiredView(source, R.id.tv_chapter_last_update_time, "field 'tvChapterLastUpdateTime'");
    target.tvChapterLastUpdateTime = finder.castView(view, R.id.tv_chapter_last_update_time, "field 'tvChapterLastUpdateTime'");
    view = finder.findRequiredView(source, R.id.book_author_2, "field 'book_author_2'");
    target.book_author_2 = finder.castView(view, R.id.book_author_2, "field 'book_author_2'");
    // From here on the ids are bound only for click handlers and have no field on the activity,
    // which is why reset has no line for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_id_vip, "method 'onVipClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onVipClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shared_gift, "method 'onSharedGift'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSharedGift(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_book_dir, "method 'onBookDirClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBookDirClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_download_book, "method 'onDownLoad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDownLoad(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'onSendCommentClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSendCommentClicked(p0);
        }
      });
    // iv_cover is also a field of the activity's nested book holder, which has its own injector;
    // this listener goes on whatever view this lookup finds in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_cover, "method 'onCoverClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCoverClicked(p0);
        }
      });
    // Clicks on rl_content drive onMoreContentClicked, which switches the description between its
    // collapsed and full line count.
    view = finder.findRequiredView(source, R.id.rl_content, "method 'onMoreContentClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMoreContentClicked(p0);
        }
      });
  }

  /**
   * Clears the same fields inject assigned, in the same order, so the target stops referencing the
   * views. Click listeners set in inject are not removed and still point at the target.
   */
  @Override public void reset(T target) {
    target.ll_read = null;
    target.ll_add_bookrack = null;
    target.tv_read = null;
    target.tv_add_rack = null;
    target.tvBookDetailAll = null;
    target.tvHeadTitle = null;
    target.ivSearch = null;
    target.lvBookComment = null;
    target.llBookDetail = null;
    target.ll_detail_head = null;
    target.rl_alpha_head = null;
    target.svContent = null;
    target.ll_more_comment = null;
    target.ll_comment = null;
    target.tvCommentCount = null;
    target.tvSource = null;
    target.imgFeedback = null;
    target.bookAuthorImg = null;
    target.pv_poseter = null;
    target.author_search = null;
    target.no_commant_page = null;
    target.tv_chapter_title = null;
    target.tvChapterLastUpdateTime = null;
    target.book_author_2 = null;
  }
}
