/*
 * Shows a boy- or girl-themed recommendation page chosen by the "type" intent extra. onCreate
 * binds views, builds the header (cycling banner) and footer (guess-you-like grid with a refresh
 * row) holders, attaches both to the main list, then sends one POST. setData turns the Like
 * response into a banner, the footer grid and an interleaved list of BaseLike rows for
 * LikeAdapter, which draws each row with one of three holders picked by its like type. The footer
 * refresh sends a second request that replaces only the grid. Every holder inflates with mContext,
 * so that field must be set before initListView runs.
 */
package com.beltetec.reader.newui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.like.BaseLike;
import com.beltetec.reader.domain.like.Like;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.widget.cycleviewpage.CycleViewPager;
import com.beltetec.reader.newui.widget.cycleviewpage.InitCycleView;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.BookListActivity;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields tagged with InjectView are filled by ButterKnife.inject(this) in onCreate and are null
 * before that call; the inner holders bind their own views the same way.
 */
public class BoyGirlLikeActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    /**
     * The same object as this, kept so anonymous callbacks and inner holders can reach the
     * activity; it is set in onCreate before any holder is created.
     */
    private Activity mContext;
    /**
     * Value of the "type" extra; it decides the page title and is sent as the type parameter of
     * the first request only.
     */
    private String type;
    /**
     * Adapter for the footer grid; its contents are replaced both by setData and by a successful
     * refresh.
     */
    private QuickAdapter<Book> youLikeAdapter;

    @InjectView(R.id.lv_like)
    ListView lvLike;


    /**
     * Both are built in initHeader over the header's banner container; setData passes the banner
     * list to cycleView.
     */
    private InitCycleView cycleView;
    private CycleViewPager cycleViewPager;

    /**
     * Backs lvLike; setData hands it the interleaved rows.
     */
    private LikeAdapter likeAdapter;


    /**
     * Created in initListView before initHeader and initFooter, which read their views.
     */
    HeaderViewHolder headerViewHolder;
    FooterViewHolder footerViewHolder;

    /**
     * View type ids returned by getItemViewType. They must stay within 0 to 2, because
     * getViewTypeCount reports 3 and ListView indexes its recycle pools by type.
     */
    private static final int HORIZONTAL_VIEW = 0;
    private static final int VERTICAL_VIEW = 1;
    private static final int MIX_VIEW = 2;


    /**
     * onCreate reads the extra under the same "type" key.
     */
    public static Intent getLaunchIntent(Context context, String type) {
        Intent intent = new Intent(context, BoyGirlLikeActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Injection must come before tvTitle is set, and mContext must be set before initListView
     * because the holder constructors inflate with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boy_girl_like);
        ButterKnife.inject(this);
        mContext = this;
        type = getIntent().getStringExtra("type");
        // Any value other than "boy" gets the second title.
        tvTitle.setText(type.equals("boy") ? "男生最爱" : "女生最爱");
        initListView();
    }

    /**
     * Holders come first, then their setup, then the header and footer are attached before
     * setAdapter, which older ListView versions require. Passing false makes neither of them
     * selectable as a list item. The data request goes out last, once every view it fills exists.
     */
    private void initListView() {
        likeAdapter = new LikeAdapter();
        headerViewHolder = new HeaderViewHolder();
        footerViewHolder = new FooterViewHolder();

        initHeader();
        initFooter();

        lvLike.addHeaderView(headerViewHolder.view, null, false);
        lvLike.addFooterView(footerViewHolder.view, null, false);
        lvLike.setAdapter(likeAdapter);


        // Refresh reloads only the footer grid and does not show the loading overlay.
        footerViewHolder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYouLike();
            }
        });
        requestData();
    }

    private void initHeader() {
        // The pager is built on the header's container; InitCycleView then drives it and reports
        // image taps.
        cycleViewPager = new CycleViewPager(mContext, headerViewHolder.llViewpage);

        cycleView = new InitCycleView(cycleViewPager, mContext);

        cycleView.setOnImageViewClick(new InitCycleView.OnImageCycleListener() {
            @Override
            public void onImageClick(Poster poster, int position, View imageView) {
                // Taps are forwarded to CommonUtil.adClick only while the pager reports isCycle as
                // true.
                if (cycleViewPager.isCycle()) {
                    CommonUtil.adClick(poster, mContext);
                }
            }
        });
    }

    private void initFooter() {

        // Inflates item_book_rec_gv for each book and aligns the caption by position.
        youLikeAdapter = new QuickAdapter<Book>(mContext, R.layout.item_book_rec_gv) {
            @Override
            protected void convert(BaseAdapterHelper helper, Book item) {
                LinearLayout ll_comment = helper.getView(R.id.ll_comment);
                // Caption gravity follows position modulo 3: position 4 gives 1 and is centered,
                // position 5 gives 2 and is right-aligned, and position 6 gives 0 and is
                // left-aligned.
                if (helper.getPosition() % 3 == 0) {
                    ll_comment.setGravity(Gravity.LEFT);
                } else if (helper.getPosition() % 3 == 1) {
                    ll_comment.setGravity(Gravity.CENTER);
                } else if (helper.getPosition() % 3 == 2) {
                    ll_comment.setGravity(Gravity.RIGHT);
                }
                helper.setText(R.id.tv_book_name, item.getBook_name())
                        .setImageUrl(R.id.img_rec_book, item.getCover());
                // convert runs on every bind, so the typeface is set again each time a cell is
                // drawn.
                FontUtil.setTypeface(1, (TextView) helper.getView(R.id.tv_book_name));
            }
        };


        footerViewHolder.gvYouLike.setAdapter(youLikeAdapter);
        footerViewHolder.gvYouLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header rows, so position indexes youLikeAdapter directly.
                intentToBook(youLikeAdapter.getItem(position).getBook_id());
            }
        });
    }

    /**
     * Shows the overlay, then queues a POST to the base URL. The error path and the success path
     * both hide the overlay again, and setData runs only when the response status is 0.
     */
    private void requestData() {

        showLoading();
        HPGsonRequest<Like> request = new HPGsonRequest<Like>(mContext, Request.Method.POST, UrlConstant.URL_BASE, Like.class, new IRequestCallback<Like>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("params", "error");
                T.showShort(mContext, "获取数据失败");
                hideLoading();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Parameters are funid 75, the device UID, the page type and, only when a
                // non-empty one is stored, session_id.
                map.put("funid", "75");
                map.put("uuid", AppUtils.getUID(mContext));
                map.put("type", type);
                String session_id = (String) SPUtils.get(mContext, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;
            }

            @Override
            public void onResponse(Like like) {
                Log.d("params", like.toString());
                hideLoading();
                if (like.status == 0) {
                    setData(like);
                } else {
                    T.showShort(mContext, "获取数据失败");
                }
            }
        });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Same request shape as requestData, but with funid 76 and no type parameter. On failure or an
     * empty book_guess, a toast is shown and the grid keeps its current books.
     */
    private void requestYouLike() {
        HPGsonRequest<Like> request = new HPGsonRequest<Like>(mContext, Request.Method.POST, UrlConstant.URL_BASE, Like.class, new IRequestCallback<Like>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("params", "error");
                T.showShort(mContext, "刷新数据失败");
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "76");
                map.put("uuid", AppUtils.getUID(mContext));
                String session_id = (String) SPUtils.get(mContext, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;
            }

            @Override
            public void onResponse(Like like) {
                Log.d("params", like.toString());
                hideLoading();
                if (like.status == 0 && like.book_guess != null && like.book_guess.size() > 0) {
                    youLikeAdapter.replaceAll(like.book_guess);
                } else {
                    T.showShort(mContext, "刷新数据失败");
                }
            }
        });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Runs only for status-0 responses, which must carry a book_modules list because it is
     * iterated without a null check.
     */
    private void setData(Like like) {

        //banner
        if (like.banner != null && like.banner.size() > 0) {
            // The container is shown only when at least one banner came back; a null or empty
            // banner list hides it.
            cycleView.initialize(like.banner);
            headerViewHolder.llViewpage.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.llViewpage.setVisibility(View.GONE);
        }

        //footer guess you like
        youLikeAdapter.replaceAll(like.book_guess);

        //posters, grouped by title; action is "action@title@desc"
        List<BaseLike> posters = new ArrayList<>();
        // Each poster's action is split on '@'. With three or more parts, parts 1 and 2 become the
        // group title and description; with fewer parts they stay unset. Either way the poster
        // keeps only part 0 as its action, so an action without '@' stays whole.
        if (like.posters != null && like.posters.size() > 0) {
            for (Poster poster : like.posters) {
                BaseLike baseLike = new BaseLike();
                String[] strs = poster.getAction().split("@");

                if (strs != null && strs.length >= 3) {
                    baseLike.setLikeTitle(strs[1]);
                    baseLike.setLikeDesc(strs[2]);
                }

                poster.setAction(strs[0]);
                baseLike.getPosters().add(poster);
                // Each BaseLike here holds exactly one poster, which setPoster either merges into
                // an existing group with the same title or adds as a new group.
                setPoster(posters, baseLike);
            }
        }

        //book module
        List<BaseLike> modules = new ArrayList<>();
        // Each module becomes one BaseLike carrying its id, title, subtitle, books and size; its
        // like type is assigned during interleaving.
        for (Like.LikeType type : like.book_modules) {
            BaseLike baseLike = new BaseLike();
            baseLike.setType_id(type.type_id);
            baseLike.setLikeTitle(type.title);
            baseLike.setLikeDesc(type.sub_title);
            baseLike.setBooks(type.books);
            baseLike.setSize(type.size);
            modules.add(baseLike);
        }

        // interleave: mix module, vertical module, then a poster group
        int count = modules.size() + posters.size();
        int mIndex = 0, pIndex = 0;
        List<BaseLike> data = new ArrayList<>();
        // Each pass takes exactly one item. At i%3==0 a module is taken as MIX (type 2), at i%3==1
        // a module as VERTICAL (type 1), otherwise a poster group as HORIZONTAL (type 0); leftover
        // modules at i%3==2 are taken as VERTICAL. With 4 modules and 1 group the result is M0
        // mix, M1 vertical, P0, M2 mix, M3 vertical. With 2 modules and 3 groups it is M0, M1, P0,
        // P1, P2. Because i equals the number of items already taken and count is the total, the
        // fallback always finds an item left, and each item appears once.
        for (int i = 0; i < count; i++) {
            if (i % 3 == 0 && mIndex < modules.size()) {
                modules.get(mIndex).setLikeType(2);
                data.add(modules.get(mIndex));
                mIndex++;
            } else if (i % 3 == 1 && mIndex < modules.size()) {
                modules.get(mIndex).setLikeType(1);
                data.add(modules.get(mIndex));
                mIndex++;
            } else {
                if (pIndex < posters.size()) {
                    posters.get(pIndex).setLikeType(0);
                    data.add(posters.get(pIndex));
                    pIndex++;
                } else {
                    modules.get(mIndex).setLikeType(1);
                    data.add(modules.get(mIndex));
                    mIndex++;
                }
            }
        }

        // The adapter keeps this list object itself, not a copy.
        likeAdapter.rePlaceAll(data);
    }

    /**
     * Searches linearly by title equality. The first group with a matching title gets the new
     * poster appended; otherwise the BaseLike is added as a new group, so groups keep the order in
     * which their titles first appear. For titles A, B, A the result is A with two posters, then B
     * with one.
     */
    private void setPoster(List<BaseLike> list, BaseLike baseLike) {

        if (list != null && list.size() > 0) {

            boolean isSet = false;
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getLikeTitle().equals(baseLike.getLikeTitle())) {
                    list.get(i).getPosters().add(baseLike.getPosters().get(0));
                    isSet = true;
                    break;
                }

            }
            if (!isSet) {
                list.add(baseLike);
            }
        } else {
            list.add(baseLike);
        }
    }

    /**
     * Bound to iv_back by the injector through a debouncing listener.
     */
    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    /**
     * Opens the book detail screen; the footer grid and the nested lists and grids in rows all use
     * it.
     */
    private void intentToBook(String bookId) {
        Intent intent = BookDetailActivity.getLaunchIntent(mContext, bookId);
        startActivity(intent);
    }

    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    /**
     * The int type_id becomes its decimal string for BookType; the more row of vertical and mix
     * rows calls this.
     */
    public void intentBookList(int type_id, String title) {
        BookType bookType = new BookType("" + type_id, title, 2);
        startActivity(BookListActivity.getLaunchIntent(mContext, bookType));
    }

    /**
     * Sets the tag to likeDesc, or hides it when likeDesc is null or empty, so a recycled row
     * never keeps an earlier description.
     */
    private void hiddenEmptyView(TextView tvTag, String likeDesc) {
        if (likeDesc != null && !likeDesc.isEmpty()) {
            tvTag.setText(likeDesc);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    /**
     * Paired with onPause so the analytics agent can track this screen's session.
     */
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


    /**
     * Inflated without a parent, then bound; the constructor reads the outer mContext, so the
     * activity must have set it first.
     */
    class HeaderViewHolder {
        @InjectView(R.id.ll_viewpage)
        LinearLayout llViewpage;

        View view;


        public HeaderViewHolder() {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_like_header, null);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Besides binding, it sets the footer's fixed texts and icon: the tag is hidden and the more
     * row is relabeled for refreshing.
     */
    class FooterViewHolder {
        @InjectView(R.id.gv_you_like)
        NoScrollGridView gvYouLike;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;

        @InjectView(R.id.tv_see_more)
        TextView tvSeeMore;
        @InjectView(R.id.img_more)
        ImageView imgMore;

        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_tag)
        TextView tvTag;

        View view;


        public FooterViewHolder() {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_youlike_footer, null);
            ButterKnife.inject(this, view);

            tvSeeMore.setText("换一批");
            tvTitle.setText("猜你喜欢");
            tvTag.setVisibility(View.GONE);
            FontUtil.setTypeface(1, tvTitle);
            FontUtil.setTypeface(2, tvSeeMore);
            imgMore.setImageResource(R.drawable.img_refresh);

        }
    }

    /**
     * Draws the interleaved BaseLike rows, choosing one of three holders for each row by its like
     * type.
     */
    private class LikeAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount is 0 before data arrives; rePlaceAll swaps in the caller's
         * list by reference.
         */
        List<BaseLike> data = new ArrayList<>();
        private int currentType;

        public LikeAdapter() {
        }

        public LikeAdapter(List<BaseLike> data) {
            this.data = data;
        }


        /**
         * Empties the current list first, then adopts the given list, so a null argument leaves
         * the adapter empty. The view is refreshed in both cases.
         */
        public void rePlaceAll(List<BaseLike> datas) {
            data.clear();
            if (datas != null) {
                data = datas;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public BaseLike getItem(int position) {
            return data != null ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Like type 1 maps to VERTICAL_VIEW, 2 to MIX_VIEW and 0 to HORIZONTAL_VIEW; any other
         * value falls back to BaseAdapter's default of 0. setData only ever assigns 0, 1 or 2.
         */
        @Override
        public int getItemViewType(int position) {
            return data.get(position).getLikeType() == 1 ? VERTICAL_VIEW :
                    data.get(position).getLikeType() == 2 ? MIX_VIEW :
                            data.get(position).getLikeType() == 0 ? HORIZONTAL_VIEW :
                                    super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * In each branch, a new holder is created and stored as the view's tag when no recycled
         * view is given. ListView only passes back views of the same type, so the tag cast matches
         * the branch. Every call builds new nested adapters and listeners for the row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            currentType = getItemViewType(position);

            if (currentType == VERTICAL_VIEW) {
                final VerticalViewHolder verticalViewHolder;
                if (convertView == null) {

                    verticalViewHolder = new VerticalViewHolder();
                    verticalViewHolder.view.setTag(verticalViewHolder);
                    convertView = verticalViewHolder.view;
                } else {
                    verticalViewHolder = (VerticalViewHolder) convertView.getTag();
                }

                hiddenEmptyView(verticalViewHolder.tvTag, getItem(position).getLikeDesc());
                verticalViewHolder.tvTitle.setText(getItem(position).getLikeTitle());
                FontUtil.setTypeface(1, verticalViewHolder.tvTitle);
                FontUtil.setTypeface(2, verticalViewHolder.tvTag, verticalViewHolder.tvSeeMore);


                // The item layout holds both a detailed block and a simple line, and each branch
                // sets the visibility of both, so a recycled nested row never shows the two
                // together.
                final QuickAdapter<Book> adapter = new QuickAdapter<Book>(mContext, R.layout.item_like_lv4) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, Book item) {
                        FontUtil.setTypeface(1, (TextView) helper.getView(R.id.tv_rec_name_title));
                        FontUtil.setTypeface(2, (TextView) helper.getView(R.id.tv_rec_name));
                        // first book is shown in detail, the rest as simple rows
                        if (helper.getPosition() == 0) {
                            helper.setVisible(R.id.rl_detail_item, true);
                            helper.setVisible(R.id.ll_simple_item, false);
                            Picasso.with(mContext).load(item.getCover()).into((ImageView) helper.getView(R.id.iv_book_pic));
                            helper.setText(R.id.tv_book_name, item.getBook_name());
                            helper.setText(R.id.tv_book_author_1, item.getAuthor());
                            helper.setText(R.id.tv_book_desc, item.getDetail());
                            helper.setText(R.id.tv_book_type, item.getType_name());
                            // end_type 0 picks the first status label and any other value the
                            // second; tv_vip is shown only for end_type 1.
                            helper.setText(R.id.tv_book_progress, item.getEnd_type() == 0 ? "完本" : "连载");
                            if (item.getEnd_type() == 1) {
                                helper.setVisible(R.id.tv_vip, true);
                            } else {
                                helper.setVisible(R.id.tv_vip, false);
                            }
                        } else {

                            helper.setVisible(R.id.rl_detail_item, false);
                            helper.setVisible(R.id.ll_simple_item, true);
                            helper.setText(R.id.tv_name_title, "[" + item.getType_name() + "]")
                                    .setText(R.id.tv_name, item.getBook_name());
                        }

                    }
                };
                verticalViewHolder.lvLike.setAdapter(adapter);
                adapter.replaceAll(getItem(position).getBooks());
                verticalViewHolder.lvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        // The nested list has no header, so pos indexes adapter directly.
                        intentToBook(adapter.getItem(pos).getBook_id());
                    }
                });

                verticalViewHolder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, and the click reads the item
                        // at that index when it fires.
                        intentBookList(getItem(position).getType_id(), getItem(position).getLikeTitle());
                    }
                });
            } else if (currentType == HORIZONTAL_VIEW) {

                final HorizontalViewHolder horizontalViewHolder;
                if (convertView == null) {
                    horizontalViewHolder = new HorizontalViewHolder();
                    horizontalViewHolder.view.setTag(horizontalViewHolder);
                    convertView = horizontalViewHolder.view;
                } else {
                    horizontalViewHolder = (HorizontalViewHolder) convertView.getTag();
                }

                FontUtil.setTypeface(1, horizontalViewHolder.tvTitle);
                FontUtil.setTypeface(2, horizontalViewHolder.tvTag);
                // The tag is set directly here rather than through hiddenEmptyView, so an empty
                // description leaves a visible empty tag.
                horizontalViewHolder.tvTag.setText(getItem(position).getLikeDesc());
                horizontalViewHolder.tvTitle.setText(getItem(position).getLikeTitle());

                if (getItem(position) != null && getItem(position).getPosters() != null) {


                    // Only groups of one or two posters show images. Size 2 loads both, size 1
                    // loads the first and hides the second, and any other size, including 3, hides
                    // both.
                    if (getItem(position).getPosters().size() == 2) {
                        Picasso.with(mContext).load(getItem(position).getPosters().get(0).getPoster_url()).into(horizontalViewHolder.imgBook1);
                        Picasso.with(mContext).load(getItem(position).getPosters().get(1).getPoster_url()).into(horizontalViewHolder.imgBook2);
                        horizontalViewHolder.imgBook1.setVisibility(View.VISIBLE);
                        horizontalViewHolder.imgBook2.setVisibility(View.VISIBLE);

                    } else if (getItem(position).getPosters().size() == 1) {
                        Picasso.with(mContext).load(getItem(position).getPosters().get(0).getPoster_url()).into(horizontalViewHolder.imgBook1);
                        horizontalViewHolder.imgBook1.setVisibility(View.VISIBLE);
                        horizontalViewHolder.imgBook2.setVisibility(View.GONE);
                    } else {
                        horizontalViewHolder.imgBook1.setVisibility(View.GONE);
                        horizontalViewHolder.imgBook2.setVisibility(View.GONE);
                    }
                } else {
                    horizontalViewHolder.imgBook1.setVisibility(View.GONE);
                    horizontalViewHolder.imgBook2.setVisibility(View.GONE);
                }

                // Listeners go on both images at every bind. A hidden image receives no taps, so
                // imgBook2's handler, which reads poster 1, only runs when two posters are shown.
                horizontalViewHolder.imgBook1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.adClick(getItem(position).getPosters().get(0), mContext);
                    }
                });

                horizontalViewHolder.imgBook2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.adClick(getItem(position).getPosters().get(1), mContext);
                    }
                });


            } else if (currentType == MIX_VIEW) {
                final MixViewHolder mixViewHolder;

                if (convertView == null) {
                    mixViewHolder = new MixViewHolder();
                    mixViewHolder.view.setTag(mixViewHolder);
                    convertView = mixViewHolder.view;
                } else {
                    mixViewHolder = (MixViewHolder) convertView.getTag();
                }

                // A module with 5 books puts indices 0 to 2 into the grid and 3 to 4 into the
                // list; with 3 or fewer books the list stays empty.
                final List<Book> lvBooks = new ArrayList<>();
                List<Book> gvBooks = new ArrayList<>();


                // first three books go to the grid, the rest to the list
                if (getItem(position).getBooks() != null && getItem(position).getBooks().size() > 0) {
                    for (int i = 0; i < getItem(position).getBooks().size(); i++) {

                        if (i < 3) {
                            gvBooks.add(getItem(position).getBooks().get(i));
                        } else {
                            lvBooks.add(getItem(position).getBooks().get(i));
                        }
                    }
                }

                FontUtil.setTypeface(1, mixViewHolder.tvTitle);
                FontUtil.setTypeface(2, mixViewHolder.tvTag, mixViewHolder.tvSeeMore);
                hiddenEmptyView(mixViewHolder.tvTag, getItem(position).getLikeDesc());
                mixViewHolder.tvTitle.setText(getItem(position).getLikeTitle());

                // Only the simple-line texts are filled here, unlike the vertical row, which uses
                // the same item layout.
                final QuickAdapter<Book> adapter = new QuickAdapter<Book>(mContext, R.layout.item_like_lv4) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, Book item) {
                        FontUtil.setTypeface(1, (TextView) helper.getView(R.id.tv_rec_name_title));
                        FontUtil.setTypeface(2, (TextView) helper.getView(R.id.tv_rec_name));
                        helper.setText(R.id.tv_name_title, "[" + item.getType_name() + "]")
                                .setText(R.id.tv_name, item.getBook_name());
                    }
                };

                mixViewHolder.lvLike.setAdapter(adapter);
                adapter.replaceAll(lvBooks);

                // Captions are aligned by position modulo 3, the same way as in the footer grid.
                final QuickAdapter<Book> gvAdapter = new QuickAdapter<Book>(mContext, R.layout.item_book_rec_gv) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, Book item) {
                        LinearLayout ll_comment = helper.getView(R.id.ll_comment);
                        if (helper.getPosition() % 3 == 0) {
                            ll_comment.setGravity(Gravity.LEFT);
                        } else if (helper.getPosition() % 3 == 1) {
                            ll_comment.setGravity(Gravity.CENTER);
                        } else if (helper.getPosition() % 3 == 2) {
                            ll_comment.setGravity(Gravity.RIGHT);
                        }
                        helper.setText(R.id.tv_book_name, item.getBook_name())
                                .setImageUrl(R.id.img_rec_book, item.getCover());
                        FontUtil.setTypeface(1, (TextView) helper.getView(R.id.tv_book_name));
                    }
                };

                mixViewHolder.gvLike.setAdapter(gvAdapter);
                gvAdapter.replaceAll(gvBooks);

                mixViewHolder.lvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        intentToBook(adapter.getItem(pos).getBook_id());
                    }
                });

                mixViewHolder.gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        intentToBook(gvAdapter.getItem(pos).getBook_id());
                    }
                });

                mixViewHolder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentBookList(getItem(position).getType_id(), getItem(position).getLikeTitle());
                    }
                });

            }

            return convertView;
        }
    }

    /**
     * Inflates item_like_lv2 without a parent and binds it; getView sets these typefaces again at
     * each bind.
     */
    class VerticalViewHolder {

        @InjectView(R.id.lv_like)
        NoScrollListView lvLike;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;
        @InjectView(R.id.tv_see_more)
        TextView tvSeeMore;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_tag)
        TextView tvTag;

        View view;


        public VerticalViewHolder() {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_like_lv2, null);
            ButterKnife.inject(this, view);
            FontUtil.setTypeface(1, tvTitle);
            FontUtil.setTypeface(2, tvSeeMore, tvTag);

        }
    }

    /**
     * Inflates item_like_lv3 and binds the title, the tag and two poster images.
     */
    class HorizontalViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_tag)
        TextView tvTag;

        @InjectView(R.id.img_book1)
        ImageView imgBook1;
        @InjectView(R.id.img_book2)
        ImageView imgBook2;

        View view;


        public HorizontalViewHolder() {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_like_lv3, null);
            ButterKnife.inject(this, view);
            FontUtil.setTypeface(1, tvTitle);
            FontUtil.setTypeface(2, tvTag);
        }
    }

    /**
     * Inflates item_like_lv, which holds both a grid and a list for one module's books.
     */
    class MixViewHolder {
        @InjectView(R.id.gv_like)
        NoScrollGridView gvLike;
        @InjectView(R.id.lv_like)
        NoScrollListView lvLike;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;
        @InjectView(R.id.tv_see_more)
        TextView tvSeeMore;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_tag)
        TextView tvTag;

        View view;


        public MixViewHolder() {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_like_lv, null);
            ButterKnife.inject(this, view);

            FontUtil.setTypeface(1, tvTitle);
            FontUtil.setTypeface(2, tvSeeMore, tvTag);
        }
    }
}
