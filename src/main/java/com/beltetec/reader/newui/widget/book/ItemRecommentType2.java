/*
 * Shows a recommendation's books in a single horizontally scrolling row backed by a BookRVAdapter.
 * initView, run from every constructor, inflates the layout and attaches a horizontal layout
 * manager and the adapter to the RecyclerView. setData then hands each new book list to the same
 * adapter, or hides the widget when there is nothing to bind.
 */
package com.beltetec.reader.newui.widget.book;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qz.reader.R;
import com.beltetec.reader.newui.adapter.BookRVAdapter;
import com.beltetec.reader.newui.bean.Recommend;

public class ItemRecommentType2 extends LinearLayout {

    private View view;
    private Context mContext = null;
    /**
     * Created once in initView and reused by every setData call, so rebinding goes through
     * replaceAll instead of a new adapter.
     */
    private BookRVAdapter adapter = null;

    public ItemRecommentType2(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ItemRecommentType2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ItemRecommentType2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(21)
    public ItemRecommentType2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so view is this widget and hiding it hides the whole row.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_type2, this, true);
        RecyclerView rvRecommend = (RecyclerView) view.findViewById(R.id.rv_recommend);
        // One span with HORIZONTAL orientation lays all items out in one row that scrolls
        // sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(layoutManager);
        adapter = new BookRVAdapter();
        rvRecommend.setAdapter(adapter);
    }

    /**
     * A null recommendation or a null book list hides the widget; an empty list keeps it visible
     * and is still passed to replaceAll.
     */
    public void setData(Recommend recommend) {
        if (recommend != null && recommend.getBooks() != null) {
            view.setVisibility(VISIBLE);
            adapter.replaceAll(recommend.getBooks());
        } else {
            view.setVisibility(GONE);
        }
    }
}
