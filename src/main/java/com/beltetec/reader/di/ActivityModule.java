package com.beltetec.reader.di;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings of one screen, added to the application graph with the screen's own modules: the
 * activity as the {@link ActivityContext} Context (DAOs, Navigator) and its LayoutInflater
 * (renderer adapter factories). Each {@code @Provides} method needs its entry in
 * ActivityModule$$ModuleAdapter.
 */
@Module(library = true)
public final class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityContext
    Context provideActivityContext() {
        return activity;
    }

    @Provides
    LayoutInflater provideLayoutInflater() {
        return activity.getLayoutInflater();
    }
}
