/*
 * Non-cancelable dialog that reuses the dialog_bookract layout. onCreate sets fixed prompt and
 * button texts, and each button passes the user's choice to a Callback.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qz.reader.R;

public class GetMoneyDialog extends Dialog {

	public Callback call;
	public GetMoneyDialog(Context context , Callback call) {
		super(context, R.style.my_dialog);
		setCancelable(false);
		this.call= call;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bookract);
		((TextView)findViewById(R.id.tv_msg)).setText("阅读币余额不足，是否充值？");
		((TextView)findViewById(R.id.tv_cancel)).setText("取消");
		((TextView)findViewById(R.id.tv_ok)).setText("充值");
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dismiss call sits inside the null check, so with a null Callback neither
				// button closes the dialog. Because setCancelable(false) is set, the back key does
				// not close it either.
				if(call!=null){
					call.cancel();
					dismiss();
				}
			}
		});
		//充值
		
		findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(call != null)
				{
					call.ok();
					dismiss();
				}
			}
		});
	}
	
	public interface Callback{
		/***
		 * 充值
		 */
		void ok();
		/***
		 * 取消
		 */
		void cancel();
	}
}
