/*
 * Binds the fields of BookDetailActivity.ViewHolderBook to views under a given source. In the
 * activity, that source is the llBookDetail layout, so each required id is looked up inside that
 * view's subtree. A missing id fails with the quoted field description. reset nulls the same
 * fields so the holder drops its view references.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BookDetailActivity$ViewHolderBook$$ViewInjector<T extends BookDetailActivity.ViewHolderBook> implements ButterKnife.Injector<T> {
  /**
   * No listeners are set here. Click handling for views that share these ids is attached by the
   * activity's own injector.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor'");
    target.tvBookAuthor = finder.castView(view, R.id.tv_book_author, "field 'tvBookAuthor'");
    view = finder.findRequiredView(source, R.id.tv_book_type, "field 'tv_book_type'");
    target.tv_book_type = finder.castView(view, R.id.tv_book_type, "field 'tv_book_type'");
    view = finder.findRequiredView(source, R.id.tv_book_progress, "field 'tv_book_progress'");
    target.tv_book_progress = finder.castView(view, R.id.tv_book_progress, "field 'tv_book_progress'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    view = finder.findRequiredView(source, R.id.tv_book_words, "field 'tv_book_words'");
    target.tv_book_words = finder.castView(view, R.id.tv_book_words, "field 'tv_book_words'");
    // rl_book_dir is also the activity's book-directory click target; this field only holds the
    // view so it can be changed for display.
    view = finder.findRequiredView(source, R.id.rl_book_dir, "field 'rlBookDir'");
    target.rlBookDir = finder.castView(view, R.id.rl_book_dir, "field 'rlBookDir'");
    view = finder.findRequiredView(source, R.id.tv_title_catalog, "field 'tvTitleCatalog'");
    target.tvTitleCatalog = finder.castView(view, R.id.tv_title_catalog, "field 'tvTitleCatalog'");
    view = finder.findRequiredView(source, R.id.tv_chapter_count, "field 'tvChapterCount'");
    target.tvChapterCount = finder.castView(view, R.id.tv_chapter_count, "field 'tvChapterCount'");
    // tv_book_detail_all is bound both here and on the activity itself. The activity's expand and
    // collapse toggle changes the line limit through this holder's field, not the activity's.
    view = finder.findRequiredView(source, R.id.tv_book_detail_all, "field 'tvBookDetailAll'");
    target.tvBookDetailAll = finder.castView(view, R.id.tv_book_detail_all, "field 'tvBookDetailAll'");
    view = finder.findRequiredView(source, R.id.tv_shared_gift, "field 'tvSharedGift'");
    target.tvSharedGift = finder.castView(view, R.id.tv_shared_gift, "field 'tvSharedGift'");
    view = finder.findRequiredView(source, R.id.iv_special_price, "field 'ivSpecialPrice'");
    target.ivSpecialPrice = finder.castView(view, R.id.iv_special_price, "field 'ivSpecialPrice'");
    view = finder.findRequiredView(source, R.id.lv_book_dir, "field 'lv_book_dir'");
    target.lv_book_dir = finder.castView(view, R.id.lv_book_dir, "field 'lv_book_dir'");
    view = finder.findRequiredView(source, R.id.iv_detail_head_bg, "field 'iv_detail_head_bg'");
    target.iv_detail_head_bg = finder.castView(view, R.id.iv_detail_head_bg, "field 'iv_detail_head_bg'");
    view = finder.findRequiredView(source, R.id.iv_id_vip, "field 'iv_id_vip'");
    target.iv_id_vip = finder.castView(view, R.id.iv_id_vip, "field 'iv_id_vip'");
    // tv_id_vip is also the activity's VIP click target; here it is kept only as a reference.
    view = finder.findRequiredView(source, R.id.tv_id_vip, "field 'tv_id_vip'");
    target.tv_id_vip = finder.castView(view, R.id.tv_id_vip, "field 'tv_id_vip'");
  }

  /**
   * Nulls each field that inject set, in the same order. It takes no Finder because clearing
   * references needs no lookup.
   */
  @Override public void reset(T target) {
    target.ivCover = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tv_book_type = null;
    target.tv_book_progress = null;
    target.tv_vip = null;
    target.tv_book_words = null;
    target.rlBookDir = null;
    target.tvTitleCatalog = null;
    target.tvChapterCount = null;
    target.tvBookDetailAll = null;
    target.tvSharedGift = null;
    target.ivSpecialPrice = null;
    target.lv_book_dir = null;
    target.iv_detail_head_bg = null;
    target.iv_id_vip = null;
    target.tv_id_vip = null;
  }
}
