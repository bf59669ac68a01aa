package com.beltetec.reader.domain.bookrack.interactor;

import android.content.Context;

import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * Adds a book to the user's rack (funid 18).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class AddBookInteractor implements Interactor, AddBook {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private AddBook.Callback callback;
    private String bookid;

    @Inject
    public AddBookInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(AddBook.Callback callback, String bookid) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.bookid = bookid;
        this.executor.run(this);
    }

    @Override
    public void run() {
        BookRequestHelper.addBookRack(context, new Callback() {
            @Override
            public void onAddedBoook(final BookRack bookRack) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAddedBoook(bookRack);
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
        }, bookid);
    }
}
