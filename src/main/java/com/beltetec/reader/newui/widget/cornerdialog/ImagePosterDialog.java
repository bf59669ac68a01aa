/*
 * Shows an image loaded from a URL in a dialog that closes only through its close button or a
 * dismiss() call. Each dismissal is forwarded to an optional listener.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.qz.reader.R;
import com.beltetec.reader.newui.util.ImageUtil;

public class ImagePosterDialog extends Dialog {

    private ImageView imgTips;
    private Activity mContext;
    /**
     * This field is optional; when it is null, dismissals are not reported.
     */
    private OnDialodDismissListener listener;

    public ImagePosterDialog(Activity context) {
        super(context, R.style.my_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_login);
        imgTips = (ImageView) findViewById(R.id.img_tips);
        Button btnClose = (Button)findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        // The back key and outside taps are disabled, so only the close button or a dismiss() call
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Fires on every dismissal, whether from the close button or from code. The listener is
        // checked at that moment, so it may be set before or after show().
        setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(listener!=null)
					listener.onDismiss(dialog);
			}
		});
    }

    public void setImgTips(String url){
    	// imgTips is found in onCreate, so this must be called after show().
    	ImageUtil.setImageUri(mContext, imgTips, url);
    }
    
    public void setOnDialodDismissListener(OnDialodDismissListener listener){
    	this.listener = listener;
    }
    
    public interface OnDialodDismissListener{
    	void onDismiss(DialogInterface dialog);
    }
}
