/*
 * Shows the outcome of a top-up, read from intent extras, and offers the next step. Status 0 shows
 * success with one button back to reading or the bookshelf; any other status shows failure with
 * retry and feedback buttons. from decides that button's label and action: 1 refreshes the reader
 * through an event, and any other value opens the main screen on its first page.
 */
package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.event.ReaderReFresh;
import com.beltetec.reader.util.FontUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值结果
 */
public class PayResultActivity extends BaseActivity {

    @InjectView(R.id.img_status)
    ImageView imgStatus;

    @InjectView(R.id.tv_status)
    TextView tvStatus;

    @InjectView(R.id.tv_backrack)
    TextView tvBackrack;

    @InjectView(R.id.ll_pay_fail)
    LinearLayout llPayFail;

    @InjectView(R.id.tv_repay)
    TextView tvRepay;

    @InjectView(R.id.tv_feedback)
    TextView tvFeedback;

    private int from;

    private int status;

    public static final String PAY_STATUS = "paystatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.inject(this);

        initView();
        clickEvent();
    }

    private void initView() {
        FontUtil.setTypeface(1, tvBackrack, tvFeedback, tvRepay);
        FontUtil.setTypeface(2, tvStatus, (TextView)findViewById(R.id.tv_feedback_tips));
        // The back arrow is made invisible rather than gone, so it ignores taps but keeps its
        // place in the title bar.
        findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        initTitleBar("充值");
        from = getIntent().getIntExtra("from", 2);  // 1 书籍页面， 2 书架
        // A missing extra falls back to 3, which, like every non-zero value, takes the failure
        // branch.
        status = getIntent().getIntExtra(PAY_STATUS, 3);  // 0 成功
        if (status == 0) {
            imgStatus.setImageResource(R.drawable.img_pay_success);
            tvStatus.setText("恭喜您，充值成功");
            tvBackrack.setVisibility(View.VISIBLE);
            llPayFail.setVisibility(View.GONE);
        } else {
            imgStatus.setImageResource(R.drawable.img_pay_fail);
            tvStatus.setText("非常抱歉，充值失败");
            tvBackrack.setVisibility(View.GONE);
            llPayFail.setVisibility(View.VISIBLE);
        }
        if (from == 1) {
            tvBackrack.setText("继续阅读");
        } else {
            tvBackrack.setText("返回书架");
        }
    }

    private void clickEvent() {
        tvBackrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from == 1) {
                    // Posts ReaderReFresh on the default bus for its subscribers instead of
                    // starting a screen; both branches then close this screen.
                    EventBus.getDefault().post(new ReaderReFresh());
                } else {
                    Intent intent = new Intent(mContext, MainNewUIActivity.class);
                    intent.putExtra("currpage", 0);
                    startActivity(intent);
                }
                finish();
            }
        });
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the feedback screen and closes this one, so going back from
                // feedback skips the result page.
                Intent intent = new Intent(mContext, PayFeedBackActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tvRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry simply closes this screen, returning to whichever screen is below it.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
