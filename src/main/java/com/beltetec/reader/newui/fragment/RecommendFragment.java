/*
 * Shows the recommendation screen: a pull-to-refresh list whose header holds posters, shortcut
 * buttons, book cells and reviews, and whose rows are recommendation modules loaded batch by
 * batch. onViewCreated builds a BookRecommendPresenter and, 100 ms later, builds the views and
 * asks the presenter to initialize and load. The presenter answers through the View callbacks:
 * showPage fills the header through ViewHelper.setData, and showModules appends rows to the list
 * adapter. Scrolling drives setTopBar, which fades the title bar background in as the header
 * leaves the screen. The gender switch stores its choice under user_like_selected in SPUtils, and
 * Umeng page events follow the fragment's visibility.
 */
package com.beltetec.reader.newui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.domain.recommend.RecommendBooks;
import com.beltetec.reader.domain.recommend.RecommendPageBooks;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.activity.BookAllActivity;
import com.beltetec.reader.newui.activity.BookFreeActivity;
import com.beltetec.reader.newui.activity.BookReviewActivity;
import com.beltetec.reader.newui.activity.BookReviewDetailActivity;
import com.beltetec.reader.newui.adapter.RecommendHeaderAdapter;
import com.beltetec.reader.newui.bean.BookReview;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.bean.RecommendResult;
import com.beltetec.reader.newui.util.MediaPlayerUtil;
import com.beltetec.reader.newui.widget.PosterView;
import com.beltetec.reader.newui.widget.VoiceView;
import com.beltetec.reader.newui.widget.book.ItemRecommentType1;
import com.beltetec.reader.newui.widget.book.ItemRecommentType2;
import com.beltetec.reader.newui.widget.book.ItemRecommentType3;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.newui.widget.recommend.BookCellType1;
import com.beltetec.reader.newui.widget.recommend.BookCellType2;
import com.beltetec.reader.newui.widget.recommend.HorizontalBook;
import com.beltetec.reader.newui.widget.recommend.MixBookView;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.fragment.MyTogglebutton;
import com.beltetec.reader.ui.presenter.book.BookRecommendPresenter;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DensityUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendFragment extends com.beltetec.reader.ui.fragment.BaseFragment implements BookRecommendPresenter.View {
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.ll_title)
    LinearLayout llTitle;
    @InjectView(R.id.lv_recommend)
    MyPullToRefreshListView lv_recommend;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    @InjectView(R.id.sw_gender)
    MyTogglebutton swGender;

    /**
     * Inflated in initView and added as the list header; ViewHelper binds its child views.
     */
    private View headerView;
    ViewHelper viewHelper;

    BookRecommendPresenter presenter;
    /**
     * Scroll distance in pixels over which the title bar fades in; it stays 0 until initView sets
     * it from 128 dp.
     */
    private int topHeight=0;
    /**
     * Row adapter for the main list; each item is one module whose type picks the row's visible
     * child view.
     */
    private QuickAdapter<RecommendResult.RecommendModules> adapter=null;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_recommends_book;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusView();
        // A failure here is only printed, which leaves presenter null; the delayed runnable's
        // calls then throw inside its own try and are printed too.
        try {
            presenter=new BookRecommendPresenter(getActivity());
            presenter.setView(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        initPubliceView(72);
        // Runs 100 ms later on the main thread. initView comes first because the presenter
        // callbacks use adapter and viewHelper, and both are created there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    initView();
                    presenter.initialize();
                    presenter.initData(getContext());
                    presenter.loadRecommendModules(getActivity(),lv_recommend);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        },100);


    }

    private void initView() {
        // Inflated with no parent, so the list's header layout params apply once it is added.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.header_recommend, null);
        viewHelper = new ViewHelper(headerView);
        viewHelper.initView();

        lv_recommend.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The header is added before setAdapter further down, which older Android ListView
        // versions require for header views.
        lv_recommend.getRefreshableView().addHeaderView(headerView, null, true);
        lv_recommend.getRefreshableView().setHeaderDividersEnabled(false);
        // Each module type shows one of the row's four child views and hides the rest. Type 4
        // shows the poster view only when the item has posters, and type 5 hides all four. Any
        // other type sets no visibility, so a recycled row keeps what its previous item showed.
        adapter = new QuickAdapter<RecommendResult.RecommendModules>(getActivity(), R.layout.item_recommend_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, RecommendResult.RecommendModules item) {
                if (item.getType()==1){
                    ItemRecommentType1 view= (ItemRecommentType1)helper.getView(R.id.recommend_mix);
                    helper.setVisible(R.id.recommend_mix,true);
                    helper.setVisible(R.id.recommend_horizontal,false);
                    helper.setVisible(R.id.recommend_vertical,false);
                    helper.setVisible(R.id.recommend_poster,false);
                }else if (item.getType()==2){
                    ItemRecommentType2 view=(ItemRecommentType2)helper.getView(R.id.recommend_horizontal);
                    helper.setVisible(R.id.recommend_mix,false);
                    helper.setVisible(R.id.recommend_horizontal,true);
                    helper.setVisible(R.id.recommend_vertical,false);
                    helper.setVisible(R.id.recommend_poster,false);
                }else if (item.getType()==3){
                    ItemRecommentType3 view=(ItemRecommentType3)helper.getView(R.id.recommend_vertical);
                    helper.setVisible(R.id.recommend_mix,false);
                    helper.setVisible(R.id.recommend_horizontal,false);
                    helper.setVisible(R.id.recommend_vertical,true);
                    helper.setVisible(R.id.recommend_poster,false);
                }else if (item.getType()==4){
                    helper.setVisible(R.id.recommend_mix,false);
                    helper.setVisible(R.id.recommend_horizontal,false);
                    helper.setVisible(R.id.recommend_vertical,false);
                    PosterView posterView=(PosterView)helper.getView(R.id.recommend_poster);
                    if (item.getPosters()!=null&&item.getPosters().size()>0){
                        posterView.initialize(item.getPosters());
                        helper.setVisible(R.id.recommend_poster,true);
                    }else {
                        helper.setVisible(R.id.recommend_poster,false);
                    }
                }else if (item.getType()==5){
                    helper.setVisible(R.id.recommend_mix,false);
                    helper.setVisible(R.id.recommend_horizontal,false);
                    helper.setVisible(R.id.recommend_vertical,false);
                    helper.setVisible(R.id.recommend_poster,false);
                }
            }
        };
        lv_recommend.setAdapter(adapter);
        // Seeds the list with one empty type-5 row, which renders with all four children hidden,
        // before any data arrives.
        RecommendResult.RecommendModules modules=new RecommendResult.RecommendModules();
        modules.setType(5);
        adapter.add(modules);

        // Only pull-down does anything, matching the PULL_FROM_START mode set above; the pull-up
        // handler is empty.
        lv_recommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        llTitle.measure(0, 0);
        // For example, at a density of 2 this gives 256 px, so the title bar reaches its in-range
        // maximum after 256 px of scrolling.
        topHeight = DensityUtils.dp2px(getActivity(), 128);

        // Reaching the list end asks the presenter for the next batch of modules, which comes back
        // through showModules. Every scroll event also updates the title bar alpha.
        lv_recommend.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                try{
                    presenter.loadRecommendModules(getActivity(),lv_recommend);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                setTopBar();
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });


        swGender.setOnSwitchStateChangeListener(new MyTogglebutton.SwitchStateChangeListener() {
            @Override
            public void onChange(boolean state) {
                if (state) {
                    SPUtils.put(getActivity(), "user_like_selected", 1);
                } else {
                    SPUtils.put(getActivity(), "user_like_selected", 2);
                }
            }
        });

       // Defaults to 1 when unset. The switch hands its listener the inverse of its state, so it
       // shows on for 2.
       int flag=(int) SPUtils.get(getContext(),"user_like_selected",1);
        swGender.setState(flag==2);

    }



    /**
     * Opens BookFreeActivity with the category passed as the "category" extra.
     */
    private void intent2BookFree(Bookclass.Category category){
        Intent intent1=new Intent(getActivity(), BookFreeActivity.class);
        intent1.putExtra("category",category);
        startActivity(intent1);
    }

    /**
     * Opens BookAllActivity with the category and type_id extras, and with is_show_selector set to
     * false.
     */
    private void intent2BookAll(Bookclass.Category category,int type_id){
        Intent intent1=new Intent(getActivity(), BookAllActivity.class);
        intent1.putExtra("category",category);
        intent1.putExtra("type_id",type_id);
        intent1.putExtra("is_show_selector",false);
        startActivity(intent1);
    }

    @Override
    public void hideLoading() {
        super.hideLoadingBar();
    }

    @Override
    public void showLoading() {
        super.showLoadingBar();
    }

    @Override
    public void showConnectionErrorMessage() {

    }

    /**
     * Hides the no-network view and reapplies the title bar alpha for the current scroll position.
     */
    @Override
    public void hideConnectionErrorMessage() {
        super.hideNoNet();
        setTopBar();
    }

    @Override
    public void onRefreshFinish() {
        lv_recommend.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
    }

    /**
     * Runs the base reload and then has the presenter initialize again.
     */
    @Override
    public void onReloadData() {
        super.onReloadData();
        presenter.initialize();
    }


    /**
     * Presenter callback with the header page data, handed on to ViewHelper.setData.
     */
    @Override
    public void showPage(RecommendPageBooks data) {
        viewHelper.setData(data);
    }

    @Override
    public void showFreeBooks(RecommendBooks books) {

    }



    /**
     * Feeds the header's top poster view with the carousel posters.
     */
    @Override
    public void setCycleAdvertisement(List<Poster> ad_info) {
        viewHelper.pvTop.initialize(ad_info);
    }

    @Override
    public void setSingleAdvertisement(String url) {

    }

    /**
     * Appends rather than replaces, so each batch lands after the rows already shown. When the
     * batch has posters, one type-4 row carrying all of them goes last. For example, 3 modules
     * plus posters add 4 rows with the poster row at the end. A null result adds nothing.
     */
    @Override
    public void showModules(RecommendResult result) {
        if (result!=null){
            if (result.getBook_modules()!=null){
                adapter.addAll(result.getBook_modules());
            }
            if (result.getPosters()!=null&&result.getPosters().size()>0){
                RecommendResult.RecommendModules modules=new RecommendResult.RecommendModules();
                modules.setPosters(result.getPosters());
                modules.setType(4);
                adapter.add(modules);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RecommendFragment");
    }


    /**
     * Besides ending the Umeng page, stops whatever MediaPlayerUtil is playing, such as a voice
     * review from the header.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendFragment");
        MediaPlayerUtil.getInstance().stopPlay();
    }

    /**
     * Reports page start or end as the fragment becomes visible or hidden inside a pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            MobclickAgent.onPageStart("RecommendFragment");
        }else {
            MobclickAgent.onPageEnd("RecommendFragment");
        }
    }

    // Fades the title bar in as the list scrolls past the header
    private void setTopBar() {
        // Example with topHeight 256: y = 128 gives scale 0.5 and alpha 255 × 0.5 × 0.9 = 114.75,
        // which is cast to 114. At y = 256 the alpha is 229, and any y beyond that jumps to fully
        // opaque 255. y ≤ 0 is fully transparent.
        int y = getScrollY();
        if (y <= 0) {
            llTitle.setBackgroundColor(Color.argb((int) 0, 236, 66, 75));
        } else if (y > 0 && y <= topHeight) {
            float scale = (float) y / topHeight;
            float alpha = (255 * scale)*0.9f;
            llTitle.setBackgroundColor(Color.argb((int) alpha, 236, 66, 75));
        } else {
            llTitle.setBackgroundColor(Color.argb((int) 255, 236, 66, 75));
        }
    }

    /**
     * Jumps the list back to its first position without animation.
     */
    public void scrollerToTop(){
        lv_recommend.getRefreshableView().setSelection(0);
    }

    /**
     * Estimates the scroll offset from the first visible child alone, as if every row above it had
     * that child's height.
     */
    public int getScrollY() {
        View c = lv_recommend.getRefreshableView().getChildAt(0);
        if (c == null) {
            return 0;
        }

        // Subtracting 1 makes position 1 the zero point. Example: position 3, top −40 and height
        // 200 give 40 + 2 × 200 = 440. Position 0 with top −50 and height 300 gives 50 − 300 =
        // −250, which setTopBar treats as no scroll.
        int firstVisiblePosition = lv_recommend.getRefreshableView().getFirstVisiblePosition() - 1;
        int top = c.getTop();
        int h = c.getHeight();

        return -top + firstVisiblePosition * h;
    }

    /**
     * tvStatus is shown on API 23 and later and removed from the layout on older versions.
     */
    private void setStatusView() {
        if (Build.VERSION.SDK_INT >= 23) {
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Owns the header's views and their adapters. It is an inner class, so its listeners reach the
     * fragment's presenter, activity and list adapter. The constructor must run before initView or
     * setData, because those use the injected fields.
     */
    class ViewHelper {
        @InjectView(R.id.pv_top)
        PosterView pvTop;
        @InjectView(R.id.pv_review)
        PosterView pvReview;
        @InjectView(R.id.tv_class)
        TextView tvClass;
        @InjectView(R.id.tv_rank)
        TextView tvRank;
        @InjectView(R.id.tv_vip)
        TextView tvVip;
        @InjectView(R.id.tv_review)
        TextView tvReview;
        @InjectView(R.id.lv_books)
        NoScrollListView lvBooks;
        @InjectView(R.id.lv_review)
        NoScrollListView lvReview;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;

        @InjectView(R.id.hb_book)
        HorizontalBook hb_book;

        @InjectView(R.id.view_book_1)
        BookCellType1 viewBook1;
        @InjectView(R.id.view_book_2)
        BookCellType1 viewBook2;
        @InjectView(R.id.view_book_3)
        BookCellType1 viewBook3;
        @InjectView(R.id.view_book_4)
        BookCellType1 viewBook4;

        @InjectView(R.id.book_1)
        BookCellType2 book_1;
        @InjectView(R.id.book_2)
        BookCellType2 book_2;
        @InjectView(R.id.book_3)
        BookCellType2 book_3;
        @InjectView(R.id.mix_book)
        MixBookView mix_book;

        private RecommendHeaderAdapter headerAdapter;
        private QuickAdapter<BookReview> reviewAdapter = null;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Both lists get their adapters first. Each of the four text shortcuts then calls a
         * presenter method that opens its screen.
         */
        void initView(){
            initBookListView();
            initReviewListView();
            tvClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    presenter.openClassActivity();
                }
            });

            tvRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rank();
                }
            });

            tvReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openReviewActivity();
                }
            });

            tvVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openVip();
                }
            });
        }

        private void rank(){
            presenter.openRanking();
        }

        /**
         * RecommendHeaderAdapter gets the presenter, and setData later fills it through
         * replaceAll.
         */
        void initBookListView(){
            headerAdapter = new RecommendHeaderAdapter(getActivity(),presenter);
            lvBooks.setAdapter(headerAdapter);
        }

        private void initReviewListView() {
            reviewAdapter = new QuickAdapter<BookReview>(getActivity(), R.layout.item_book_review_lv) {
                @Override
                protected void convert(BaseAdapterHelper helper, BookReview item) {
                    // Compares against the outer fragment's row adapter count, not reviewAdapter.
                    if (helper.getPosition() == RecommendFragment.this.adapter.getCount()) {
                        helper.setVisible(R.id.line_bottom, false);
                    } else {
                        helper.setVisible(R.id.line_bottom, true);
                    }

                    // A non-empty msg is taken as a voice clip URL. The voice view is shown with
                    // that URL and its msg_time duration, and is hidden otherwise.
                    if (!StringUtils.isNullOrEmpty(item.getMsg())){
                        helper.setVisible(R.id.voice_review,true);
                        VoiceView voice_review=(VoiceView)helper.getView(R.id.voice_review);
                        voice_review.setVoiceUrl(item.getMsg());
                        voice_review.setDuration(item.getMsg_time());
                    }else {
                        helper.setVisible(R.id.voice_review,false);
                    }

                    helper.setText(R.id.tv_thumb_up, "" + item.getLike())
                            .setText(R.id.tv_review, item.getContent())
                            .setText(R.id.tv_book_name, item.getBook_name())
                            .setText(R.id.tv_book_words, " | " + CommonUtil.getWords(item.getWords()))
                            .setText(R.id.tv_end_type, CommonUtil.getEndType("" + item.getEnd_type()));

                    // A null or empty avatar or cover URL falls back to a bundled default
                    // drawable.
                    if (item.getAvatar()==null||item.getAvatar().isEmpty()) {
                        helper.setImageResource(R.id.img_author_head, R.drawable.icon_boy_head);
                    }else {
                        helper.setImageUrl(R.id.img_author_head,item.getAvatar());
                    }

                    if (item.getCover()==null||item.getCover().isEmpty()) {
                        helper.setImageResource(R.id.img_book_cover, R.drawable.default_conver);
                    }else {
                        helper.setImageUrl(R.id.img_book_cover,item.getCover());
                    }

                    helper.setText(R.id.tv_sub_category,item.getSub_category());
                    helper.setText(R.id.tv_author,item.getNickname());
                    CommonUtil.setNickNameColor((TextView) helper.getView(R.id.tv_author),item.getVip());

                    TextView tvThumbUp = (TextView) helper.getView(R.id.tv_thumb_up);

                    helper.setVisible(R.id.line_bottom, false);

                    // Only liked == 1 shows the liked icon; any other value shows the plain
                    // thumb-up icon.
                    if (item.getLiked() == 1) {
                        CommonUtil.setDrawableLeft(getActivity(), R.drawable.icon_liked, tvThumbUp);
                    } else {
                        CommonUtil.setDrawableLeft(getActivity(), R.drawable.icon_thumb_up, tvThumbUp);
                    }

                    // Exactly three tags fill all three slots and exactly two fill two. Any other
                    // non-empty count, including four or more, shows only the first tag.
                    if (item.getTags()!=null&&item.getTags().size()>0) {
                        if (item.getTags().size() == 3) {
                            helper.setText(R.id.tv_tag1, item.getTags().get(0).getName())
                                    .setText(R.id.tv_tag2, item.getTags().get(1).getName())
                                    .setText(R.id.tv_tag3, item.getTags().get(2).getName());
                            helper.setVisible(R.id.tv_tag1, true).setVisible(R.id.tv_tag2, true).setVisible(R.id.tv_tag3, true);
                        } else if (item.getTags().size() == 2) {
                            helper.setText(R.id.tv_tag1, item.getTags().get(0).getName())
                                    .setText(R.id.tv_tag2,item.getTags().get(1).getName());
                            helper.setVisible(R.id.tv_tag1, true).setVisible(R.id.tv_tag2, true).setVisible(R.id.tv_tag3, false);
                        } else {
                            helper.setText(R.id.tv_tag1, item.getTags().get(0).getName());
                            helper.setVisible(R.id.tv_tag1, true).setVisible(R.id.tv_tag2, false).setVisible(R.id.tv_tag3, false);
                        }
                    } else {
                        helper.setVisible(R.id.tv_tag1, false).setVisible(R.id.tv_tag2, false).setVisible(R.id.tv_tag3, false);
                    }

                }
            };

            // The clicked row's review_id opens the detail screen; position is used directly as
            // the adapter index.
            lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startActivity(BookReviewDetailActivity.getLaunchIntent(getActivity(), reviewAdapter.getItem(position).getReview_id()));
                }
            });

            lvReview.setAdapter(reviewAdapter);
            // The more link opens the full review list.
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), BookReviewActivity.class));
                }
            });
        }

        /**
         * Only the first book module feeds the fixed header cells. hb_book takes its whole list,
         * the four BookCellType1 cells need at least 4 books, the three BookCellType2 cells need
         * at least 3, and mix_book needs at least 1. A null data or an empty module list leaves
         * all of these, the module rows and the posters unchanged.
         */
        void setData(RecommendPageBooks data) {
            if (data!=null){
                if (data.getBook_modules()!=null&&data.getBook_modules().size()>0){
                    viewHelper.hb_book.setData(data.getBook_modules().get(0).getBooks());
                    if (data.getBook_modules().get(0).getBooks().size()>=4){
                        viewHelper.viewBook1.setData(data.getBook_modules().get(0).getBooks().get(0));
                        viewHelper.viewBook2.setData(data.getBook_modules().get(0).getBooks().get(1));
                        viewHelper.viewBook3.setData(data.getBook_modules().get(0).getBooks().get(2));
                        viewHelper.viewBook4.setData(data.getBook_modules().get(0).getBooks().get(3));
                    }
                    if (data.getBook_modules().get(0).getBooks().size()>=3){
                        viewHelper.book_1.setData(data.getBook_modules().get(0).getBooks().get(0));
                        viewHelper.book_2.setData(data.getBook_modules().get(0).getBooks().get(1));
                        viewHelper.book_3.setData(data.getBook_modules().get(0).getBooks().get(2));
                    }
                    if (data.getBook_modules().get(0).getBooks().size()>0){
                        try {
                            viewHelper.mix_book.setData(data.getBook_modules().get(0).getBooks());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Each book module becomes one header row whose type is the integer value of
                    // type_id. A non-numeric type_id throws NumberFormatException out of setData.
                    List<RecommendResult.RecommendModules> list=new ArrayList<>();
                    for (RecommendBooks books:data.getBook_modules()){
                        RecommendResult.RecommendModules modules=new RecommendResult.RecommendModules();
                        modules.setBooks(books.getBooks());
                        modules.setTitle(books.getTitle());
                        modules.setTimestamp(books.getTimestamp());
                        modules.setType(Integer.parseInt(books.getType_id()));
                        list.add(modules);
                    }

                    // The review poster view gets every top poster, whichever list supplies the
                    // random poster row below.
                    if (data.getPosters()!=null&&data.getPosters().size()>0){
                        pvReview.initialize(data.getPosters());
                    }

                    // A single random poster is shown after the third module
                    if (data.getPosters_bottom()!=null&&data.getPosters_bottom().size()>0){
                        // Bottom posters take priority over the top posters. One poster is picked
                        // at random and wrapped in a type −1 row. With 5 modules it goes in at
                        // index 3; with 2 modules Math.min makes it index 2, which appends it.
                        RecommendResult.RecommendModules modules=new RecommendResult.RecommendModules();
                        modules.setType(-1);
                        List<Poster> posters=new ArrayList<>();
                        int index=new Random().nextInt(data.getPosters_bottom().size());
                        posters.add(data.getPosters_bottom().get(index));
                        modules.setPosters(posters);
                        list.add(Math.min(3,list.size()),modules);
                    }else if (data.getPosters()!=null&&data.getPosters().size()>0){
                        RecommendResult.RecommendModules modules=new RecommendResult.RecommendModules();
                        modules.setType(-1);
                        List<Poster> posters=new ArrayList<>();
                        int index=new Random().nextInt(data.getPosters().size());
                        posters.add(data.getPosters().get(index));
                        modules.setPosters(posters);
                        list.add(Math.min(3,list.size()),modules);
                    }
                    // Replaces all header rows, so a new page drops the previous modules and
                    // poster row.
                    headerAdapter.replaceAll(list);

                }

                // An empty or null review list keeps the reviews already shown instead of clearing
                // them.
                if (data.getReviews()!=null&&data.getReviews().size()>0){
                    reviewAdapter.replaceAll(data.getReviews());
                }
            }

        }
    }
}
