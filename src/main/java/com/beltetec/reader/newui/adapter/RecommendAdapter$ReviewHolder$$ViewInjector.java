/*
 * Binds the eleven view fields of RecommendAdapter.ReviewHolder, which setData later fills from
 * the first review of a Recommend. The holder passes its ModuleView as source after setting the
 * inflated review layout as its content, so every id here is searched under that module. reset
 * sets each of the same fields back to null.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.ui.widget.CircleImageView;

public class RecommendAdapter$ReviewHolder$$ViewInjector<T extends RecommendAdapter.ReviewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar must be a CircleImageView; castView throws if the view under this id has any
    // other type.
    view = (View) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (CircleImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    // Several field names differ from their ids here (tvAuthor, tvEndType and tvBookName); error
    // messages quote the field name, not the id.
    view = (View) finder.findRequiredView(source, R.id.tv_review_author, "field 'tvAuthor'");
    target.tvAuthor = (TextView) finder.castView(view, R.id.tv_review_author, "field 'tvAuthor'");
    view = (View) finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = (TextView) finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = (View) finder.findRequiredView(source, R.id.tv_thumb_up, "field 'tvThumbUp'");
    target.tvThumbUp = (TextView) finder.castView(view, R.id.tv_thumb_up, "field 'tvThumbUp'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.img_book_cover, "field 'imgBookCover'");
    target.imgBookCover = (ImageView) finder.castView(view, R.id.img_book_cover, "field 'imgBookCover'");
    view = (View) finder.findRequiredView(source, R.id.tv_review_end_type, "field 'tvEndType'");
    target.tvEndType = (TextView) finder.castView(view, R.id.tv_review_end_type, "field 'tvEndType'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_words, "field 'tvBookWords'");
    target.tvBookWords = (TextView) finder.castView(view, R.id.tv_book_words, "field 'tvBookWords'");
    view = (View) finder.findRequiredView(source, R.id.tv_review_book_name, "field 'tvBookName'");
    target.tvBookName = (TextView) finder.castView(view, R.id.tv_review_book_name, "field 'tvBookName'");
    view = (View) finder.findRequiredView(source, R.id.tv_sub_category, "field 'tvSubCategory'");
    target.tvSubCategory = (TextView) finder.castView(view, R.id.tv_sub_category, "field 'tvSubCategory'");
    // view_tag is also the id that BookListHolder binds; each lookup searches only the source it
    // is given, so the two holders do not clash.
    view = (View) finder.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
    target.viewTag = (BookTagView) finder.castView(view, R.id.view_tag, "field 'viewTag'");
  }

  @Override public void reset(T target) {
    target.imgAvatar = null;
    target.tvAuthor = null;
    target.tvReply = null;
    target.tvThumbUp = null;
    target.tvContent = null;
    target.imgBookCover = null;
    target.tvEndType = null;
    target.tvBookWords = null;
    target.tvBookName = null;
    target.tvSubCategory = null;
    target.viewTag = null;
  }
}
