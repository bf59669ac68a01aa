/*
 * Lazily created shared holder for one non-cancelable loading dialog with a frame animation.
 * showDialog builds a new dialog for the given activity unless one is still showing. cancelDialog
 * dismisses that dialog and drops the reference.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.qz.reader.R;
import com.beltetec.reader.newui.activity.BaseActivity;

public class LoadingDialog {
	
	private static LoadingDialog INSTANCE = null;
	public static final LoadingDialog getInstance(){
		if(INSTANCE==null){
			INSTANCE = new LoadingDialog();
		}
		return INSTANCE;
	}
	
	public void destroy(){
		// Clears only the shared instance; a dialog that is still showing is not dismissed by
		// this.
		INSTANCE = null;
	}
	
	private class InnerDialog extends Dialog{

		public InnerDialog(Context context) {
			super(context, R.style.my_dialog);
			setCancelable(false);
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.view_loading_reader);
			ImageView iv = (ImageView) findViewById(R.id.iv_cat);
			iv.setBackgroundResource(R.drawable.refreshing_anim_circle);
			AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
			animationDrawable.start();
		}
	}
	
	InnerDialog dialog;
	
	public void showDialog(BaseActivity context) {
		// Does nothing for a null or destroyed activity, or while the current dialog is showing,
		// so repeated calls do not stack dialogs.
		if(context != null && !context.isDestroyedCompatible() && (dialog == null || !dialog.isShowing())){
			dialog = new InnerDialog(context);
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void cancelDialog() {
		if(dialog != null){
			try {
				dialog.dismiss();
				// The reference is reset only after dismiss returns; if dismiss throws, the
				// reference is kept.
				dialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
