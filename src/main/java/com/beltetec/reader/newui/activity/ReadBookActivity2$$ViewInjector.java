/*
 * Binds the fourteen layout views that ReadBookActivity2 uses to its fields, and clears them
 * again. inject looks up each id in source, fails if the id is absent, casts the view to the
 * field's type and stores it. reset sets those same fields back to null.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

/**
 * T is bounded to ReadBookActivity2, so the injector writes the activity's fields directly. Those
 * fields therefore cannot be private.
 */
public class ReadBookActivity2$$ViewInjector<T extends com.beltetec.reader.newui.activity.ReadBookActivity2> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field declaration order. findRequiredView throws, naming the quoted field, when
   * the id is not in the hierarchy. A layout missing any one of these ids stops injection at that
   * point and leaves the later fields unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flReadWidget, "field 'flReadWidget'");
    target.flReadWidget = finder.castView(view, R.id.flReadWidget, "field 'flReadWidget'");
    view = finder.findRequiredView(source, R.id.ll_first_page, "field 'llFirstPage'");
    target.llFirstPage = finder.castView(view, R.id.ll_first_page, "field 'llFirstPage'");
    view = finder.findRequiredView(source, R.id.rl_finish_page, "field 'rlFinishPage'");
    target.rlFinishPage = finder.castView(view, R.id.rl_finish_page, "field 'rlFinishPage'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'sv_content'");
    target.sv_content = finder.castView(view, R.id.sv_content, "field 'sv_content'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so the found view is stored without castView.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_back_rack, "field 'tvBackRack'");
    target.tvBackRack = finder.castView(view, R.id.tv_back_rack, "field 'tvBackRack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tips1, "field 'tvTips1'");
    target.tvTips1 = finder.castView(view, R.id.tv_tips1, "field 'tvTips1'");
    view = finder.findRequiredView(source, R.id.tv_tips2, "field 'tvTips2'");
    target.tvTips2 = finder.castView(view, R.id.tv_tips2, "field 'tvTips2'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.img_guide_paging, "field 'imgGuidePaging'");
    target.imgGuidePaging = finder.castView(view, R.id.img_guide_paging, "field 'imgGuidePaging'");
    view = finder.findRequiredView(source, R.id.img_guide_paging2, "field 'imgGuidePaging2'");
    target.imgGuidePaging2 = finder.castView(view, R.id.img_guide_paging2, "field 'imgGuidePaging2'");
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = finder.castView(view, R.id.lv_books, "field 'lvBooks'");
  }

  /**
   * Undoes inject field by field, so the activity holds no view references once reset has run. Any
   * field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.flReadWidget = null;
    target.llFirstPage = null;
    target.rlFinishPage = null;
    target.sv_content = null;
    target.viewLine = null;
    target.tvBackRack = null;
    target.tvTitle = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvComment = null;
    target.ivBack = null;
    target.imgGuidePaging = null;
    target.imgGuidePaging2 = null;
    target.lvBooks = null;
  }
}
