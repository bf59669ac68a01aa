package com.beltetec.reader.newui.presenter.booklist;

import android.content.Context;

import com.beltetec.reader.ui.presenter.Presenter;

/**
 * 添加书单书籍页。The screen loads the book and posts the chosen entry itself, so this presenter
 * only holds the context and view.
 */
public class AddBookListPresenter extends Presenter {
    private View view;

    public AddBookListPresenter(Context context, View view) {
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
