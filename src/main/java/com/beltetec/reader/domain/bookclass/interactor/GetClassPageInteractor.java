/*
 * Loads the category page on the Executor and delivers the result through MainThread. execute
 * stores the callback and hands this object to the Executor. run asks BookRequestHelper for the
 * page and forwards success or error through two private helpers that post to MainThread. The
 * callback is kept in a field, so a second execute before the first result arrives replaces it,
 * and both results then go to the newer callback.
 */
package com.beltetec.reader.domain.bookclass.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.newbookclass.BookClass;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

public class GetClassPageInteractor implements Interactor, GetClassPage {

    private Context context;
    private GetClassPage.Callback callback;

    private final Executor executor;
    private final MainThread mainThread;

    @Inject
    GetClassPageInteractor(Context activityContext, Executor executor, MainThread mainThread){
        context=activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetClassPage.Callback callback) {
        // The result is only ever delivered through this callback, so a null is rejected here
        // rather than failing later inside a posted Runnable.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        // The anonymous Callback only relays BookRequestHelper's result; the switch to MainThread
        // happens in the notify methods.
        BookRequestHelper.classPageNew(context, new Callback() {
            @Override
            public void onClassPageLoaded(BookClass bookPageClass) {
                nofityClassPageLoaded(bookPageClass);
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                notifyError(dataError);
            }
        });
    }

    private void notifyError(final VolleyError dataError) {
        // The error value is final so the posted Runnable can read it after this method returns.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError(dataError);
            }
        });
    }

    private void nofityClassPageLoaded(final BookClass bookPageClass) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onClassPageLoaded(bookPageClass);
            }
        });
    }

}
