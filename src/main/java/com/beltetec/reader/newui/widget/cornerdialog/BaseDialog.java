/*
 * Template for confirm-style dialogs built on the dialog_base layout. onCreate sizes the window
 * through setWidth, wires the cancel and ok buttons, then fills the content frame from
 * initContentView and the title from initDialogTitle. Subclasses supply those two values and may
 * override onOkClick and setWidth. The view fields are assigned only in onCreate, which runs on
 * the first show, so any setter that uses them without a null check must be called after show().
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.util.SystemHelper;

public abstract class BaseDialog extends Dialog {

    public Activity mContext;
	View view_bottom_line;
	private FrameLayout content;
	private TextView tv_title;
	private TextView cancal;
	private TextView ok;
	private LinearLayout ll_bottom;
	BaseDialogListener baseDialogListener;

	public BaseDialog(Activity context) {
		super(context, R.style.my_dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle onSavedInstanceState) {
		super.onCreate(onSavedInstanceState);
		setContentView(R.layout.dialog_base);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = setWidth();
		dialogWindow.setAttributes(lp);

		tv_title = (TextView) findViewById(R.id.tv_title);
		view_bottom_line = findViewById(R.id.view_bottom_line);
		// The title is hidden by default. setTitle shows it only for a non-null title, so a
		// subclass that returns null from initDialogTitle keeps it hidden.
		tv_title.setVisibility(View.GONE);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		content = (FrameLayout) findViewById(R.id.fl_content);
		cancal = (TextView) findViewById(R.id.cancal);
		ok = (TextView) findViewById(R.id.ok);
		cancal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (baseDialogListener != null) {
					baseDialogListener.dismiss();
				}
				dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (baseDialogListener != null) {
					// Order on ok is listener.ok, then the onOkClick hook, then dismiss, so both
					// callbacks run while the dialog is still open.
					baseDialogListener.ok(BaseDialog.this);
				}
				onOkClick();
				dismiss();
			}
		});

		// This runs after all fields are found, so content is non-null here and a subclass may
		// call setters such as setTitleVisiable inside initContentView.
		addContentView(initContentView());
		setTitle(initDialogTitle());
	}

	public void setOkVisible(boolean visible) {
		ok.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setCancelVisible(boolean visible) {
		cancal.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBottomVisible(boolean visible) {
		ll_bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
		view_bottom_line.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		if (tv_title != null) {
			if (title != null) {
				tv_title.setVisibility(View.VISIBLE);
				tv_title.setText(title);
			}
		}
	}

	public void addContentView(View view) {
		if (content != null && view != null) {
			// The frame is cleared first, so each call replaces the previous content instead of
			// adding to it.
			content.removeAllViews();
			content.addView(view);
		}
	}

	public void setTitleVisiable(boolean visible) {
		if (visible) {
			tv_title.setVisibility(View.VISIBLE);
		} else {
			tv_title.setVisibility(View.GONE);
		}
	}

	/**
	 * 当点击ok，在dismiss之前执行的操作
	 */
	public void onOkClick() {

	}

	/**
	 * 当前弹窗的宽度，屏幕宽的0.8
	 */
	public int setWidth() {
		// Example: a screen 1080 pixels wide gives (int)(1080 * 0.8f) = 864.
		return (int) (SystemHelper.getWidthPixels(mContext) * 0.8f);
	}

	public <T> T setBaseDialogListener(BaseDialogListener<T> deleteCatalogProcessListener) {
		this.baseDialogListener = deleteCatalogProcessListener;
		// The cast is unchecked and T is taken from the call site, so the caller must assign the
		// result to a type this dialog really is.
		return (T) this;
	}

	public abstract String initDialogTitle();

	/**
	 * 显示的布局文件
	 */
	public abstract View initContentView();

	public void addContentView(int Viewid) {
		addContentView(View.inflate(getContext(), Viewid, null));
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
