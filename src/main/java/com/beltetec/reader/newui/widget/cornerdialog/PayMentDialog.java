/*
 * Shows a phone-bill payment confirmation in one of two layouts chosen by value: a monthly
 * subscription offer with an agreement link, or a fixed 2-yuan purchase of 200 reading coins when
 * value is 2. The confirm button calls the registered DialogListener, if any, then closes the
 * dialog. The agreement link opens WebViewActivity with a fixed URL and title. Because value is
 * read only while the content view is built, it must be set before that happens.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.newui.activity.WebViewActivity;
import com.beltetec.reader.util.FontUtil;

/**
 * describe:支付的自定义对话框类
 */

public class PayMentDialog extends BaseDialog {
    private DialogListener listener;
    private TextView tv_dialog_title, tv_link, tv_baoyue_title, tv_desc1, tv_desc2;
    private Button btn_dialog_sure;
    private LinearLayout ll_baoyue_title;
    /**
     * Price in yuan, shown in the title and the first description line; 2 selects the
     * coin-purchase layout instead of the subscription one.
     */
    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Stores the price so initContentView can pick the layout; the single-argument constructor
     * leaves it at 0, which takes the subscription branch and shows "0".
     */
    public PayMentDialog(Activity context, int value) {
        super(context);
        this.value = value;
    }

    @Override
    public View initContentView() {
        // Inflates with the application context rather than the Activity, so the layout's theme
        // comes from the application.
        View view = View.inflate(ReaderApplication.getInstance().getApplicationContext(), R.layout.dialog_unsms_payment, null);
        tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        btn_dialog_sure = (Button) view.findViewById(R.id.btn_dialog_sure);
        tv_link = (TextView) view.findViewById(R.id.dialog_link);
        tv_baoyue_title = (TextView) view.findViewById(R.id.tv_baoyue_title);
        tv_desc1 = (TextView) view.findViewById(R.id.tv_desc1);
        tv_desc2 = (TextView) view.findViewById(R.id.tv_desc2);
        ll_baoyue_title = (LinearLayout) view.findViewById(R.id.ll_baoyue_title);
        tv_link.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                linkClick();
            }
        });
        btn_dialog_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no listener set, the button only closes the dialog.
                if (listener != null) {
                    listener.sureClick();
                }
                // Dismisses after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        FontUtil.setTypeface(Typeface.BOLD, btn_dialog_sure);
        // For example, value 15 puts "15" in the title, shows the subscription header, link and
        // second description, and describes the charge as 15 yuan per month.
        if (value != 2) {
            tv_dialog_title.setText("" + value);
            tv_desc1.setText("1、此业务的话费支付为" + value + "元/月");
            ll_baoyue_title.setVisibility(View.VISIBLE);
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_link.setVisibility(View.VISIBLE);
            tv_desc2.setVisibility(View.VISIBLE);
            btn_dialog_sure.setText("确认开通");
        } else {
            ll_baoyue_title.setVisibility(View.GONE);
            tv_baoyue_title.setVisibility(View.GONE);
            tv_link.setVisibility(View.GONE);
            tv_desc2.setVisibility(View.GONE);
            tv_desc1.setText("您将使用话费支付2元(不含通讯费)购买200阅读币，请点击“确定”按钮发送短信进行支付。");
            btn_dialog_sure.setText("确定");
        }

        // Both the base dialog's title area and its bottom area are hidden, so this layout
        // supplies its own title and button.
        setTitleVisiable(false);
        setBottomVisible(false);
        return view;
    }

    /**
     * Opens the monthly-subscription agreement page in WebViewActivity, passing the URL and page
     * title as the "url" and "title" extras.
     */
    public void linkClick() {
        String URL = "http://reader-help.example/help/service.html";
        if (URL != null && !URL.isEmpty()) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", URL);
            intent.putExtra("title", "连续包月协议");
            mContext.startActivity(intent);
        }
    }

    public PayMentDialog(Activity context) {
        super(context);
    }

    @Override
    public String initDialogTitle() {
        // Returns null because the base title area is hidden in initContentView.
        return null;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Receives only the confirm click; there is no callback for dismissal by other means.
     */
    public interface DialogListener {
        public void sureClick();
    }
}
