package com.beltetec.reader.newui.presenter.mine;

import android.content.Context;

import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户等级页
 */
public class MyLevelPresenter extends Presenter {
    private Navigator navigator;
    private View view;

    public MyLevelPresenter(Context mContext, View view) {
        this.navigator = new Navigator(mContext);
        this.view = view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * No request is made and the context is not used. The page is always filled from the fixed
     * values built below.
     */
    public void requestData(Context context) {
        view.showPage(getMyLevelInfo());

    }

    /**
     * Builds fixed level data: one ExpInfo entry (200 of 500 exp, level 2 toward 3), six daily
     * tasks and eight identical monthly tasks.
     */
    private MyLevelInfo getMyLevelInfo() {
        MyLevelInfo levelInfo = new MyLevelInfo();

        MyLevelInfo.ExpInfo info = new MyLevelInfo.ExpInfo();
        info.setAll_exp(500);
        info.setCurr_exp(200);
        info.setCurr_level(2);
        info.setNext_level(3);
        info.setVip_speed(40);
        List<MyLevelInfo.ExpInfo> expInfos = new ArrayList<>();
        expInfos.add(info);
        levelInfo.setExp(expInfos);

        List<MyLevelInfo.TodayTask> todaylist = new ArrayList<>();
        todaylist.add(new MyLevelInfo.TodayTask("签到", "+5经验值", 100, 100));
        todaylist.add(new MyLevelInfo.TodayTask("使用100阅读币", "+10经验值", 99, 100));
        todaylist.add(new MyLevelInfo.TodayTask("阅读30章", "+15经验值", 1, 30));
        todaylist.add(new MyLevelInfo.TodayTask("阅读30分钟", "+10经验值", 2, 30));
        todaylist.add(new MyLevelInfo.TodayTask("充值1次", "+15经验值", 0, 1));
        todaylist.add(new MyLevelInfo.TodayTask("昨日获得30点积分", "+20经验值", 20, 30));
        levelInfo.setTask_today(todaylist);

        List<MyLevelInfo.MonthTask> monthList = new ArrayList<>();
        // Each pass makes its own Sequence list, so the eight monthly tasks share no list
        // instance.
        for (int i = 0; i < 8; i++) {
            List<MyLevelInfo.Sequence> list = new ArrayList<>();
            list.add(new MyLevelInfo.Sequence(2, 2));
            list.add(new MyLevelInfo.Sequence(4, 2));
            list.add(new MyLevelInfo.Sequence(7, 3));
            list.add(new MyLevelInfo.Sequence(10, 3));
            list.add(new MyLevelInfo.Sequence(20, 10));
            MyLevelInfo.MonthTask task = new MyLevelInfo.MonthTask("书单上今日书单次（次）", "10次可获得250经验值", 8, list);
            monthList.add(task);
        }
        levelInfo.setTask_month(monthList);
        return levelInfo;
    }

    public interface View {
        void showError(String msg);

        void showPage(MyLevelInfo info);
    }
}
