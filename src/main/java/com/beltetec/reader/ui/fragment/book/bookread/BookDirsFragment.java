package com.beltetec.reader.ui.fragment.book.bookread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.support.BookDirRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.BookDirMarkActivity;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.util.CommonUtil;

/**
 * 目录 page of BookDirMarkActivity: every chapter of the book in the activity's extra. A tap opens
 * the reader at that chapter, which handles paid chapters itself; a paid chapter without a login
 * opens the login screen first.
 */
public class BookDirsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Set when a tap sent the user to log in; the activity then calls intData on its return, since
     * the purchase marks depend on the user.
     */
    public boolean againDirMark;
    private PullToRefreshListView lvDirs;
    private FrameLayout flLoading;
    private QuickAdapter<Chapter> adapter;
    private Book book;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_condir2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        book = (Book) getActivity().getIntent().getSerializableExtra(BookDirMarkActivity.EXTRA_BOOK);
        flLoading = (FrameLayout) view.findViewById(R.id.fl_loading);
        lvDirs = (PullToRefreshListView) view.findViewById(R.id.lv_condir);
        adapter = new QuickAdapter<Chapter>(getActivity(), R.layout.item_book_bookmark) {
            @Override
            protected void convert(BaseAdapterHelper helper, Chapter item) {
                // Free and bought chapters show the free mark, the others the paid icon.
                boolean free = item.getPrice() == 0 || "1".equals(item.getPurchase());
                helper.setText(R.id.tv_chapter, item.getTitle())
                        .setVisible(R.id.tv_ffree, free)
                        .setVisible(R.id.iv_download, !free);
            }
        };
        lvDirs.setAdapter(adapter);
        lvDirs.setOnItemClickListener(this);
        // Pull down reloads the whole list.
        lvDirs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                intData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onRefreshComplete();
            }
        });
        flLoading.setVisibility(View.VISIBLE);
        intData();
    }

    /**
     * Loads the whole chapter list afresh.
     */
    public void intData() {
        againDirMark = false;
        BookDirRequestHelper.requestAllDirsNew(new IResponseCallBack<BookDir>() {
            @Override
            public void onResponse(BookDir response) {
                flLoading.setVisibility(View.GONE);
                lvDirs.onRefreshComplete();
                if (response != null && response.getStatus() == 0) {
                    adapter.replaceAll(BookDirRequestHelper.getChapterList(response));
                } else {
                    Tip.show("获取目录失败,刷新重试");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                flLoading.setVisibility(View.GONE);
                lvDirs.onRefreshComplete();
                Tip.show("获取目录失败,刷新重试");
            }
        }, getActivity(), book.getBook_id());
    }

    /**
     * List positions run one ahead of the chapters (the pull header), so position is the 1-based
     * chapter number the reader takes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Chapter chapter = adapter.getItem(position - 1);
        if (chapter.getPrice() > 0 && !"1".equals(chapter.getPurchase())
                && !CommonUtil.isLogin(getActivity(), true)) {
            againDirMark = true;
            return;
        }
        // An open reader jumps to the chapter; otherwise the reader is started at it.
        if (ReaderEngine.getInstance().getReadStateChangeListener() != null) {
            ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(position);
        } else {
            Intent intent = new Intent(getActivity(), ReadBookActivity2.class);
            intent.putExtra("book", book);
            intent.putExtra("chapter", position);
            startActivity(intent);
        }
        getActivity().finish();
    }
}
