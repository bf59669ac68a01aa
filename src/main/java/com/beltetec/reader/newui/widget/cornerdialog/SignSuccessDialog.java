/*
 * Shows the result of a sign-in reward, filling the title, expiry line, and either an amount with
 * a reward-type label or a cover image from a Sign object. onCreate inflates the layout and binds
 * its views with ButterKnife, so setData works only after the dialog has been created. The close
 * icon and the close button both just dismiss the dialog.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Sign;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.util.FontUtil;

public class SignSuccessDialog extends Dialog {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_endtime)
    TextView tvEndtime;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.img_cover)
    ImageView imgCover;
    @InjectView(R.id.img_close)
    ImageView imgClose;
    @InjectView(R.id.btn_close)
    Button btnClose;
    /**
     * Kept for inflating the layout and for reading string resources in setData.
     */
    private Context mContext;

    public SignSuccessDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
        this.mContext = context;
    }

    public SignSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected SignSuccessDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with the dialog's own context and passes the root view to ButterKnife.inject,
        // which fills the annotated fields from it.
        View view = View.inflate(mContext, R.layout.view_dialog_sign_success, null);
        setContentView(view);
        ButterKnife.inject(this, view);
        // Runs after injection because btnClose is null until then.
        FontUtil.setTypeface(Typeface.BOLD, btnClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignSuccessDialog.this.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignSuccessDialog.this.dismiss();
            }
        });
    }

    /**
     * Must be called after onCreate, or the bound views are still null; a null sign leaves the
     * views as they are.
     */
    public void setData(Sign sign) {
        if (sign != null) {
            tvTitle.setText(sign.getTitle());
            // An expiry of -1 uses the sign_expired_ever string as it is.
            if (sign.getExpired() == -1) {
                tvEndtime.setText(mContext.getResources().getString(R.string.sign_expired_ever));
            } else {
                // Any other expiry value fills sign_expired with a fixed text and does not use the
                // expiry value itself.
                tvEndtime.setText(String.format(mContext.getResources().getString(R.string.sign_expired), "永久有效"));
            }
            // Type 2 shows only the cover image; the amount and label are hidden.
            if (sign.getType() == 2) {
                tvDesc.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
                ImageUtil.setImageUri(mContext, imgCover, sign.getCover());
            } else {
                // For example, a type 1 sign with amount 50 shows "50" with the coin label, and
                // type 3 uses the coupon label.
                tvNumber.setText("" + sign.getAmount());
                if (sign.getType() == 1) {
                    tvDesc.setText(mContext.getResources().getString(R.string.sign_type_coin));
                } else if (sign.getType() == 3) {
                    tvDesc.setText(mContext.getResources().getString(R.string.sign_type_coupons));
                }
                // Makes both views visible again in case a type 2 sign hid them in an earlier
                // call.
                tvDesc.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.VISIBLE);
            }
        }
    }
}
