/*
 * Renders one SearchKey as a list row. inflate builds the item layout, setUpView binds tvKeyName
 * through ButterKnife, and render fills that text view with the key's name in a set font and a
 * randomly picked colour. The views must be bound before render runs, since render writes to
 * tvKeyName directly.
 */
package com.beltetec.reader.ui.renderer.user.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.beltetec.reader.domain.search.SearchKey;
import com.beltetec.reader.ui.presenter.user.SearchPresenter;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.RandomUtils;

import javax.inject.Inject;

/**
 * 图书搜索关键字列表Renderer
 */
public class SearchKeysRenderer extends Renderer<SearchKey> {
    @InjectView(R.id.tv_key_name)
    TextView tvKeyName;

    private final Context      context;
    private final SearchPresenter searchPresenter;
    /**
     * Candidate text colours as #RRGGBB strings. render parses the entry at a random index with
     * Color.parseColor, so each entry must stay in a format that method accepts.
     */
    String[] Text = new String[]{"#666666", "#ec424b", "#666666"};

    /**
     * Renderers are created injecting its constructor.
     *
     */
    @Inject
    public SearchKeysRenderer(Context context, SearchPresenter searchPresenter) {
        this.context = context;
        this.searchPresenter = searchPresenter;
    }

    @Override
    protected void setUpView(View rootView) {
        ButterKnife.inject(this, rootView);
    }

    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_keys, parent, false);
        return view;
    }

    @Override
    public void render() {
        SearchKey searchKey = getContent();
        render(searchKey);
    }

    private void render(final SearchKey searchKey) {
        FontUtil.setTypeface(2, tvKeyName);
        tvKeyName.setText(searchKey.getName());
        // The index comes from RandomUtils.getRandomValueBelow(2) and must fall inside Text, or
        // the array access throws.
        tvKeyName.setTextColor(Color.parseColor(Text[RandomUtils.getRandomValueBelow(2)]));
    }


}
