/*
 * Lets the user choose between Alipay and WeChat payment, or close without choosing. Each of the
 * three controls first dismisses the dialog and then, if a listener is set, reports which control
 * was tapped and passes the dialog itself. The views are looked up in onCreate, so the listener
 * can be set before or after the dialog is shown.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.reader.R;

/**
 * 支付方式选择
 */
public class PayTypeDialog extends Dialog {
    /**
     * Holds this dialog so the click handlers can pass it to the listener; it is null until
     * onCreate runs.
     */
    PayTypeDialog dialog;

    /**
     * Uses the app's my_dialog style unless a theme is passed explicitly.
     */
    public PayTypeDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
    }

    public PayTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PayTypeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_paytype);
        dialog = this;
        TextView tvAlipay = (TextView) findViewById(R.id.tv_alipay);
        TextView tvWechat = (TextView) findViewById(R.id.tv_wechat);
        ImageView imgClose = (ImageView) findViewById(R.id.img_close);
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so a listener that shows another dialog does not
                // stack it over this one.
                PayTypeDialog.this.dismiss();
                if (listener != null) listener.onAlipayClicked(dialog);
            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTypeDialog.this.dismiss();
                if (listener != null) listener.onWechatClicked(dialog);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTypeDialog.this.dismiss();
                if (listener != null) listener.onCloseClicked(dialog);
            }
        });
    }

    /**
     * Optional; with no listener, every control only closes the dialog.
     */
    DialogClickListener listener;

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback fires after the dialog has been dismissed.
     */
    public interface DialogClickListener {
        void onAlipayClicked(Dialog dialog);

        void onWechatClicked(Dialog dialog);

        void onCloseClicked(Dialog dialog);
    }
}
