/*
 * Shows a paged, pull-to-refresh list of books for type id 2, with a header that shows an expiry
 * time. onCreate injects the views, builds the adapter and listeners, and then asks for the first
 * page. The same requestBookData serves the first load, pull-down, auto-load and reload. It sends
 * listBookAll's current page to BookRequestHelper.categoryList and feeds the reply into the
 * adapter and the list's finish state. The list's isFistPage flag decides whether a reply replaces
 * the rows or appends to them. Resume and pause are also reported to MobclickAgent.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.presenter.book.BookRecommendPresenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class BookFreeActivity extends BaseActivity {

    public static final String TYPE_ID = "type_id";
    public static final String CATEGORY = "category";
    public static final String TAGS = "tags";
    @Inject
    BookRecommendPresenter presenter;
    @InjectView(R.id.list_bookAll)
    MyPullToRefreshListView listBookAll;
    private QuickAdapter<Bookclass.Books> adapter;
    /**
     * Sent as the type argument of every categoryList request; nothing in this class changes it.
     */
    private int typeId = 2;
    /**
     * Looked up from the activity's view tree on each updateView call rather than cached in
     * onCreate.
     */
    private TextView tvDatatime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_free);
        // Must run before initListView, which uses the injected listBookAll.
        ButterKnife.inject(this);
        initTitleBar("本周限免");
        initPubliceView(Gravity.TOP);
        // initListView must run before requestBookData, because the response callback writes into
        // adapter and listBookAll.
        initListView();
        requestBookData();

    }

    /**
     * Fetches one page. A non-null reply with status 0 and at least one book finishes the list
     * with SUCCESS; any other reply, including null, finishes with NO_MORE_DATA. The remaining
     * empty strings and -1 values are passed to categoryList unchanged.
     */
    private void requestBookData() {
        BookRequestHelper.categoryList(mContext, new IResponseCallBack<Bookclass>() {

            @Override
            public void onResponse(Bookclass response) {
                if (null != response) {
                    if (response.getStatus() == 0 && response.getBooks() != null && response.getBooks().size() > 0) {
                        // On the first page, for example after a pull-down, the existing rows are
                        // replaced; later pages from auto-load are appended to them.
                        if (listBookAll.isFistPage()) {
                            adapter.replaceAll(response.getBooks());
                        } else {
                            adapter.addAll(response.getBooks());
                        }
                        listBookAll.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                    } else {
                        listBookAll.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }

                    if (response != null) {
                        // The expiry text is refreshed whenever a reply arrives, even when its
                        // book list is empty or its status is nonzero.
                        updateView(response);
                    }
                } else {
                    listBookAll.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                // Every error finishes the list with NO_NET, but only a failure on the first page
                // swaps in the full no-network view.
                listBookAll.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                if (listBookAll.isFistPage()) {
                    showNoNet();
                }
            }
        },listBookAll.getCurPage(), typeId, "", "", "", -1, -1);
    }

    /**
     * Writes the reply's free_time after the fixed label into tv_datatime.
     */
    public void updateView(Bookclass bookclass) {

        tvDatatime = (TextView) findViewById(R.id.tv_datatime);
        tvDatatime.setText("到期时间:"+bookclass.getFree_time());

    }

    private void initListView() {
        // Binds one Books item into an item_book_lv row. The title gets typeface 1 and the other
        // texts get typeface 2. The type label prefers sub_category and falls back to category
        // when it is null.
        adapter = new QuickAdapter<Bookclass.Books>(this, R.layout.item_book_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, Bookclass.Books item) {

                TextView tvBookName = helper.getView(R.id.tv_book_name);
                TextView tvAuthor = helper.getView(R.id.tv_author);
                TextView tvEndType = helper.getView(R.id.tv_end_type);
                TextView tvWords = helper.getView(R.id.tv_words);
                TextView tvBookType = helper.getView(R.id.tv_book_type);
                TextView tvBookTag1 = helper.getView(R.id.tv_book_tag1);
                TextView tvBookTag2 = helper.getView(R.id.tv_book_tag2);
                TextView tvBookDesc = helper.getView(R.id.tv_book_desc);
                FontUtil.setTypeface(1, tvBookName);
                FontUtil.setTypeface(2, tvAuthor, tvEndType, tvWords, tvBookDesc, tvBookType, tvBookTag1, tvBookTag2);
                helper.setImageUrl(R.id.iv_cover, item.getCover());
                tvBookName.setText(item.getBook_name().trim());
                tvBookDesc.setText(item.getDetail());
                tvAuthor.setText(item.getAuthor());
                tvEndType.setText(CommonUtil.getEndType("" + item.getEnd_type()) + " | ");
                tvWords.setText(CommonUtil.getWords(item.getWords()));
                tvBookType.setText(item.getSub_category() == null ? item.getCategory() : item.getSub_category());

                // 标签
                if (item.getTags() != null && item.getTags().size() > 0 && !item.getTags().get(0).isEmpty()) {
                    // Tags show only when the first tag is non-empty. Both views get an explicit
                    // visibility in every branch because rows are recycled. For example, tags [a,
                    // b, c] show a and b, while [a] shows a and hides the second view.
                    if (item.getTags().size() > 1) {
                        tvBookTag1.setVisibility(View.VISIBLE);
                        tvBookTag2.setVisibility(View.VISIBLE);
                        CommonUtil.setText(tvBookTag1, item.getTags().get(0));
                        CommonUtil.setText(tvBookTag2, item.getTags().get(1));
                    } else {
                        CommonUtil.setText(tvBookTag1, item.getTags().get(0));
                        tvBookTag1.setVisibility(View.VISIBLE);
                        tvBookTag2.setVisibility(View.GONE);
                    }
                } else {
                    tvBookTag1.setVisibility(View.GONE);
                    tvBookTag2.setVisibility(View.GONE);
                }

            }
        };

        listBookAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts the header rows, so the offset of 2 maps the first book row, at
                // position 2, to adapter item 0.
                BookFreeActivity.this.startActivity(BookDetailActivity.getLaunchIntent(mContext, adapter.getItem(position - 2).getBook_id() + ""));
            }
        });
        View view = View.inflate(mContext, R.layout.head_book_timedate, null);
        // Added with isSelectable false so that taps on the header are not treated as item clicks;
        // it is added before setAdapter.
        listBookAll.getRefreshableView().addHeaderView(view, null, false);

        // Pull-down reloads through requestBookData; loading further pages goes through the
        // auto-load listener, so pull-up does nothing.
        listBookAll.setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pullToRefreshBase) {
                requestBookData();
            }

            @Override
            public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pullToRefreshBase) {
            }
        });

        listBookAll.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestBookData();
            }
        });

        listBookAll.setAdapter(adapter);

    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        requestBookData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
