/*
 * Lists monthly tasks in a plain ListView. bindPresenter creates a MonthMissionPresenter with this
 * fragment as its view. initView builds the adapter, attaches it and asks the host MyLevelActivity
 * for month data. setData replaces every row, and each row binds name, exp and a MissionProgress
 * built from sequence and point.
 */
package com.beltetec.reader.newui.fragment;

import android.widget.ListView;

import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.activity.MyLevelActivity;
import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.newui.presenter.mine.MonthMissionPresenter;
import com.beltetec.reader.newui.widget.progressview.MissionProgress;

import java.util.List;

public class MonthMissionFragment extends BaseFragment implements MonthMissionPresenter.View {

    @InjectView(R.id.lv_mission)
    ListView lvMission;
    QuickAdapter<MyLevelInfo.MonthTask> adapter;
    MonthMissionPresenter presenter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_mission;
    }

    @Override
    public void initView() throws Exception {
        initListView();
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new MonthMissionPresenter(mActivity, this);
    }

    private void initListView() {
        adapter = new QuickAdapter<MyLevelInfo.MonthTask>(mActivity,
                R.layout.item_month_mission_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper,
                                   MyLevelInfo.MonthTask item) {
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_desc, item.getExp());
                // The progress widget's content comes only from the task's sequence and point
                // values passed here.
                MissionProgress progress = helper.getView(R.id.pb_mission);
                progress.setViews(item.getSequence(), item.getPoint());

            }
        };
        // The adapter is attached before the host is asked for month data, since setData writes
        // into this adapter. The host must be a MyLevelActivity, or the cast below throws.
        lvMission.setAdapter(adapter);
        ((MyLevelActivity) getActivity()).setMonthData();

    }

    /**
     * Replaces all rows rather than appending. It needs initListView to have run first, because
     * the adapter is null before that.
     */
    public void setData(List<MyLevelInfo.MonthTask> data) {
        adapter.replaceAll(data);

    }
}
