/*
 * Shows recommended books as a horizontally scrolling list of groups, with one BooKGridRvAdapter
 * item per inner list. initView, run from every constructor, inflates the layout and connects a
 * horizontal LinearLayoutManager and the adapter to the RecyclerView. setData sizes the
 * RecyclerView's height from the first group before passing all the groups to the adapter.
 */
package com.beltetec.reader.newui.widget.book;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.newui.adapter.BooKGridRvAdapter;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.DensityUtil;

import java.util.List;

public class ItemRecommentType4 extends LinearLayout {
    private RecyclerView rvRecommend;
    private View view;
    /**
     * Created once in initView and refilled through replaceAll on each setData call.
     */
    private BooKGridRvAdapter adapter = null;
    private Context mContext = null;
    private TextView tvModuleTitle;

    public ItemRecommentType4(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ItemRecommentType4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ItemRecommentType4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(21)
    public ItemRecommentType4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_type4, this, true);
        rvRecommend = (RecyclerView) view.findViewById(R.id.rv_recommend);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lines the groups up side by side and scrolls them sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(linearLayoutManager);
        adapter = new BooKGridRvAdapter();
        rvRecommend.setAdapter(adapter);
    }


    /**
     * A null or empty outer list hides the whole widget, which is the inflated view because
     * attachToRoot is true.
     */
    public void setData(List<List<Book>> recommend) {
        if (recommend != null && recommend.size() > 0) {
            view.setVisibility(VISIBLE);
            // one row of 83dp per book in the first column
            LayoutParams lp = (LayoutParams) rvRecommend.getLayoutParams();
            // Only the first group sets the height; for example, a first group of 3 books gives 3
            // × dip2px(83), and an empty first group gives a height of 0.
            lp.height = recommend.get(0).size() * DensityUtil.dip2px(mContext, 83.0F);
            rvRecommend.setLayoutParams(lp);
            adapter.replaceAll(recommend);
        } else {
            view.setVisibility(GONE);
        }
    }
}
