/*
 * Base listener for reader state changes with empty bodies for the callbacks it overrides and a
 * few extra hooks. Subclasses must implement only cacheChapter and jumpChapterWhere and override
 * whichever other callbacks they need.
 */
package com.selvobex.reader.core;

import com.beltetec.reader.newui.bean.Book;

public abstract class AbReadStateChangeListener implements OnReadStateChangeListener {

    @Override
    public void onChapterChanged(int chapters) {
    }

    @Override
    public void onPageChanged(int chapters, int pages) {
    }

    @Override
    public void onLoadChapterFailure(int chapters, String message) {
    }

    @Override
    public void onCenterClick() {
    }

    @Override
    public void onFlip() {
    }

    public void onTheLastChapter(int chapters) {
    }

    public abstract void cacheChapter(int chapterId);

    public abstract void jumpChapterWhere(int chapterId);


    public void updateTheme() {

    }

    public void shareCallback(Book book, int chapter) {
    }
}
