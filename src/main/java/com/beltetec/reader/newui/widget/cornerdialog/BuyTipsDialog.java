/*
 * Purchase prompt built on BaseDialog with no title, showing a message, a tip image, an
 * account-coin line and a toggle. The toggle state lives in shared preferences under
 * "buy_not_mention". The label and the checkbox image both flip it, and initAutoBuy restores the
 * image's selected state each time the content is built.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.util.SPUtils;

public class BuyTipsDialog extends BaseDialog {
	private TextView tvMsg;
	private TextView tvAutoBuy;
	private TextView tvAccountCoin;
	private ImageView imgTips, imgAutoBuy;
	private Activity activity;

	public BuyTipsDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public View initContentView() {
		// BaseDialog.onCreate calls this method, so the fields below exist only after show().
		// setMsg and the other setters depend on that order.
		View view = View.inflate(ReaderApplication.getInstance().getApplicationContext(), R.layout.dialog_tips_buy, null);
		tvMsg = (TextView) view.findViewById(R.id.tv_msg);
		tvAutoBuy = (TextView) view.findViewById(R.id.tv_auto_buy);
		tvAccountCoin = (TextView) view.findViewById(R.id.tv_accountCoin);
		imgTips = (ImageView) view.findViewById(R.id.img_tips);
		imgAutoBuy = (ImageView) view.findViewById(R.id.img_auto_buy);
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

	private void setAutoBuy() {
		// Reads the stored flag (false when unset), writes its inverse and shows the new value on
		// the image. For example, a stored false becomes true and the image turns selected.
		boolean is_check = (boolean) SPUtils.get(activity, "buy_not_mention", false);
		SPUtils.put(activity, "buy_not_mention", !is_check);
		imgAutoBuy.setSelected(!is_check);
	}

	private void initAutoBuy() {
		boolean is_check = (boolean) SPUtils.get(activity, "buy_not_mention", false);
		imgAutoBuy.setSelected(is_check);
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

	public TextView getTvAccountCoin() {
		return tvAccountCoin;
	}

	public void setAccountCoinText(String s) {
		tvAccountCoin.setText(s);
	}
}
