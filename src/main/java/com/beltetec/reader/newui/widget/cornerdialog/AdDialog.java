/*
 * Shows one advertisement poster in a dialog that the back key and outside taps cannot close. The
 * image comes from the poster URL or from a bundled drawable. Tapping the image hands the poster
 * to CommonUtil.adClick and dismisses the dialog. The close button dismisses it and reports a
 * close event with the poster's ad name, action id and action.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.qz.reader.R;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.util.CommonUtil;

public class AdDialog extends Dialog {

    private Activity mContext;
    private Poster poster;

    public AdDialog(Activity context, Poster poster) {
        super(context, R.style.my_dialog);
        this.poster = poster;
        // A null poster is replaced by an empty one with action id 9, so the click and close
        // handlers can call its getters without null checks.
        if(this.poster==null) {
            this.poster = new Poster();
            this.poster.setAction_id(9);
        }
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_advertisement);

        ImageView imgAd = (ImageView) findViewById(R.id.img_ad);
        ImageView imgClose = (ImageView) findViewById(R.id.img_close);
        if (poster.getPoster_url() != null) {
            ImageUtil.setImageUri(mContext, imgAd, poster.getPoster_url());
        } else {
            imgAd.setImageResource(R.drawable.bg_sign_dialog);
        }
        imgAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.adClick(poster, mContext);
                dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This runs after dismiss, but the poster field is still readable, so the report
                // still gets its values.
                CommonUtil.reportSingleEvent(mContext, 3, 1, "弹窗关闭", "广告位置:" + poster.getAd_name() + ",actionid=" + poster.getAction_id() + ",action=" + poster.getAction());
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
