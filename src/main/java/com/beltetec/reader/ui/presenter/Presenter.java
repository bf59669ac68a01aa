package com.beltetec.reader.ui.presenter;

/**
 * Base of every presenter. The screen calls initialize once its view is set, and resume/pause
 * with its own lifecycle.
 */
public abstract class Presenter {

    public abstract void initialize();

    public abstract void resume();

    public abstract void pause();
}
