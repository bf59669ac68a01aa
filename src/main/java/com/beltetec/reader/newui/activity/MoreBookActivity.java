/*
 * Lists the books of one type in a pull-to-refresh list and pages through them with
 * MoreBookPresenter. Callers build the start intent with getLaunchIntent, which carries a title
 * and a type id; initViews reads both and asks the presenter for the current page. The presenter
 * answers through the View methods: showPage replaces the rows, showNextPage appends to them, and
 * showError and showNoData end the refresh with their own status. The current and total page
 * counts are both kept on lvBooks.
 */
package com.beltetec.reader.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.MoreBookList;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.presenter.book.MoreBookPresenter;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.newui.widget.recommend.BookCellType2;

public class MoreBookActivity extends BaseActivity implements MoreBookPresenter.View {

    /**
     * Intent extra keys, written by getLaunchIntent and read back in initViews.
     */
    public static final String TITLE = "title";
    public static final String TYPE_ID = "type_id";
    @InjectView(R.id.lv_books)
    MyPullToRefreshListView lvBooks;

    MoreBookPresenter presenter;
    QuickAdapter<Book> adapter;

    /**
     * Type id sent with every list request; it is 0 when the extra is missing.
     */
    private int typeId = 0;

    public static Intent getLaunchIntent(Context context, String title, int type_id) {
        Intent intent = new Intent(context, MoreBookActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE_ID, type_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_book);
        ButterKnife.inject(this);
        initViews();

    }

    /**
     * presenter must be set before initViews runs, because initViews calls presenter.requestList
     * straight away.
     */
    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new MoreBookPresenter(mContext, this);

    }

    private void initViews() {
        initTitleBar(getIntent().getStringExtra(TITLE));
        initPubliceView();
        typeId = getIntent().getIntExtra(TYPE_ID, 0);

        initListView();
        // Shows the loading bar before the first request; the presenter's hideLoading call removes
        // it.
        showLoadingBar();
        presenter.requestList(mContext, lvBooks.getCurPage(), typeId);
    }

    public void initListView() {
        // Only pull-from-start is enabled; further pages arrive through the auto-load listener, so
        // onPullUpToRefresh is left empty.
        lvBooks.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter = new QuickAdapter<Book>(mContext, R.layout.item_more_book) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, Book book) {
                BookCellType2 viewBook = baseAdapterHelper.getView(R.id.view_book);
                viewBook.setData(book);
            }
        };
        lvBooks.setAdapter(adapter);
        lvBooks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 before requesting, so a refresh always starts from
                // the first page.
                lvBooks.setCurPage(1);
                presenter.requestList(mContext, lvBooks.getCurPage(), typeId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvBooks.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                // Requests lvBooks.getCurPage(); this listener never advances the page itself.
                presenter.requestList(mContext, lvBooks.getCurPage(), typeId);
            }
        });
    }

    @Override
    public void showPage(MoreBookList moreBookList) {
        // The total page count is stored on lvBooks from each response, so paging follows the
        // latest server value.
        lvBooks.setTotalPage(moreBookList.getTotal_page());
        adapter.replaceAll(moreBookList.getBooks());
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
    }

    @Override
    public void showNextPage(MoreBookList moreBookList) {
        lvBooks.setTotalPage(moreBookList.getTotal_page());
        adapter.addAll(moreBookList.getBooks());
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
    }


    @Override
    public void showError(String msg) {
        Tip.show(msg);
        // Shows the presenter's message before ending the refresh with ERROR; the rows already
        // shown stay.
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
    }

    @Override
    public void showLoading() {
        showLoadingBar();

    }

    @Override
    public void hideLoading() {
        hideLoadingBar();

    }

    @Override
    public void showNoData() {
        // Ends the refresh as NO_MORE_DATA without touching the rows already loaded.
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);

    }
}
