/*
 * Renders the recommendation header as a list of modules, choosing one of six row kinds from each
 * module's type number. getView inflates a module-specific layout only when no recycled row is
 * given, stores a holder on it with setTag, and passes the module to that holder's setData.
 * Holders with book grids build a QuickAdapter in initViews and send more-button and book clicks
 * to the shared BookRecommendPresenter. The today-free holder also runs a per-row CountDownTimer
 * that writes hours, minutes and seconds into its TextViews.
 */
package com.beltetec.reader.newui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.bean.RecommendResult;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.PosterView;
import com.beltetec.reader.newui.widget.book.BookCell;
import com.beltetec.reader.newui.widget.book.ItemRecommentType4;
import com.beltetec.reader.ui.presenter.book.BookRecommendPresenter;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendHeaderAdapter extends BaseAdapter {

    /**
     * Adapter view-type ids, kept in 0..TYPE_COUNT-1 because the list recycles rows per type
     * index; they are not the module type numbers, which getItemViewType maps onto them.
     */
    public static final int TYPE_AUTHOR = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_TODAY_FREE = 2;
    public static final int TYPE_POSTER = 3;
    public static final int TYPE_FREE = 4;
    public static final int TYPE_REVIEW = 5;
    /**
     * Must equal the number of view types above; a getItemViewType result above TYPE_COUNT-1 would
     * break row recycling.
     */
    public static final int TYPE_COUNT = 6;

    /**
     * Receives every click from the holders: more buttons, book taps and the today-free entry.
     */
    private BookRecommendPresenter presenter;
    /**
     * Starts empty so getCount is 0 before the first replaceAll; replaceAll swaps this reference
     * rather than copying.
     */
    private List<RecommendResult.RecommendModules> data = new ArrayList<>();
    private Context mContext = null;

    public RecommendHeaderAdapter(Context context, BookRecommendPresenter presenter) {
        mContext = context;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RecommendResult.RecommendModules getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Maps the module's type number to a view type: 5 gives TYPE_AUTHOR, 6 TYPE_HOT, 7
     * TYPE_TODAY_FREE, 2 TYPE_FREE and -1 TYPE_POSTER; any other number, such as 0 or 3, falls
     * through to TYPE_REVIEW and renders as an empty View.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType() == 5 ? TYPE_AUTHOR :
                data.get(position).getType() == 6 ? TYPE_HOT :
                        data.get(position).getType() == 7 ? TYPE_TODAY_FREE :
                                data.get(position).getType() == 2 ? TYPE_FREE :
                                        data.get(position).getType() == -1 ? TYPE_POSTER : TYPE_REVIEW;
    }

    /**
     * Keeps the given list itself, so it must not be null (getCount would throw) and later changes
     * to it show only after the next notifyDataSetChanged.
     */
    public void replaceAll(List<RecommendResult.RecommendModules> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A non-null convertView always comes from a row of the same view type, so the tag cast in
     * each branch matches the holder created when that row was inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        switch (getItemViewType(position)) {
            case TYPE_AUTHOR:
                AuthorHolder authorHolder;
                // First use of this row: inflate, bind the holder, store it as the tag, and attach
                // the more-button listener once; recycled rows skip initViews and only get new
                // data.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.recommend_author_module, null);
                    authorHolder = new AuthorHolder(convertView);
                    convertView.setTag(authorHolder);
                    authorHolder.initViews();
                } else {
                    authorHolder = (AuthorHolder) convertView.getTag();
                }
                // Runs on every bind, new or recycled, so the row shows the module at this
                // position whenever that module has books.
                authorHolder.setData(data.get(position));
                break;

            case TYPE_HOT:
                TodayHotHolder hotHolder;
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.recommend_today_hot_module, null);
                    hotHolder = new TodayHotHolder(convertView);
                    convertView.setTag(hotHolder);
                } else {
                    hotHolder = (TodayHotHolder) convertView.getTag();
                }
                // Unlike the other grid holders, initViews runs here on every bind, so a recycled
                // hot row gets a new QuickAdapter and new listeners before setData fills it.
                hotHolder.initViews();
                hotHolder.setData(data.get(position));
                break;
            case TYPE_TODAY_FREE:
                TodayFreeHolder todayFreeHolder;
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.recommend_today_free_module, null);
                    todayFreeHolder = new TodayFreeHolder(convertView);
                    convertView.setTag(todayFreeHolder);
                    // initViews must run before setData, which calls replaceAll on the adapter
                    // that initViews creates.
                    todayFreeHolder.initViews();
                } else {
                    todayFreeHolder = (TodayFreeHolder) convertView.getTag();
                }
                todayFreeHolder.setData(data.get(position));
                break;
            case TYPE_FREE:
                WeekFreeHolder weekFreeHolder;
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.recommend_week_free_module, null);
                    weekFreeHolder = new WeekFreeHolder(convertView);
                    convertView.setTag(weekFreeHolder);
                    weekFreeHolder.initViews();
                } else {
                    weekFreeHolder = (WeekFreeHolder) convertView.getTag();
                }
                weekFreeHolder.setData(data.get(position));
                break;
            // The poster holder needs no initViews; setData alone decides whether the PosterView
            // is shown.
            case TYPE_POSTER:
                PosterHolder posterHolder;
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.item_recommend_lv_poster, null);
                    posterHolder = new PosterHolder(convertView);
                    convertView.setTag(posterHolder);
                } else {
                    posterHolder = (PosterHolder) convertView.getTag();
                }
                posterHolder.setData(data.get(position));
                break;
            // Any unmapped module type gets a blank View with no holder and no data; a recycled
            // one is returned as is.
            case TYPE_REVIEW:
                if (convertView == null) {
                    convertView = new View(mContext);
                }
                break;
        }
        return convertView;
    }


    /**
     * 轮播广告
     */
    class PosterHolder{
        RecommendResult.RecommendModules modules;

        @InjectView(R.id.recommend_poster)
        PosterView recommendPoster;

        /**
         * Binds recommendPoster through ButterKnife; the view must exist in
         * item_recommend_lv_poster.
         */
        public PosterHolder(View view){
            ButterKnife.inject(this, view);
        }

        /**
         * Shows the poster only when the module has at least one poster, initializing the
         * PosterView with that list; a null module, a null list or an empty list hides it with
         * GONE so it takes no space.
         */
        public void setData(RecommendResult.RecommendModules modules) {
            if (modules != null && modules.getPosters()!=null && modules.getPosters().size()>0) {
                recommendPoster.initialize(modules.getPosters());
                recommendPoster.setVisibility(View.VISIBLE);
            }else{
                recommendPoster.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 主编精选等
     */
    class AuthorHolder {
        BooKGridRvAdapter adapter;
        /**
         * Set only by setData when the module has books, and read by the more-button listener, so
         * a click refers to the last module that had books; null until then, which the listener
         * checks.
         */
        RecommendResult.RecommendModules modules;

        @InjectView(R.id.cell_book)
        BookCell bookCell;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;
        @InjectView(R.id.tv_module_title)
        TextView tvModuleTitle;
        @InjectView(R.id.recommend_book)
        ItemRecommentType4 recommend_book;

        public AuthorHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * The listener ignores clicks before any data and for modules of type 0; otherwise it asks
         * the presenter for the full list, passing a category built from the module title and a
         * fixed id together with the module type.
         */
        public void initViews() {
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modules != null && modules.getType() != 0) {
                        presenter.onMoreBookAllClicked(new Bookclass.Category(modules.getTitle(), 2332), modules.getType());
                    }
                }
            });
        }

        /**
         * The first book goes to bookCell and the rest are split into rows for recommend_book. A
         * module with null or no books changes nothing, so a recycled row keeps what it showed
         * before.
         */
        public void setData(RecommendResult.RecommendModules modules) {
            if (modules.getBooks() != null && modules.getBooks().size() > 0) {
                this.modules = modules;
                bookCell.setData(modules.getBooks().get(0));
                tvModuleTitle.setText(modules.getTitle());
                if (modules.getBooks().size() > 1) {
                    List<List<Book>> rv = new ArrayList<>();
                    List<Book> data = new ArrayList<>();
                    // Row width depends on the total book count including the first: more than 7
                    // gives 3 per row, 5 to 7 gives 2, and 2 to 4 gives 1.
                    int column;
                    if (modules.getBooks().size() > 7) {
                        column = 3;
                    } else if (modules.getBooks().size() <= 7 && modules.getBooks().size() > 4) {
                        column = 2;
                    } else {
                        column = 1;
                    }
                    // Index i starts at 1 to skip the book already in bookCell, and a row is
                    // closed whenever i is a multiple of column. With 9 books, column is 3 and
                    // indices 1..8 give rows (1,2,3), (4,5,6) and a leftover (7,8); with 6 books,
                    // column 2 gives (1,2), (3,4) and (5).
                    for (int i = 1; i < modules.getBooks().size(); i++) {
                        data.add(modules.getBooks().get(i));
                        if (i % column == 0) {
                            rv.add(data);
                            data = new ArrayList<>();
                        }
                    }
                    // Adds the last, shorter row when the remaining count is not a multiple of
                    // column.
                    if (data.size() > 0) {
                        rv.add(data);
                    }
                    recommend_book.setData(rv);
                } else {
                    // A single book clears the lower rows so a recycled view shows none of the
                    // previous module's books.
                    recommend_book.setData(new ArrayList<List<Book>>());
                }


            }
        }
    }

    /**
     * Holds the views of one book cell inflated by AuthorAdapter, filled by setData.
     */
    class BookHolder {
        @InjectView(R.id.tv_book_name)
        TextView tvBookName;
        @InjectView(R.id.tv_author)
        TextView tvAuthor;
        @InjectView(R.id.tv_book_type)
        TextView tvBookType;
        @InjectView(R.id.tv_book_tag1)
        TextView tvBookTag1;
        @InjectView(R.id.tv_rank)
        TextView tvRank;
        @InjectView(R.id.iv_cover)
        ImageView ivCover;
        @InjectView(R.id.rl_content)
        RelativeLayout rlContent;

        public BookHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * A null book leaves the views as they were. The type label hides when sub_category is
         * null or empty, and the tag label shows only the first tag, hidden when the tag list is
         * null, empty or its first entry is null or empty.
         */
        public void setData(Book book) {
            if (book != null) {
                ImageUtil.setImageUri(mContext, ivCover, book.getCover());
                tvBookName.setText(book.getBook_name());
                tvAuthor.setText(book.getAuthor());
                if (StringUtils.isNullOrEmpty(book.getSub_category())) {
                    tvBookType.setVisibility(View.GONE);
                } else {
                    tvBookType.setVisibility(View.VISIBLE);
                    tvBookType.setText(book.getSub_category());
                }
                if (book.getTags() == null || book.getTags().size() <= 0 || StringUtils.isNullOrEmpty(book.getTags().get(0))) {
                    tvBookTag1.setVisibility(View.GONE);
                } else {
                    CommonUtil.setText(tvBookTag1, book.getTags().get(0));
                    tvBookTag1.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows a module's books in a non-scrolling grid with a title and a more button.
     */
    class TodayHotHolder {
        /**
         * Created in initViews; setData and the item-click listener both use it, so initViews must
         * have run first.
         */
        QuickAdapter<Book> adapter;
        RecommendResult.RecommendModules modules;

        @InjectView(R.id.gv_books)
        NoScrollGridView gvBooks;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;
        @InjectView(R.id.tv_module_title)
        TextView tvModuleTitle;

        public TodayHotHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Each grid cell shows cover, name, author, the sub-category label and the first tag,
         * using the same hide rules as BookHolder.setData. Item clicks pass the tapped book's id
         * to the presenter, and the more button opens the full list unless no module is set or its
         * type is 0.
         */
        public void initViews() {
            adapter = new QuickAdapter<Book>(mContext, R.layout.item_recommend_book_gv) {
                @Override
                protected void convert(BaseAdapterHelper helper, Book book) {
                    TextView tvBookName = helper.getView(R.id.tv_book_name);
                    TextView tvAuthor = helper.getView(R.id.tv_author);
                    TextView tvBookType = helper.getView(R.id.tv_book_type);
                    TextView tvBookTag1 = helper.getView(R.id.tv_book_tag1);
                    ImageView ivCover = helper.getView(R.id.iv_cover);
                    if (book != null) {
                        ImageUtil.setImageUri(mContext, ivCover, book.getCover());
                        tvBookName.setText(book.getBook_name());
                        tvAuthor.setText(book.getAuthor());
                        if (StringUtils.isNullOrEmpty(book.getSub_category())) {
                            tvBookType.setVisibility(View.GONE);
                        } else {
                            tvBookType.setVisibility(View.VISIBLE);
                            tvBookType.setText(book.getSub_category());
                        }
                        if (book.getTags() == null || book.getTags().size() <= 0 || StringUtils.isNullOrEmpty(book.getTags().get(0))) {
                            tvBookTag1.setVisibility(View.GONE);
                        } else {
                            CommonUtil.setText(tvBookTag1, book.getTags().get(0));
                            tvBookTag1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            gvBooks.setAdapter(adapter);
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modules != null && modules.getType() != 0) {
                        presenter.onMoreBookAllClicked(new Bookclass.Category(modules.getTitle(), 2332), modules.getType());
                    }
                }
            });
            gvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    presenter.onBookClicked(adapter.getItem(position).getBook_id());
                }
            });
        }

        /**
         * Empty or null book lists are ignored, leaving title and grid from the previous bind;
         * otherwise the whole list replaces the grid's contents.
         */
        public void setData(RecommendResult.RecommendModules modules) {
            if (modules.getBooks() != null && modules.getBooks().size() > 0) {
                this.modules = modules;
                tvModuleTitle.setText(modules.getTitle());
                adapter.replaceAll(modules.getBooks());
            }
        }
    }

    /**
     * 今日限免
     */
    class TodayFreeHolder {
        QuickAdapter<Book> adapter;
        RecommendResult.RecommendModules modules;
        /**
         * At most one timer per holder: setData cancels the old one before starting another, so a
         * recycled row never has two timers writing the same countdown views.
         */
        private TimeCount timeCount;

        @InjectView(R.id.gv_books)
        NoScrollGridView gvBooks;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;
        @InjectView(R.id.tv_module_title)
        TextView tvModuleTitle;
        @InjectView(R.id.tv_hour)
        TextView tvHour;
        @InjectView(R.id.tv_minute)
        TextView tvMinute;
        @InjectView(R.id.tv_second)
        TextView tvSecond;

        public TodayFreeHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Grid cells show only cover and name. The more button opens the today-free page through
         * the presenter instead of a category list, and item clicks pass the tapped book's id.
         */
        public void initViews() {
            adapter = new QuickAdapter<Book>(mContext, R.layout.item_recommend_today_free_gv) {
                @Override
                protected void convert(BaseAdapterHelper helper, Book book) {
                    TextView tvBookName = helper.getView(R.id.tv_book_name);
                    ImageView ivCover = helper.getView(R.id.iv_cover);
                    if (book != null) {
                        ImageUtil.setImageUri(mContext, ivCover, book.getCover());
                        tvBookName.setText(book.getBook_name());
                    }
                }
            };
            gvBooks.setAdapter(adapter);

            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modules != null && modules.getType() != 0) {
                        presenter.openTodayFree();
                    }
                }
            });
            gvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    presenter.onBookClicked(adapter.getItem(position).getBook_id());
                }
            });
        }

        /**
         * Only a module with books updates the row; then the title and grid are refreshed and the
         * countdown restarts from the current time.
         */
        public void setData(RecommendResult.RecommendModules modules) {
            if (modules.getBooks() != null && modules.getBooks().size() > 0) {
                this.modules = modules;
                tvModuleTitle.setText(modules.getTitle());
                adapter.replaceAll(modules.getBooks());
                // Cancelling before replacing stops the previous timer's ticks, which would
                // otherwise keep overwriting the TextViews alongside the new one.
                if (timeCount != null) {
                    timeCount.cancel();
                    timeCount = null;
                }
                long endTime = DateUtil.getTimesnight();
                long currentTime = System.currentTimeMillis();
                // Remaining milliseconds until the time DateUtil.getTimesnight returns; for
                // example 1 h 30 min left gives 5,400,000 ms, counted down in 1000 ms ticks.
                // Android's CountDownTimer calls onFinish at once when this is zero or less,
                // showing 0 in each field.
                long time = endTime - currentTime;
                timeCount = new TimeCount(time, 1000);
                timeCount.start();
            }
        }

        /**
         * Inner to the holder so its callbacks write that holder's hour, minute and second views.
         */
        class TimeCount extends CountDownTimer {
            public TimeCount(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            }

            @Override
            public void onFinish() {
                tvHour.setText("0");
                tvMinute.setText("0");
                tvSecond.setText("0");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                DateUtil.HMSTime time = DateUtil.getRemainHMSTime(millisUntilFinished);
                String s = time.hour + "";
                String s1 = time.minute + "";
                String s2 = time.second + "";
                if (time.hour < 10) s = "0" + s;
                if (time.minute < 10) s1 = "0" + s1;
                if (time.second < 10) s2 = "0" + s2;
                tvHour.setText(s);
                tvMinute.setText(s1);
                tvSecond.setText(s2);
            }
        }
    }

    /**
     * 免费专区
     */
    class WeekFreeHolder {
        /**
         * Created in initViews and used by setData and the item-click listener.
         */
        QuickAdapter<Book> adapter;
        /**
         * Set by setData when books exist; the more-button listener reads it and does nothing
         * while it is null or of type 0.
         */
        RecommendResult.RecommendModules modules;

        @InjectView(R.id.gv_books)
        NoScrollGridView gvBooks;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;
        @InjectView(R.id.tv_module_title)
        TextView tvModuleTitle;
        @InjectView(R.id.cell_book)
        BookCell bookCell;

        public WeekFreeHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Grid cells use the same layout and hide rules as TodayHotHolder's; the more button asks
         * the presenter for the full category list and item clicks pass the tapped book's id.
         */
        public void initViews() {
            adapter = new QuickAdapter<Book>(mContext, R.layout.item_recommend_book_gv) {
                @Override
                protected void convert(BaseAdapterHelper helper, Book book) {
                    TextView tvBookName = helper.getView(R.id.tv_book_name);
                    TextView tvAuthor = helper.getView(R.id.tv_author);
                    TextView tvBookType = helper.getView(R.id.tv_book_type);
                    TextView tvBookTag1 = helper.getView(R.id.tv_book_tag1);
                    ImageView ivCover = helper.getView(R.id.iv_cover);
                    if (book != null) {
                        ImageUtil.setImageUri(mContext, ivCover, book.getCover());
                        tvBookName.setText(book.getBook_name());
                        tvAuthor.setText(book.getAuthor());
                        if (StringUtils.isNullOrEmpty(book.getSub_category())) {
                            tvBookType.setVisibility(View.GONE);
                        } else {
                            tvBookType.setVisibility(View.VISIBLE);
                            tvBookType.setText(book.getSub_category());
                        }
                        if (book.getTags() == null || book.getTags().size() <= 0 || StringUtils.isNullOrEmpty(book.getTags().get(0))) {
                            tvBookTag1.setVisibility(View.GONE);
                        } else {
                            CommonUtil.setText(tvBookTag1, book.getTags().get(0));
                            tvBookTag1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            gvBooks.setAdapter(adapter);
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modules != null && modules.getType() != 0) {
                        presenter.onMoreBookAllClicked(new Bookclass.Category(modules.getTitle(), 2332), modules.getType());
                    }
                }
            });
            gvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    presenter.onBookClicked(adapter.getItem(position).getBook_id());
                }
            });
        }

        /**
         * The first book fills bookCell and books from index 1 on go to the grid, e.g. 5 books put
         * one in the cell and four in the grid. With exactly one book the grid adapter is not
         * called, so it keeps whatever it held before; with none, nothing changes.
         */
        public void setData(RecommendResult.RecommendModules modules) {
            if (modules.getBooks() != null && modules.getBooks().size() > 0) {
                this.modules = modules;
                tvModuleTitle.setText(modules.getTitle());
                bookCell.setData(modules.getBooks().get(0));
                if (modules.getBooks().size() > 1) {
                    List<Book> list = new ArrayList<>();
                    for (int i = 1; i < modules.getBooks().size(); i++) {
                        list.add(modules.getBooks().get(i));
                    }
                    adapter.replaceAll(list);
                }
            }
        }
    }

    /**
     * 编辑推荐书籍列表
     */
    private class AuthorAdapter extends BaseAdapter {
        /**
         * The adapter's own list; replaceAll copies into it, so later changes to the caller's list
         * do not show here.
         */
        private List<Book> data;

        public AuthorAdapter() {
            data = new ArrayList<Book>();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Book getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Clears and refills rather than swapping the reference, unlike the outer replaceAll; a
         * null argument throws from addAll.
         */
        public void replaceAll(List<Book> books) {
            data.clear();
            data.addAll(books);
            this.notifyDataSetChanged();
        }

        /**
         * Inflates item_recommend_book_grid only for new rows and keeps a BookHolder in the tag,
         * so recycled rows just rebind data.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            BookHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext,
                        R.layout.item_recommend_book_grid, null);
                holder = new BookHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (BookHolder) convertView.getTag();
            }
            holder.setData(data.get(position));
            return convertView;
        }
    }
}
