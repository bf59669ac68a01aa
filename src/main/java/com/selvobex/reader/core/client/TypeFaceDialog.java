/*
 * Dialog for choosing one of three reader typefaces. Each option's click passes its TypefaceDefine
 * constant to the owning Panel and closes the dialog. When the dialog is created, it colors the
 * current choice blue and the other two black.
 */
package com.selvobex.reader.core.client;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvobex.reader.core.finals.TypefaceDefine;
import com.qz.reader.R;
import com.beltetec.reader.util.FontUtil;

public class TypeFaceDialog extends Dialog {

	/**
	 * The dialog does not apply the typeface itself; it receives the selection and hands it on.
	 */
	private Panel panel;

	public TypeFaceDialog(Context context, Panel panel) {
		super(context, R.style.my_dialog);
		this.panel = panel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_typeface);
		TextView tvSysDefault = (TextView) findViewById(R.id.tv_sys_default);
		TextView tvFzzyj = (TextView) findViewById(R.id.tv_fzzyj);
		TextView tvJdytj = (TextView) findViewById(R.id.tv_jdytj);
		FontUtil.setTypeface(1, tvSysDefault,tvFzzyj,tvJdytj);
		tvSysDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TypeFaceDialog.this.panel.setTypeface(TypefaceDefine.default_typeface_system);
				TypeFaceDialog.this.dismiss();
			}
		});
		tvFzzyj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TypeFaceDialog.this.panel.setTypeface(TypefaceDefine.default_typeface_fzzyj);
				TypeFaceDialog.this.dismiss();
			}
		});
		tvJdytj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TypeFaceDialog.this.panel.setTypeface(TypefaceDefine.default_typeface_jdytj);
				TypeFaceDialog.this.dismiss();
			}
		});
		// If the current value matches none of the three constants, no case runs and all labels
		// keep their layout colors.
		switch (TypefaceDefine.INSTANCE.getCurrent()) {
			case TypefaceDefine.default_typeface_system:
				((TextView) findViewById(R.id.tv_sys_default)).setTextColor(getContext().getResources().getColor(R.color.txt_blue));
				((TextView) findViewById(R.id.tv_fzzyj)).setTextColor(getContext().getResources().getColor(R.color.txt_black));
				((TextView) findViewById(R.id.tv_jdytj)).setTextColor(getContext().getResources().getColor(R.color.txt_black));
				break;
			case TypefaceDefine.default_typeface_fzzyj:
				((TextView) findViewById(R.id.tv_sys_default)).setTextColor(getContext().getResources().getColor(R.color.txt_black));
				((TextView) findViewById(R.id.tv_fzzyj)).setTextColor(getContext().getResources().getColor(R.color.txt_blue));
				((TextView) findViewById(R.id.tv_jdytj)).setTextColor(getContext().getResources().getColor(R.color.txt_black));
				break;
			case TypefaceDefine.default_typeface_jdytj:
				((TextView) findViewById(R.id.tv_sys_default)).setTextColor(getContext().getResources().getColor(R.color.txt_black));
				((TextView) findViewById(R.id.tv_fzzyj)).setTextColor(getContext().getResources().getColor(R.color.txt_black));
				((TextView) findViewById(R.id.tv_jdytj)).setTextColor(getContext().getResources().getColor(R.color.txt_blue));
				break;
		}

	}

}
