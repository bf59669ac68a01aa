/*
 * Binds the tv_key_name view from the source into a SearchKeysRenderer's tvKeyName field through
 * ButterKnife's Finder. findRequiredView throws if the view is absent, and reset clears the field
 * so the renderer drops its view reference.
 */
package com.beltetec.reader.ui.renderer.user.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class SearchKeysRenderer$$ViewInjector<T extends SearchKeysRenderer> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_key_name, "field 'tvKeyName'");
    target.tvKeyName = (TextView) finder.castView(view, R.id.tv_key_name, "field 'tvKeyName'");
  }

  @Override public void reset(T target) {
    target.tvKeyName = null;
  }
}
