/*
 * Shows the user's level and experience, getting its data through LevelPrivilegePresenter, which
 * answers through showLevel because the activity implements its View. The presenter is created in
 * bindPresenter and used in initViews, so initViews relies on bindPresenter having run first.
 */
package com.beltetec.reader.newui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.newui.presenter.mine.LevelPrivilegePresenter;
import com.beltetec.reader.newui.widget.progressview.LevelProgress;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class LevelPrivilegeActivity extends BaseActivity implements LevelPrivilegePresenter.View{

    @InjectView(R.id.tv_level_info) TextView tvLevelInfo;
    @InjectView(R.id.pb_level) LevelProgress pbLevel;
    @InjectView(R.id.gv_level) NoScrollGridView gvLevel;
    LevelPrivilegePresenter presenter;
    @InjectView(R.id.tv_head_title) TextView tvHeadTitle;
    @InjectView(R.id.iv_back) ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_privilege);
        // The status bar, injection and view setup share one try, so an exception there is printed
        // and the rest of the setup is skipped.
        try {
            super.setStatusBar(Color.TRANSPARENT);
            ButterKnife.inject(this);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void  bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new LevelPrivilegePresenter();
    }

    private void initViews() throws Exception {
        tvHeadTitle.setText("等级特权");
        // Passes the activity twice, as the context and as the View that receives the result.
        presenter.requestData(this, this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelPrivilegeActivity.this.finish();
            }
        });

    }

    @Override
    public void showLevel(MyLevelInfo.ExpInfo info) {
        // Example: curr_exp 350 and all_exp 500 show 350 and a gap of 150 to the next level.
        tvLevelInfo.setText("我的经验值:" + info.getCurr_exp() + "，距离下一级还差：" + (info.getAll_exp() - info.getCurr_exp()));
    }
}
