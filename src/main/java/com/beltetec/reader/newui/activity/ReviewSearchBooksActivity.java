/*
 * Searches books by keyword and passes the tapped result to the next step of writing a review or
 * adding a book to a list. The search key on the keyboard stores the keyword, clears old results
 * and calls searchBooks for the first page. Auto-load and reload call searchBooks again with the
 * stored keyword, appending or replacing rows depending on the list's page. The from extra picks
 * the target: 0 opens tag selection, and any other value opens AddBookListActivity after a
 * duplicate check against bookIds. A static field exposes the live instance.
 */
package com.beltetec.reader.newui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布书评---搜索框
 */
public class ReviewSearchBooksActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this instance, so an
     * older instance finishing does not wipe a newer one's reference.
     */
    public static Activity activity = null;

    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @InjectView(R.id.lv_books)
    MyPullToRefreshListView lvBooks;
    QuickAdapter<Book> adapter;
    /**
     * Last submitted keyword, trimmed. Auto-load and reload reuse it, so editing the box affects
     * paging only after search is pressed again.
     */
    private String keyWords = "";
    /**
     * 0 for the review flow; any other value for the add-to-list flow.
     */
    private int from = 0;
    /**
     * Ids already in the list being edited, copied from the bookIds extra; empty when the extra is
     * absent.
     */
    private List<String> bookIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_search_books);
        ButterKnife.inject(this);
        activity = this;
        from = getIntent().getIntExtra("from", 0);
        if (getIntent().getStringArrayListExtra("bookIds") != null) {
            bookIds.clear();
            bookIds.addAll(getIntent().getStringArrayListExtra("bookIds"));
        }
        initPubliceView();
        initListView();
        clickEvent();
        FontUtil.setTypeface(2, etSearch);
    }

    private void initListView() {
        adapter = new QuickAdapter<Book>(mContext, R.layout.item_book_simple_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, Book item) {
                FontUtil.setTypeface(1, (TextView) helper.getView(R.id.tv_book_name));
                FontUtil.setTypeface(2, (TextView) helper.getView(R.id.tv_book_author), (TextView) helper.getView(R.id.tv_is_end));
                helper.setText(R.id.tv_book_name, item.getBook_name())
                        .setText(R.id.tv_book_author, item.getAuthor())
                        .setText(R.id.tv_is_end, CommonUtil.getEndType(item.getEnd_type()))
                        .setImageUrl(R.id.iv_cover, item.getCover());
            }
        };
        lvBooks.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                searchBooks();
            }
        });
        lvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (from == 0) {
                    // Position minus one gives the adapter index, so position 1 is the first book.
                    startActivity(ReviewSelectTagsActivity.getLunchIntent(mContext, adapter.getItem(position - 1).getBook_id()));
                } else {
                    intent2AddBook(adapter.getItem(position - 1));
                }
            }
        });
        lvBooks.setAdapter(adapter);
    }

    private void intent2AddBook(Book book) {
        // Compares the ids as strings one by one. A match shows a tip and returns, so a book
        // already in the list is not opened again.
        for (String bookId : bookIds) {
            if (bookId.equals(book.getBook_id())) {
                Tip.show("该书已在书单中");
                return;
            }
        }
        startActivity(AddBookListActivity.getLunchIntent(mContext, book.getBook_id()));
    }


    /**
     * 关键字搜索书籍
     */
    private void searchBooks() {
        hideNoNet();
        BookRequestHelper.searchByKey(mContext, new GetBooks.Callback() {
            @Override
            public void onBooksLoaded(Books books) {
                // A null result, a null list or an empty list all end paging with NO_MORE_DATA. An
                // empty first page leaves the cleared list empty.
                if (books != null && books.getBooks() != null && books.getBooks().size() > 0) {
                    if (lvBooks.isFistPage()) {
                        adapter.replaceAll(books.getBooks());
                    } else {
                        adapter.addAll(books.getBooks());
                    }
                    lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                } else {
                    lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                }
                hideLoadingBar();
            }

            @Override
            public void onConnectionError() {
                // The no-network view appears only when the first page fails. A failed auto-load
                // just marks the list NO_NET and keeps the earlier results.
                lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                hideLoadingBar();
                if (lvBooks.isFistPage()) {
                    showNoNet();
                }
            }
        }, keyWords, lvBooks.getCurPage());
    }

    /**
     * 点击事件处理
     */
    private void clickEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false leaves the event unconsumed,
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = etSearch.getText().toString().trim();
                    if (keyWords == null || keyWords.isEmpty()) {
                        Tip.show("关键字不能为空");
                    } else {
                        // Clearing the results and resetting to the first page before the call
                        // makes searchBooks replace rows rather than append them.
                        adapter.clear();
                        showLoadingBar();
                        lvBooks.setFistPage();
                        searchBooks();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        lvBooks.setFistPage();
        showLoadingBar();
        searchBooks();
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
