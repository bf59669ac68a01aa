/*
 * Binds the six views of a rank author row to the holder's fields by id, and clears them again on
 * reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class RankAdapter$AuthorViewHolder$$ViewInjector<T extends RankAdapter.AuthorViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in the given source, cast to the field's type and assigned; a missing
   * id makes the lookup fail, with the quoted field name in its message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_author, "field 'ivAuthor'");
    target.ivAuthor = finder.castView(view, R.id.iv_author, "field 'ivAuthor'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_works, "field 'tvWorks'");
    target.tvWorks = finder.castView(view, R.id.tv_works, "field 'tvWorks'");
  }

  @Override public void reset(T target) {
    // Drops every view reference that inject assigned, so the holder no longer points at its
    // layout.
    target.ivAuthor = null;
    target.tvAuthor = null;
    target.tvTag = null;
    target.tvDesc = null;
    target.tvIntro = null;
    target.tvWorks = null;
  }
}
