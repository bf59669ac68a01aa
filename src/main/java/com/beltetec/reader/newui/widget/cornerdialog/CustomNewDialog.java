/*
 * Two-button message dialog on the dialog_new_custom layout. It has the same ok and cancel flow as
 * BaseDialog but no subclass hooks for content or title, and its text is set through setMsg. The
 * views are found in onCreate, which runs on the first show, so setMsg and the visibility setters
 * must follow show(). Its nested BaseDialogListener is a separate type from BaseDialog's, so a
 * listener written for one cannot be passed to the other.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;

public class CustomNewDialog extends Dialog {

    public Activity mContext;
	View view_bottom_line;
	private View v_line;
	private TextView tv_content;
	private TextView cancal;
	private TextView ok;
	private LinearLayout ll_bottom;
	BaseDialogListener baseDialogListener;

	public CustomNewDialog(Activity context) {
		super(context, R.style.my_dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle onSavedInstanceState) {
		super.onCreate(onSavedInstanceState);
		setContentView(R.layout.dialog_new_custom);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setAttributes(lp);
		tv_content = (TextView) findViewById(R.id.tv_content);
		view_bottom_line = findViewById(R.id.view_bottom_line);
		v_line = findViewById(R.id.v_line);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		cancal = (TextView) findViewById(R.id.cancal);
		ok = (TextView) findViewById(R.id.ok);
		cancal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (baseDialogListener != null) {
					// Cancel calls the listener's dismiss hook before closing. Ok, below, calls
					// listener.ok, then onOkClick, then dismiss.
					baseDialogListener.dismiss();
				}
				dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (baseDialogListener != null) {
					baseDialogListener.ok(CustomNewDialog.this);
				}
				onOkClick();
				dismiss();
			}
		});
	}

	public void setOkVisible(boolean visible) {
		ok.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setCancelVisible(boolean visible) {
		cancal.setVisibility(visible ? View.VISIBLE : View.GONE);
		// The v_line view is shown and hidden together with the cancel button.
		v_line.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBottomVisible(boolean visible) {
		ll_bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
		view_bottom_line.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setMsg(String msg) {
		tv_content.setText(msg);
	}

	/**
	 * 当点击ok，在dismiss之前执行的操作
	 */
	public void onOkClick() {

	}

	public <T> T setBaseDialogListener(BaseDialogListener<T> deleteCatalogProcessListener) {
		this.baseDialogListener = deleteCatalogProcessListener;
		// The cast is unchecked and T comes from the call site, so the result must be assigned to
		// a type this dialog really is.
		return (T) this;
	}

	public void setOkMsg(String msg) {
		if (ok != null) {
			if (msg != null) {
				ok.setText(msg);
			}
		}
	}

	public void setCancalMsg(String msg) {
		if (cancal != null) {
			if (msg != null) {
				// A null text, or a call made before onCreate, leaves the label unchanged.
				cancal.setText(msg);
			}
		}
	}

	public static abstract class BaseDialogListener<T> {
		/**
		 * 点击ok后的操作
		 */
		public abstract void ok(T t);

		/**
		 * 点击cancel后的操作
		 */
		public void dismiss() {
		};
	}

	@Override
	public void show() {

		super.show();
	}
}
