/*
 * Shows a message and an optional icon with no title bar. The views are found when initContentView
 * builds the content, so the setters work only after that step.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;

/**
 * 提示弹窗，没有标题
 */
public class TipsDialog extends BaseDialog {
    /**
     * Null until initContentView runs, so setMsg, setMegAlign and getMsgView depend on it.
     */
    private TextView tvMsg;
    private ImageView imgTips;

    public TipsDialog(Activity context) {
        super(context);
    }

    @Override
    public View initContentView() {
        View view = View.inflate(ReaderApplication.getInstance().getApplicationContext(), R.layout.dialog_tips, null);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        imgTips = (ImageView) view.findViewById(R.id.img_tips);
        setTitleVisiable(false);
        return view;
    }

    @Override
    public String initDialogTitle() {
        return null;
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Takes a Gravity value, such as Gravity.CENTER, applied to the message text.
     */
    public void setMegAlign(int align){
        tvMsg.setGravity(align);
    }

    /**
     * redId is a drawable resource ID.
     */
    public void setImg(int redId) {
        imgTips.setImageResource(redId);
    }

    /**
     * Exposes the message view for styling that the setters do not cover.
     */
    public TextView getMsgView() {
        return tvMsg;
    }
}
