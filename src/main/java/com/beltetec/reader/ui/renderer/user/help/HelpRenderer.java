/*
 * Renders one Help entry as a collapsible question row. The Renderer base class inflates
 * item_help, setUpView binds the views and the title click, and render fills title and content.
 * onTitleClicked then toggles the content panel between hidden and shown, with the arrow icon
 * following the panel's state. The open state lives only in the view, so rebinding a row to any
 * item closes it again.
 */
package com.beltetec.reader.ui.renderer.user.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.beltetec.reader.domain.user.Help;
import com.beltetec.reader.ui.presenter.user.MessagePresenter;
import com.beltetec.reader.util.FontUtil;

import javax.inject.Inject;

public class HelpRenderer extends Renderer<Help> {
    private final Context context;
    private final MessagePresenter messagePresenter;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.fl_content)
    FrameLayout fl_content;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;

    @Inject
    public HelpRenderer(Context context, MessagePresenter messagePresenter) {
        this.context = context;
        this.messagePresenter = messagePresenter;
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
        return inflater.inflate(R.layout.item_help, parent, false);
    }

    @Override
    public void render() {
        Help help = getContent();
        render(help);
    }

    /**
     * Sets text and typefaces, and collapses fl_content with the page arrow so a reused view
     * starts closed.
     */
    private void render(Help help) {
        FontUtil.setTypeface(1, tvTitle);
        FontUtil.setTypeface(2, tvContent);
        tvTitle.setText(help.getTitle());
        tvContent.setText(help.getContent());
        fl_content.setVisibility(View.GONE);
        ivTitle.setImageResource(R.drawable.goto_son_page_icon);

    }

    @OnClick(R.id.rl_title)
    void onTitleClicked(View view) {
        if (fl_content.getVisibility() == View.GONE) {
            fl_content.setVisibility(View.VISIBLE);
            ivTitle.setImageResource(R.drawable.arrow_down_icon);
        } else {
            fl_content.setVisibility(View.GONE);
            ivTitle.setImageResource(R.drawable.goto_son_page_icon);
        }
    }
}
