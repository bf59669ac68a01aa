/*
 * Preference screen shown at sign-up: tapping the boy or girl head highlights that avatar, dims
 * the other, stores the choice under user_like_selected and opens the matching next screen. Skip
 * sends an empty preference to the server and then goes to the main screen. Views are injected in
 * onCreate before any listener is attached.
 */
package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.SPUtils;

/**
 * 注册偏好选择
 */
public class HomeActivity extends BaseActivity
{
	@InjectView(R.id.img_user_header_boy)
	CircleImageView img_user_header_boy;
	@InjectView(R.id.img_user_header_grie)
	CircleImageView img_user_header_grie;
	@InjectView(R.id.ll_Boy_head)
	LinearLayout ll_Boy_head;
	@InjectView(R.id.ll_Grie_head)
	LinearLayout ll_Grie_head;

	@InjectView(R.id.tv_skip)
	TextView tv_skip;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		ButterKnife.inject(this);
		initPubliceView();
		initBackOnlick();
		initHeaderBoy();
	}

	public void initHeaderBoy()
	{
		ll_Boy_head.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				img_user_header_boy.setImageResource(R.drawable.boy_pre_supmmans);
				img_user_header_grie.setImageResource(R.drawable.girlsum);
				// Stores 1 for this head and the girl head stores 2, so the key holds whichever
				// head was tapped last.
				SPUtils.put(mContext, "user_like_selected", 1);
				startActivity(new Intent(HomeActivity.this, HomeBoyActivity.class));
			}

		});
		ll_Grie_head.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				img_user_header_grie.setImageResource(R.drawable.girl_pre_supmmans);
				img_user_header_boy.setImageResource(R.drawable.boysum);
				SPUtils.put(mContext, "user_like_selected", 2);
				startActivity(new Intent(HomeActivity.this, HomeGrilActivity.class));
			}
		});
	}

	public void initBackOnlick()
	{
		tv_skip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Skipping sends an empty category, meaning no preference was chosen.
				preferenceSetting("");
			}
		});
	}

	private void preferenceSetting(String category)
	{
		showLoadingBar();
		UserRequestHelper.preferenceSetting(mContext,
				new IResponseCallBack<BaseResopnse>()
				{
					@Override
					public void onResponse(BaseResopnse response)
					{
						// Success and error take the same steps, hiding the loading bar and
						// opening the main screen, so skipping never stops on the server result.
						hideLoadingBar();
						startActivity(new Intent(mContext, MainNewUIActivity.class));
						ReaderApplication.getInstance().clearOtherActivity();
					}

					@Override
					public void onErrorResponse(DataError error)
					{
						hideLoadingBar();
						startActivity(new Intent(mContext, MainNewUIActivity.class));
						ReaderApplication.getInstance().clearOtherActivity();
					}
				}, category);
	}
}
