/*
 * Loads the pay record list page by page through the PayRecords interactor and drives a View with
 * the result. setView must be called before initialize, which throws otherwise. initialize fetches
 * page 1, refreshList fetches page 1 again, and nextPage fetches the page after currPage. Each
 * reply comes back through a callback that updates currPage and picks a view method; null,
 * content-less and empty pages all count as empty.
 */
package com.beltetec.reader.ui.presenter.user;

import com.beltetec.reader.domain.user.PayRecordsPage;
import com.beltetec.reader.domain.user.interactor.PayRecords;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

/**
 * Presenter for the recharge/consumption records (funid 16, paged from 1). An empty page means
 * there are no more records.
 */
public class PayRecordPresenter extends Presenter {

    /**
     * Screen contract; lastPage is the signal used when a refresh or next-page fetch brings
     * nothing or fails.
     */
    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        boolean isReady();

        void showPage(PayRecordsPage payRecordsPage);

        void showRefresh(PayRecordsPage payRecordsPage);

        void showNextPage(PayRecordsPage payRecordsPage);

        void lastPage();
    }

    private View view;
    private PayRecords payRecordsInteractor;
    /**
     * Last page loaded.
     */
    private int currPage = 1;

    @Inject
    public PayRecordPresenter(PayRecords payRecordsInteractor) {
        this.payRecordsInteractor = payRecordsInteractor;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    /**
     * Loads page 1 into showPage, or showEmptyCase when there are no records.
     */
    @Override
    public void initialize() {
        // Fails fast without a view, since every callback writes to it.
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
        view.showLoading();
        payRecordsInteractor.execute(new PayRecords.Callback() {
            @Override
            public void onGetPageSucceed(PayRecordsPage page) {
                view.hideLoading();
                // Reset so that a later nextPage asks for page 2.
                currPage = 1;
                if (isEmpty(page)) {
                    view.showEmptyCase();
                } else {
                    view.showPage(page);
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        }, 1);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    /**
     * Reloads page 1 without showLoading; unlike initialize, an empty page ends with lastPage
     * rather than showEmptyCase, and a failure leaves currPage as it was.
     */
    public void refreshList() {
        payRecordsInteractor.execute(new PayRecords.Callback() {
            @Override
            public void onGetPageSucceed(PayRecordsPage page) {
                currPage = 1;
                if (isEmpty(page)) {
                    view.lastPage();
                } else {
                    view.showRefresh(page);
                }
            }

            @Override
            public void onConnectionError() {
                view.lastPage();
                view.showConnectionErrorMessage();
            }
        }, 1);
    }

    /**
     * The page number advances only when the next page has records.
     */
    public void nextPage() {
        // Captured before the request so the callback knows which page it got: with currPage 3
        // this asks for page 4, and currPage becomes 4 only on a non-empty reply; otherwise the
        // next call asks for page 4 again.
        final int page = currPage + 1;
        payRecordsInteractor.execute(new PayRecords.Callback() {
            @Override
            public void onGetPageSucceed(PayRecordsPage payRecordsPage) {
                if (isEmpty(payRecordsPage)) {
                    view.lastPage();
                } else {
                    currPage = page;
                    view.showNextPage(payRecordsPage);
                }
            }

            @Override
            public void onConnectionError() {
                view.lastPage();
                view.showConnectionErrorMessage();
            }
        }, page);
    }

    private boolean isEmpty(PayRecordsPage page) {
        return page == null || page.getContents() == null || page.getContents().isEmpty();
    }
}
