package com.beltetec.reader.ui.presenter.user;

import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

/**
 * Shared by the record and help renderers, which take it through injection. The rows they draw
 * need no action from it.
 */
public class MessagePresenter extends Presenter {

    @Inject
    public MessagePresenter() {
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
}
