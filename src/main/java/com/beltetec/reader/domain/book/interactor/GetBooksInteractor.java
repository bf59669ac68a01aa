/*
 * Takes a list request on the caller's thread, stores its arguments and hands itself to
 * Executor.run. Then run() picks a BookRequestHelper call by list_type and gives it a relay
 * callback, which reposts each result through MainThread to the stored callback.
 */
package com.beltetec.reader.domain.book.interactor;

import android.content.Context;

import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * Loads one page of the book list that list_type (a BookType's type_flag) names: 1 a ranking
 * (funid 27), 3 the read books (13), 4 the bought books (14), 5 a search by key (30), otherwise the
 * books of a type (32). Runs on the Executor and posts each outcome through MainThread.
 */
public class GetBooksInteractor implements Interactor, GetBooks {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    /**
     * These fields are read again in run(), and callback is also read when each posted result is
     * delivered, so a later execute redirects results still pending from an earlier one.
     */
    private GetBooks.Callback callback;
    private int list_type;
    private int curr_page;
    private String type_id;

    @Inject
    public GetBooksInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetBooks.Callback callback, int list_type, int curr_page, String type_id) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.list_type = list_type;
        this.curr_page = curr_page;
        this.type_id = type_id;
        this.executor.run(this);
    }

    @Override
    public void run() {
        // A new relay is built per run; its Runnables read the callback field at delivery time,
        // not at creation.
        Callback relay = new Callback() {
            @Override
            public void onBooksLoaded(final Books books) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBooksLoaded(books);
                    }
                });
            }

            @Override
            public void onConnectionError() {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnectionError();
                    }
                });
            }
        };
        switch (list_type) {
            case 1:
                // type_id must hold a decimal number here and in the default branch. A null or
                // non-numeric value throws NumberFormatException on the executor's thread before
                // any request is made, and neither callback method runs.
                BookRequestHelper.rankList(context, relay, Integer.parseInt(type_id), curr_page);
                break;
            case 3:
                BookRequestHelper.readedBookList(context, relay, curr_page);
                break;
            case 4:
                BookRequestHelper.boughtBookList(context, relay, curr_page);
                break;
            case 5:
                // Here type_id is the search text and is passed through unparsed.
                BookRequestHelper.searchByKey(context, relay, type_id, curr_page);
                break;
            default:
                // Every other list_type, such as 2, ends here: type_id "7" with curr_page 1 loads
                // page 1 of type 7.
                BookRequestHelper.bookList(context, relay, Integer.parseInt(type_id), curr_page);
                break;
        }
    }
}
