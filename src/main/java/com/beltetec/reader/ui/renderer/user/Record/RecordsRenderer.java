/*
 * Renders one Record as a row holding just its content text. The Renderer base class inflates
 * item_pay_record, setUpView binds tv_content, and render then copies the record's content into it
 * with typeface style 2.
 */
package com.beltetec.reader.ui.renderer.user.Record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.beltetec.reader.domain.user.Record;
import com.beltetec.reader.ui.presenter.user.MessagePresenter;
import com.beltetec.reader.util.FontUtil;

import javax.inject.Inject;

public class RecordsRenderer extends Renderer<Record> {
    private final Context context;
    private final MessagePresenter messagePresenter;
    @InjectView(R.id.tv_content)
    TextView tvContent;

    @Inject
    public RecordsRenderer(Context context, MessagePresenter messagePresenter) {
        this.context = context;
        this.messagePresenter = messagePresenter;
    }

    @Override protected void setUpView(View rootView) {
        ButterKnife.inject(this, rootView);
    }

    @Override protected void hookListeners(View rootView) {

    }

    /**
     * The row is inflated unattached, and the list adapter adds it to the parent.
     */
    @Override protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_pay_record, parent, false);
    }

    @Override
    public void render() {
         Record record = getContent();
         render(record);
    }

    /**
     * Typeface and text are both set on every render, so a row reused for another record never
     * keeps the previous record's content.
     */
    private void render(Record record) {
        FontUtil.setTypeface(2,tvContent);
        tvContent.setText(record.getContent());
    }
}
