/*
 * Binds the bookshelf fragment's view fields from its layout and connects three bottom-menu
 * buttons to the fragment's click handlers; reset clears those fields again. inject looks up each
 * id with findRequiredView, casts the result with castView and stores it on the target. A missing
 * view or a view of the wrong type raises an error whose message names the field. reset nulls each
 * of the nineteen fields inject sets, so the fragment stops holding references to its views.
 */
package com.beltetec.reader.ui.fragment.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.ui.widget.ObservableScrollView;

public class BookRackFragment$$ViewInjector<T extends BookRackFragment> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order against source, which the Finder resolves to views. The first id
   * that fails throws, so fields later in the sequence stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message for a missing or mistyped view.
    view = (View) finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = (View) finder.findRequiredView(source, R.id.v_empty_case, "field 'vEmptyCase'");
    target.vEmptyCase = (LinearLayout) finder.castView(view, R.id.v_empty_case, "field 'vEmptyCase'");
    view = (View) finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = (ObservableScrollView) finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = (View) finder.findRequiredView(source, R.id.gv_books, "field 'gvBooks'");
    target.gvBooks = (NoScrollGridView) finder.castView(view, R.id.gv_books, "field 'gvBooks'");
    view = (View) finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = (NoScrollListView) finder.castView(view, R.id.lv_books, "field 'lvBooks'");
    view = (View) finder.findRequiredView(source, R.id.ll_edit_bottom, "field 'llEditMenu'");
    target.llEditMenu = (LinearLayout) finder.castView(view, R.id.ll_edit_bottom, "field 'llEditMenu'");
    // For click-bound views the description names both the field and the handler, so a failure on
    // btn_del reports both bindings.
    view = (View) finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onDelClicked'");
    target.btnDel = (Button) finder.castView(view, R.id.btn_del, "field 'btnDel'");
    // DebouncingOnClickListener forwards to doClick and ignores clicks that arrive before the
    // previous click has been processed. A fast double tap therefore calls onDelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDelClicked(p0);
      }
    });
    // The btn_give id is bound to the btnDetail field and to the onDetailClicked handler.
    view = (View) finder.findRequiredView(source, R.id.btn_give, "field 'btnDetail' and method 'onDetailClicked'");
    target.btnDetail = (Button) finder.castView(view, R.id.btn_give, "field 'btnDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDetailClicked(p0);
      }
    });
    // The btn_done id calls onDonwClicked, the handler name as the fragment declares it.
    view = (View) finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onDonwClicked'");
    target.btnDone = (Button) finder.castView(view, R.id.btn_done, "field 'btnDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDonwClicked(p0);
      }
    });
    // The remaining header and refresh views are bound without listeners. The fragment attaches
    // its own listeners to several of them in initHeaderView and initRefreshView.
    view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = (View) finder.findRequiredView(source, R.id.img_top_bg, "field 'imgTopBg'");
    target.imgTopBg = (ImageView) finder.castView(view, R.id.img_top_bg, "field 'imgTopBg'");
    view = (View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = (View) finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = (ImageView) finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view = (View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = (View) finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion'");
    target.imgQuestion = (ImageView) finder.castView(view, R.id.img_question, "field 'imgQuestion'");
    view = (View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = (TextView) finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = (View) finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = (TextView) finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen'");
    target.tvJifen = (TextView) finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
    view = (View) finder.findRequiredView(source, R.id.sf_bookrack, "field 'sfBookrack'");
    target.sfBookrack = (SwipeRefreshLayout) finder.castView(view, R.id.sf_bookrack, "field 'sfBookrack'");
  }

  /**
   * Click listeners set in inject stay on the views themselves; only the fragment's field
   * references are dropped.
   */
  @Override public void reset(T target) {
    target.flLoading = null;
    target.vEmptyCase = null;
    target.svContent = null;
    target.gvBooks = null;
    target.lvBooks = null;
    target.llEditMenu = null;
    target.btnDel = null;
    target.btnDetail = null;
    target.btnDone = null;
    target.tvSign = null;
    target.imgTopBg = null;
    target.llTitle = null;
    target.imgSearch = null;
    target.imgRight = null;
    target.imgQuestion = null;
    target.tvNotice = null;
    target.tvPoint = null;
    target.tvJifen = null;
    target.sfBookrack = null;
  }
}
