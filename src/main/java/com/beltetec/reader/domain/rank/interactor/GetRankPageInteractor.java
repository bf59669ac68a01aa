/*
 * Loads the rank page off the caller's thread. execute stores the callback and hands this
 * interactor to the Executor, which later calls run. run asks BookRequestHelper.rankPage for the
 * data through an inner callback, and each result or error is reposted through MainThread before
 * the caller's callback sees it. The callback is held in a single field that the posted Runnables
 * read only when they run, so calling execute again before the first load finishes redirects both
 * pending outcomes to the newer callback.
 */
package com.beltetec.reader.domain.rank.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.rank.RankPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

public class GetRankPageInteractor implements Interactor, GetRankPage {

    private Context context;
    private GetRankPage.Callback callback;
    private final Executor executor;
    private final MainThread mainThread;

    @Inject
    GetRankPageInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(Callback callback) {
        // Rejecting null here keeps the posted Runnables from failing later with a
        // NullPointerException on the main thread.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this " +
                    "interactor needs to get the response in the callback");
        }
        // The field must be set before executor.run, because run's result handlers read it.
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        BookRequestHelper.rankPage(context, new Callback() {
            @Override
            public void onRankPageLoaded(final RankPage rankPage) {
                nofityRankPageLoaded(rankPage);
            }

            @Override
            public void onConnectionError(final VolleyError dataError) {
                notifyError(dataError);
            }
        }, "AD_FEATURE_TEXT_NOTIFY");

    }

    /**
     * Both notify methods wrap the call in a Runnable for MainThread.post instead of invoking the
     * callback on whatever thread delivered the response.
     */
    private void notifyError(final VolleyError dataError){
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError(dataError);
            }
        });
    }

    private void nofityRankPageLoaded(final RankPage rankPage){
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onRankPageLoaded(rankPage);
            }
        });
    }
}
