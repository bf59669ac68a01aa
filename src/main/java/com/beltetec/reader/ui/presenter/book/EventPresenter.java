package com.beltetec.reader.ui.presenter.book;

import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

/**
 * Presenter for the old event screen (EventActivity). It keeps the event id the screen was opened
 * with; no request belongs to it.
 */
public class EventPresenter extends Presenter {

    private View view;
    private String event_id;

    @Inject
    public EventPresenter() {
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    @Override
    public void initialize() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();
    }
}
