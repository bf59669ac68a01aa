/*
 * Binds the ten view fields of RecommendAdapter.BookListHolder to views under source, which the
 * holder passes as its ModuleView after setting the inflated content layout into it. The five
 * ImageView fields must be filled here before the holder's initView copies them into its imgs
 * array; reset sets every field back to null.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.book.BookTagView;

public class RecommendAdapter$BookListHolder$$ViewInjector<T extends RecommendAdapter.BookListHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when its id is missing under source, and castView throws when the view is
    // not the declared type; the quoted string names the field in that message.
    view = (View) finder.findRequiredView(source, R.id.img_left1, "field 'imgLeft1'");
    target.imgLeft1 = (ImageView) finder.castView(view, R.id.img_left1, "field 'imgLeft1'");
    view = (View) finder.findRequiredView(source, R.id.img_left2, "field 'imgLeft2'");
    target.imgLeft2 = (ImageView) finder.castView(view, R.id.img_left2, "field 'imgLeft2'");
    view = (View) finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = (ImageView) finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = (View) finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2'");
    target.imgRight2 = (ImageView) finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    view = (View) finder.findRequiredView(source, R.id.img_center, "field 'imgCenter'");
    target.imgCenter = (ImageView) finder.castView(view, R.id.img_center, "field 'imgCenter'");
    view = (View) finder.findRequiredView(source, R.id.tv_list_name, "field 'tvListName'");
    target.tvListName = (TextView) finder.castView(view, R.id.tv_list_name, "field 'tvListName'");
    view = (View) finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = (TextView) finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    // view_tag must resolve to a BookTagView, because BookListHolder.setData passes the book
    // list's tags to it.
    view = (View) finder.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
    target.viewTag = (BookTagView) finder.castView(view, R.id.view_tag, "field 'viewTag'");
    view = (View) finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = (TextView) finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = (View) finder.findRequiredView(source, R.id.tv_books, "field 'tvBooks'");
    target.tvBooks = (TextView) finder.castView(view, R.id.tv_books, "field 'tvBooks'");
  }

  @Override public void reset(T target) {
    target.imgLeft1 = null;
    target.imgLeft2 = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.imgCenter = null;
    target.tvListName = null;
    target.tvIntro = null;
    target.viewTag = null;
    target.tvCollect = null;
    target.tvBooks = null;
  }
}
