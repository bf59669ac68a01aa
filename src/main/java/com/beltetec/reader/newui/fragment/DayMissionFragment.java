/*
 * Lists the day's tasks from MyLevelInfo together with their completion status. The list and its
 * adapter are built in bindPresenter rather than in initView, which is empty. initListView then
 * calls setTodayData on the hosting MyLevelActivity. Rows are filled through the public setData,
 * which replaces them all. Each row shows the task name, its experience and either "已完成" or a
 * point/all counter.
 */
package com.beltetec.reader.newui.fragment;

import android.widget.ListView;

import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.activity.MyLevelActivity;
import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.newui.presenter.mine.DayMissionPresenter;

import java.util.List;

/**
 * 每日任务
 */
public class DayMissionFragment extends BaseFragment implements DayMissionPresenter.View{

    @InjectView(R.id.lv_mission)
    ListView lvMission;
    QuickAdapter<MyLevelInfo.TodayTask> adapter;

    DayMissionPresenter presenter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_mission;
    }

    @Override
    public void initView() throws Exception {

    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new DayMissionPresenter(mActivity, this);
        // The adapter exists only after this call, so setData must not run before bindPresenter
        // has. The cast at the end of initListView requires the host activity to be a
        // MyLevelActivity.
        initListView();
    }

    private void initListView() {
        adapter = new QuickAdapter<MyLevelInfo.TodayTask>(mActivity, R.layout.item_day_mission_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyLevelInfo.TodayTask item) {
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_desc, item.getExp());
                // A task counts as done once point reaches all. Otherwise the counter shows
                // point/all; for example, point 2 and all 5 give "2/5" on the active background.
                if (item.getAll() <= item.getPoint()) {
                    helper.setText(R.id.tv_status, "已完成");
                    helper.setBackgroundRes(R.id.tv_status, R.drawable.btn_shape_bg_gray_2);
                } else {
                    helper.setText(R.id.tv_status, item.getPoint()+"/"+item.getAll());
                    helper.setBackgroundRes(R.id.tv_status, R.drawable.btn_shape_14);
                }
            }
        };
        lvMission.setAdapter(adapter);

        ((MyLevelActivity)getActivity()).setTodayData();
    }

    // 公开给外部访问
    public void setData(List<MyLevelInfo.TodayTask> data) {
        // Replaces every row with the given list.
        adapter.replaceAll(data);
    }
}
