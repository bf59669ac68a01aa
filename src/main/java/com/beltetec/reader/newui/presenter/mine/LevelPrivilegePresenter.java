package com.beltetec.reader.newui.presenter.mine;

import com.beltetec.reader.ui.presenter.Presenter;

/**
 * 等级特权。The screen shows fixed text, so this presenter makes no request.
 */
public class LevelPrivilegePresenter extends Presenter {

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
