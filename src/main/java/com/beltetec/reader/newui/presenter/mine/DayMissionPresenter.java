package com.beltetec.reader.newui.presenter.mine;

import android.content.Context;

import com.beltetec.reader.ui.presenter.Presenter;

/**
 * 每日任务。The tasks come from MyLevelActivity through the fragment's setData, so this presenter
 * makes no request.
 */
public class DayMissionPresenter extends Presenter {
    private View view;

    public DayMissionPresenter(Context context, View view) {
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

    public interface View {
    }
}
