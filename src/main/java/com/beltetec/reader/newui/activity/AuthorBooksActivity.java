/*
 * Shows a paged list of one author's books, using the author name passed as an Intent extra as the
 * title. The presenter is created in bindPresenter during the base onCreate. It fetches a page on
 * first display, on pull and on auto-load, always for the page the list view currently reports.
 * Results return through the View callbacks: the first page replaces the adapter contents, later
 * pages append, and errors or empty results end the load with NO_MORE_DATA.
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
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.presenter.rank.AuthorBooksPresenter;
import com.beltetec.reader.newui.widget.book.BookCell;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

import java.util.List;

/**
 * 作者其他作品
 */

public class AuthorBooksActivity extends BaseActivity implements AuthorBooksPresenter.View{
    public static final String AUTHOR = "author";
    @InjectView(R.id.lv_books)
    MyPullToRefreshListView lvBooks;
    private QuickAdapter<Book> adapter;
    AuthorBooksPresenter presenter;
    private String author = "";

    /**
     * Callers use this to open the screen; the author string travels under AUTHOR and is read back
     * in initViews.
     */
    public static Intent getLuanchIntent(Context context,String author){
        Intent intent = new Intent(context,AuthorBooksActivity.class);
        intent.putExtra(AUTHOR,author);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, since injection looks up lv_books in it. By
        // this point the base onCreate has already created the presenter.
        setContentView(R.layout.activity_author_books);
        ButterKnife.inject(this);
        // Any exception from view setup, such as a missing title or panel view, is only printed.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new AuthorBooksPresenter(this,mContext);
    }

    private void initViews() throws Exception{
        // getStringExtra returns null when the extra is absent, and that null then replaces the
        // empty default.
        author = getIntent().getStringExtra(AUTHOR);

        initTitleBar(author);
        initPubliceView();
        initListView();
    }


    private void initListView(){
        adapter = new QuickAdapter<Book>(mContext,R.layout.item_recommend_lv_vertical) {
            @Override
            protected void convert(BaseAdapterHelper helper, Book item) {
                BookCell bookCell = (BookCell) helper.getView(R.id.recommend_vertical);
                bookCell.setData(item);
            }
        };
        // Pull-down, pull-up and auto-load all issue the same request, so which page is fetched
        // depends only on the list view's current page counter.
        lvBooks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.requestBooks(mContext,author,lvBooks.getCurPage());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.requestBooks(mContext,author,lvBooks.getCurPage());
            }
        });
        lvBooks.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                presenter.requestBooks(mContext,author,lvBooks.getCurPage());
            }
        });
        lvBooks.setAdapter(adapter);
        presenter.requestBooks(mContext,author,lvBooks.getCurPage());
    }


    @Override
    public void hideLoading() {
        lvBooks.finishRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showPage(List<Book> books) {
        lvBooks.finishUpRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
        // Page 1 means a fresh load, so its books replace the list; any later page is appended,
        // e.g. page 2 adds its books after those of page 1.
        if (lvBooks.getCurPage() == 1) {
            adapter.replaceAll(books);
        } else {
            adapter.addAll(books);
        }
    }

    @Override
    public void showError(String msg) {
        Tip.show(msg);
        lvBooks.finishUpRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
    }

    @Override
    public void showNoData(String msg) {
        Tip.show(msg);
        lvBooks.finishUpRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
    }
}
