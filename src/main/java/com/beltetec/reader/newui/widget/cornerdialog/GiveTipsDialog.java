/*
 * Variant of the purchase prompt that reuses dialog_tips_buy with its extra title line shown, the
 * coin line hidden and the toggle relabelled. The toggle state is stored in shared preferences
 * under "is_give_tips". The label and the image both flip it, and initAutoBuy restores the image
 * state when the content is built.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.util.SPUtils;

public class GiveTipsDialog extends BaseDialog {
	private TextView tvMsg;
	private TextView tvAutoBuy;
	private TextView tvAccountCoin;
	private ImageView imgTips, imgAutoBuy;
	private Activity activity;
	private TextView tvTitleTips;

	public GiveTipsDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public View initContentView() {
		// The view is inflated with the application context and returned to BaseDialog.onCreate,
		// so the setters below work only after show().
		View view = View.inflate(ReaderApplication.getInstance().getApplicationContext(), R.layout.dialog_tips_buy, null);
		tvTitleTips = (TextView) view.findViewById(R.id.tv_title_tips);
		tvTitleTips.setVisibility(View.VISIBLE);

		tvMsg = (TextView) view.findViewById(R.id.tv_msg);
		tvAutoBuy = (TextView) view.findViewById(R.id.tv_auto_buy);
		tvAccountCoin = (TextView) view.findViewById(R.id.tv_accountCoin);
		// The coin line is hidden here, and unlike BuyTipsDialog this class has no setter for the
		// coin text.
		tvAccountCoin.setVisibility(View.GONE);
		imgTips = (ImageView) view.findViewById(R.id.img_tips);
		imgAutoBuy = (ImageView) view.findViewById(R.id.img_auto_buy);
		tvAutoBuy.setText("下次不再提示");
		tvAutoBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setAutoBuy();
			}
		});

		imgAutoBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setAutoBuy();
			}
		});

		setTitleVisiable(false);

		initAutoBuy();
		return view;
	}

	/**
	 * Reads the flag with false as the default, stores its inverse and shows the new value on the
	 * image.
	 */
	private void setAutoBuy() {
		boolean is_check = (boolean) SPUtils.get(activity, "is_give_tips", false);
		SPUtils.put(activity, "is_give_tips", !is_check);
		imgAutoBuy.setSelected(!is_check);
	}

	private void initAutoBuy() {
		// The default is true here, so when no value is stored the image starts selected.
		boolean is_check = (boolean) SPUtils.get(activity, "is_give_tips", true);
		imgAutoBuy.setSelected(is_check);
	}
	
	@Override
	public void onOkClick() {
		super.onOkClick();
		SPUtils.put(activity, "is_give_tips",  (boolean) SPUtils.get(activity, "is_give_tips", false));
	}


	@Override
	public String initDialogTitle() {
		return null;
	}

	public void setMsg(String msg) {
		tvMsg.setText(msg);
	}

	public void setImg(int redId) {
		imgTips.setImageResource(redId);
	}

	public TextView getMsgView() {
		return tvMsg;
	}
}
