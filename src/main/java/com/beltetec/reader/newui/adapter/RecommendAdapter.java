/*
 * Turns a list of Recommend entries into the rows of a RecyclerView, choosing one holder class per
 * entry from its view_type. onCreateViewHolder builds the holder for a type, usually a ModuleView
 * frame from getModuleView wrapping the type's content, and onBindViewHolder dispatches on the
 * holder's class to its setData, which shows or hides the row through setVisibility. addAll and
 * replaceAll change the data list, and setFooterType sets the state the footer row displays. Click
 * handlers call the RecommendPresenter and add entries to the reportEvents list the caller passed
 * in.
 */
package com.beltetec.reader.newui.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.BookList;
import com.beltetec.reader.newui.bean.BookReview;
import com.beltetec.reader.newui.bean.Recommend;
import com.beltetec.reader.newui.bean.ReportEvent;
import com.beltetec.reader.newui.presenter.RecommendPresenter;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.PosterView;
import com.beltetec.reader.newui.widget.book.BookCell;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.newui.widget.book.ItemRecommentType1;
import com.beltetec.reader.newui.widget.book.ItemRecommentType2;
import com.beltetec.reader.newui.widget.book.ItemRecommentType3;
import com.beltetec.reader.newui.widget.book.ItemRecommentType4;
import com.beltetec.reader.newui.widget.recommend.BookCellType1;
import com.beltetec.reader.newui.widget.recommend.BookCellType2;
import com.beltetec.reader.newui.widget.recommend.HorizontalBook;
import com.beltetec.reader.newui.widget.recommend.MixBookView;
import com.beltetec.reader.newui.widget.recommend.ModuleView;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The holders are inner classes, so each reaches the adapter's presenter, activity, currType and
 * helper methods directly.
 */
public class RecommendAdapter extends RecyclerView.Adapter {
    /**
     * Values 1 to 14 are compared with Recommend.getView_type(); getItemViewType returns that
     * value unchanged, so the data's numbers and these constants must agree.
     */
    private static final int ITEM_TYPE_1 = 0x1;
    private static final int ITEM_TYPE_2 = 0x2;
    private static final int ITEM_TYPE_3 = 0x3;
    private static final int ITEM_TYPE_4 = 0x4;
    private static final int ITEM_TYPE_5 = 0x5;
    private static final int ITEM_TYPE_6 = 0x6;
    private static final int ITEM_TYPE_7 = 0x7;
    private static final int ITEM_TYPE_8 = 0x8;
    private static final int ITEM_TYPE_9 = 0x9;
    private static final int ITEM_TYPE_10 = 0xa;
    private static final int ITEM_TYPE_11 = 0xb;
    private static final int ITEM_TYPE_12 = 0xc;
    private static final int ITEM_TYPE_13 = 0xd;
    private static final int ITEM_TYPE_14 = 0xe;
    /**
     * 0 matches no case in onCreateViewHolder, so it falls to the default branch, which builds the
     * loading footer just as any unknown type does.
     */
    private static final int FOOTER_ITEM = 0;
    /**
     * Read by FooterViewHolder.setFooter at bind time; starts as SUCCESS, which shows the spinner
     * with the loading text.
     */
    private FooterType currType = FooterType.SUCCESS;
    private Activity mActivity;
    /**
     * Never reassigned in this class, only cleared and refilled by addAll and replaceAll; indexes
     * in it are adapter positions.
     */
    private List<Recommend> data = new ArrayList<>();
    private RecommendPresenter presenter;
    /**
     * The same list object the caller passed in; addEvent appends to it, so the caller sees every
     * logged click.
     */
    private List<ReportEvent> reportEvents;

    public RecommendAdapter(Activity activity, RecommendPresenter presenter, List<ReportEvent> reportEvents) {
        this.mActivity = activity;
        this.presenter = presenter;
        this.reportEvents = reportEvents;
    }

    /**
     * Types 1, 4, 8, 11, 12, 13 and 14 build their content views in code; the rest inflate a
     * layout with parent but without attaching it, since RecyclerView adds the row itself. Types 4
     * and 14 share ItemTypeHolder_4, and any other value, including 0, gets the footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM_TYPE_1:
                ModuleView moduleView = getModuleView();
                HorizontalBook bookView = new HorizontalBook(mActivity);
                holder = new ItemTypeHolder_1(moduleView, bookView);
                break;
            case ITEM_TYPE_2:
                View view_2 = mInflater.inflate(R.layout.item_rd_book_1, parent, false);
                holder = new ItemTypeHolder_2(getModuleView(), view_2);
                break;
            case ITEM_TYPE_3:
                View view_3 = mInflater.inflate(R.layout.item_rd_book_2, parent, false);
                holder = new ItemTypeHolder_3(getModuleView(), view_3);
                break;
            case ITEM_TYPE_14:
            case ITEM_TYPE_4:
                MixBookView mixBookView = new MixBookView(mActivity);
                holder = new ItemTypeHolder_4(getModuleView(), mixBookView);
                break;
            case ITEM_TYPE_5:
                View view_5 = mInflater.inflate(R.layout.recommend_author_module, parent, false);
                // AuthorHolder's more listener is set right after construction; it reads the
                // modules field at click time, so it acts on whichever entry was bound last.
                holder = new AuthorHolder(getModuleView(), view_5);
                ((AuthorHolder) holder).initViews();
                break;
            case ITEM_TYPE_6:
                View view_6 = mInflater.inflate(R.layout.recommend_today_free_module, parent, false);
                holder = new TodayFreeHolder(view_6);
                break;
            case ITEM_TYPE_7:
                View view_7 = mInflater.inflate(R.layout.view_rd_banner, parent, false);
                // Attaches the four navigation click listeners once per holder; setData only
                // refreshes the ads.
                holder = new BannerPosterHolder(view_7);
                ((BannerPosterHolder) holder).initView();
                break;
            case ITEM_TYPE_8:
                PosterView posterView = new PosterView(mActivity);
                holder = new PosterHolder(posterView);
                break;
            case ITEM_TYPE_9:
                View view_9 = mInflater.inflate(R.layout.view_recommends_review, parent, false);
                holder = new ReviewHolder(getModuleView(), view_9);
                break;
            case ITEM_TYPE_10:
                View view_10 = mInflater.inflate(R.layout.view_recommend_book_list, parent, false);
                // Must follow construction: initView reads the image fields that
                // ButterKnife.inject filled in the constructor.
                holder = new BookListHolder(getModuleView(), view_10);
                ((BookListHolder) holder).initView();
                break;
            case ITEM_TYPE_11:
                holder = new LikeViewHolder(getModuleView(), new ItemRecommentType1(mActivity));
                break;
            case ITEM_TYPE_12:
                holder = new TagRecommendViewHolder(getModuleView(), new ItemRecommentType2(mActivity));
                break;
            case ITEM_TYPE_13:
                holder = new BookRecommendViewHolder(getModuleView(), new ItemRecommentType3(mActivity));
                break;
            default:
                View footer = mInflater.inflate(R.layout.view_loading_footer, parent, false);
                holder = new FooterViewHolder(footer);
                break;
        }
        return holder;

    }

    /**
     * Each module-style holder gets its own ModuleView, full width with wrapped height; one
     * instance per holder is needed because an Android view can have only one parent.
     */
    public ModuleView getModuleView() {
        ModuleView moduleView = new ModuleView(mActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        moduleView.setLayoutParams(lp);
        return moduleView;
    }

    /**
     * Dispatches by holder class rather than by view type, passing data.get(position) to the
     * holder's setData; the footer reads currType instead of data. TodayFreeHolder gets initViews
     * before setData on every bind, because setData calls adapter.replaceAll and needs the
     * QuickAdapter that initViews creates. The order of the instanceof checks does not matter,
     * since every holder class extends RecyclerView.ViewHolder directly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemTypeHolder_1) {
            ((ItemTypeHolder_1) holder).setData(data.get(position));
        } else if (holder instanceof ItemTypeHolder_2) {
            ((ItemTypeHolder_2) holder).setData(data.get(position));
        } else if (holder instanceof ItemTypeHolder_3) {
            ((ItemTypeHolder_3) holder).setData(data.get(position));
        } else if (holder instanceof ItemTypeHolder_4) {
            ((ItemTypeHolder_4) holder).setData(data.get(position));
        } else if (holder instanceof AuthorHolder) {
            ((AuthorHolder) holder).setData(data.get(position));
        } else if (holder instanceof TodayFreeHolder) {
            ((TodayFreeHolder) holder).initViews();
            ((TodayFreeHolder) holder).setData(data.get(position));
        } else if (holder instanceof ReviewHolder) {
            ((ReviewHolder) holder).setData(data.get(position));
        } else if (holder instanceof BookListHolder) {
            ((BookListHolder) holder).setData(data.get(position));
        } else if (holder instanceof PosterHolder) {
            ((PosterHolder) holder).setData(data.get(position));
        } else if (holder instanceof BannerPosterHolder) {
            ((BannerPosterHolder) holder).setData(data.get(position));
        } else if (holder instanceof LikeViewHolder) {
            ((LikeViewHolder) holder).setData(data.get(position));
        } else if (holder instanceof TagRecommendViewHolder) {
            ((TagRecommendViewHolder) holder).setData(data.get(position));
        } else if (holder instanceof BookRecommendViewHolder) {
            ((BookRecommendViewHolder) holder).setData(data.get(position));
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setFooter();
        }
    }

    /**
     * Stops the countdown of a TodayFreeHolder that leaves the screen, so its timer does not keep
     * writing into views that may be rebound to another position; setData starts a new one on the
     * next bind.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof TodayFreeHolder && ((TodayFreeHolder) holder).timeCount != null) {
            ((TodayFreeHolder) holder).timeCount.cancel();
            ((TodayFreeHolder) holder).timeCount = null;
        }
    }

    /**
     * Every entry of data is one row, whatever its view_type; no extra footer row is added on top.
     */
    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Passes view_type through unchanged: an entry with view_type 14 is built as ItemTypeHolder_4,
     * and one with 0 or 99 as the footer.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getView_type();
    }

    /**
     * Appends a page by first dropping the current last entry, then adding the new list and
     * refreshing everything. With 10 entries and 6 new ones the result has 9 + 6 = 15; on the
     * first load nothing is dropped. A null or empty list changes nothing, so the old last entry
     * stays.
     */
    public void addAll(List<Recommend> list) {
        if (list != null && list.size() > 0) {
            if (data.size() > 0) {
                data.remove(data.size() - 1);
            }
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in a whole new list; a null or empty list is ignored, which leaves the previous rows
     * on screen rather than clearing them.
     */
    public void replaceAll(List<Recommend> list) {
        if (list != null && list.size() > 0) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Hiding sets GONE plus a 0 by 0 size so the row
     * takes no room in the list. The new params replace whatever the view had, so any margins on
     * the row are reset to zero.
     */
    public void setVisibility(boolean isVisible, View itemView) {
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(-1, -2);
        if (isVisible) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);

    }

    /**
     * Handles a module's more click: view_type 14 calls presenter.openWeekFree(), and any other
     * type calls presenter.openBookList with the title and type_id. Either way the click is logged
     * through addEvent; a null entry does nothing.
     */
    public void bookListClick(Recommend recommend) {
        if (recommend != null) {
            if (recommend.getView_type() == ITEM_TYPE_14) {
                presenter.openWeekFree();
            } else {
                presenter.openBookList(recommend.getTitle(), recommend.getType_id());
            }
            addEvent(recommend);
        }
    }

    /**
     * Builds the record for a more click with action 10, type 1, a fixed page label, a detail
     * string such as "type_id=5,title=Hot" for type_id 5 and title Hot, and the current time in
     * milliseconds, then appends it to reportEvents.
     */
    private void addEvent(Recommend recommend) {
        ReportEvent event = new ReportEvent();
        event.setAction(10);
        event.setPage("推荐页-更多点击");
        event.setType(1);
        event.setDetail("type_id=" + recommend.getType_id() + ",title=" + recommend.getTitle());
        event.setTime(System.currentTimeMillis());
        reportEvents.add(event);
    }

    /**
     * Only non-SUCCESS types refresh the list at once; switching back to SUCCESS takes effect the
     * next time the footer is bound.
     */
    public void setFooterType(FooterType type) {
        currType = type;
        if (type != FooterType.SUCCESS) {
            notifyDataSetChanged();
        }
    }

    /**
     * Paging state of the footer row, stored in currType and rendered by
     * FooterViewHolder.setFooter.
     */
    public enum FooterType {
        SUCCESS, NO_NET, NO_DATA, ERROR, NO_MORE_DATA;
    }


    /**
     * Top row: a PosterView given the entry's whole ad list, with four navigation text views.
     */
    class BannerPosterHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.pv_top)
        PosterView posterView;
        @InjectView(R.id.tv_class)
        TextView tvClass;
        @InjectView(R.id.tv_rank)
        TextView tvRank;
        @InjectView(R.id.tv_vip)
        TextView tvVip;
        @InjectView(R.id.tv_free)
        TextView tvFree;
        /**
         * Holds the same view as the inherited itemView; setData shows and hides it.
         */
        View itemView;

        public BannerPosterHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.inject(this, itemView);
        }

        /**
         * Each button calls one presenter method and then reports a single event with action 10
         * and type 1 under a fixed page label. onCreateViewHolder calls this once, after the
         * fields are injected.
         */
        public void initView() {
            tvClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openClass();
                    CommonUtil.reportSingleEvent(mActivity, 10, 1, "推荐页-导航栏点击", "分类点击");
                }
            });
            tvRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openRank();
                    CommonUtil.reportSingleEvent(mActivity, 10, 1, "推荐页-导航栏点击", "排行点击");
                }
            });
            tvVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openBookPlaza();
                    CommonUtil.reportSingleEvent(mActivity, 10, 1, "推荐页-导航栏点击", "书单点击");
                }
            });
            tvFree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openTodayFree();
                    CommonUtil.reportSingleEvent(mActivity, 10, 1, "推荐页-导航栏点击", "免费点击");
                }
            });
        }


        /**
         * The whole row is hidden when the entry is null or its ad list is null or empty;
         * otherwise every ad goes to the PosterView.
         */
        public void setData(Recommend recommend) {
            if (recommend != null && recommend.getAds() != null && recommend.getAds().size() > 0) {
                posterView.initialize(recommend.getAds());
                setVisibility(true, itemView);
            } else {
                setVisibility(false, itemView);
            }
        }
    }

    /*底部模块*/
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_loading)
        TextView tvLoading;
        @InjectView(R.id.pb_loading)
        ProgressBar pbLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * SUCCESS shows the spinner with the loading text; NO_DATA, NO_MORE_DATA and ERROR hide
         * the spinner and show their own message.
         */
        public void setFooter() {
            if (currType == FooterType.SUCCESS) {
                pbLoading.setVisibility(View.VISIBLE);
                tvLoading.setText(R.string.loading);
            } else if (currType == FooterType.NO_DATA) {
                pbLoading.setVisibility(View.GONE);
                tvLoading.setText(R.string.no_data);
            } else if (currType == FooterType.NO_MORE_DATA) {
                pbLoading.setVisibility(View.GONE);
                tvLoading.setText(R.string.no_more_data);
            } else if (currType == FooterType.ERROR) {
                pbLoading.setVisibility(View.GONE);
                tvLoading.setText(R.string.loading_error);
            }
        }
    }

    /**
     * Single-poster row built in code; one ad is picked at random on each bind.
     */
    class PosterHolder extends RecyclerView.ViewHolder {
        PosterView posterView;

        public PosterHolder(PosterView posterView) {
            super(posterView);
            this.posterView = posterView;
            // Zero page margin, plus 16 dp of padding on the left and right sides, converted to
            // pixels for the device density.
            posterView.setCycleVeiwPageMargin(0, 0);
            posterView.setPadding(DensityUtil.dip2px(mActivity, 16.0F), 0, DensityUtil.dip2px(mActivity, 16.0F), 0);
        }

        /**
         * With one ad the index stays 0 and no Random is created; with three ads nextInt(3) picks
         * 0, 1 or 2, so the poster can change on every rebind. The chosen element is cast to
         * Poster.
         */
        public void setData(Recommend recommend) {
            if (recommend != null && recommend.getAds() != null && recommend.getAds().size() > 0) {
                int index = 0;
                if (recommend.getAds().size() > 1) {
                    Random random = new Random();
                    index = random.nextInt(recommend.getAds().size());
                }
                posterView.initialize((Poster) recommend.getAds().get(index));
                setVisibility(true, posterView);
            } else {
                setVisibility(false, posterView);
            }
        }
    }


    /**
     * Module for the first BookList of the entry: up to five cover images, name, intro, tags and
     * counts, inside a ModuleView.
     */
    class BookListHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_left1)
        ImageView imgLeft1;
        @InjectView(R.id.img_left2)
        ImageView imgLeft2;
        @InjectView(R.id.img_right1)
        ImageView imgRight1;
        @InjectView(R.id.img_right2)
        ImageView imgRight2;
        @InjectView(R.id.img_center)
        ImageView imgCenter;
        @InjectView(R.id.tv_list_name)
        TextView tvListName;
        @InjectView(R.id.tv_intro)
        TextView tvIntro;
        @InjectView(R.id.view_tag)
        BookTagView viewTag;
        @InjectView(R.id.tv_collect)
        TextView tvCollect;
        @InjectView(R.id.tv_books)
        TextView tvBooks;
        ModuleView moduleView;
        /**
         * Holds five nulls until initView refills it with the injected image views; setData
         * indexes it, so initView must run first.
         */
        ImageView[] imgs = new ImageView[5];
        /**
         * Last bound entry; the click listeners read it at click time.
         */
        Recommend recommend;

        public BookListHolder(ModuleView itemView,View view) {
            super(itemView);
            moduleView = itemView;
            moduleView.setContentView(view);
            // Injection follows setContentView, so the ids searched under the ModuleView include
            // those of the inflated content view.
            ButterKnife.inject(this, itemView);
            moduleView.setContentViewPadding(0,0);
            // The more link calls presenter.openBookPlaza() and logs the click; the content area
            // opens the first book list by its lid. Both do nothing until an entry with data has
            // been bound.
            moduleView.setOnMoreClickListener(new ModuleView.MoreClickListener() {
                @Override
                public void onMoreClick(TextView textView) {
                    if (recommend != null) {
                        presenter.openBookPlaza();
                        addEvent(recommend);
                    }
                }
            });
            moduleView.getFlContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommend != null && recommend.getBooklists() != null && recommend.getBooklists().size() > 0) {
                        presenter.openBookListDetail(recommend.getBooklists().get(0).getLid());
                    }
                }
            });
        }

        public void initView() {
            // The order sets where each cover goes: image 0 in imgCenter, then imgLeft2,
            // imgRight2, imgLeft1, imgRight1. With three images, imgCenter, imgLeft2 and imgRight2
            // are shown and imgLeft1 and imgRight1 are hidden.
            imgs = new ImageView[]{imgCenter, imgLeft2, imgRight2, imgLeft1, imgRight1};
        }

        public void setData(Recommend recommend) {
            this.recommend = recommend;
            // Only the first BookList is shown; a null entry, a null or empty list, or a null
            // first element hides the whole module.
            if (recommend == null || recommend.getBooklists() == null || recommend.getBooklists().size() <= 0 || recommend.getBooklists().get(0) == null) {
                setVisibility(false, moduleView);
                return;
            }
            moduleView.setTitle(recommend.getTitle());
            moduleView.setLineVisiable(recommend.isShowline());
            BookList bookList = recommend.getBooklists().get(0);
            // Slot i shows image i when the list has one and is hidden otherwise; images past the
            // fifth are ignored.
            for (int i = 0; i < imgs.length; i++) {
                if (bookList.getImage() != null && i < bookList.getImage().size()) {
                    ImageUtil.setImageUri(mActivity, imgs[i], bookList.getImage().get(i));
                    imgs[i].setVisibility(View.VISIBLE);
                } else {
                    imgs[i].setVisibility(View.GONE);
                }
            }

            tvListName.setText(bookList.getTitle());
            tvIntro.setText(bookList.getIntro());
            tvCollect.setText("收藏 " + bookList.getMarks());
            tvBooks.setText("书籍" + bookList.getBooks() + "本");
            viewTag.setData(bookList.getTags());
            setVisibility(true, moduleView);
        }
    }


    /*书评模块*/
    class ReviewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @InjectView(R.id.tv_review_author)
        TextView tvAuthor;
        @InjectView(R.id.tv_reply)
        TextView tvReply;
        @InjectView(R.id.tv_thumb_up)
        TextView tvThumbUp;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.img_book_cover)
        ImageView imgBookCover;
        @InjectView(R.id.tv_review_end_type)
        TextView tvEndType;
        @InjectView(R.id.tv_book_words)
        TextView tvBookWords;
        @InjectView(R.id.tv_review_book_name)
        TextView tvBookName;
        @InjectView(R.id.tv_sub_category)
        TextView tvSubCategory;
        @InjectView(R.id.view_tag)
        BookTagView viewTag;
        Recommend recommend;
        ModuleView moduleView;

        public ReviewHolder(ModuleView itemView, View view) {
            super(itemView);
            moduleView = itemView;
            moduleView.setContentView(view);
            moduleView.setContentViewPadding(0,0);
            ButterKnife.inject(this, itemView);
            // The more link calls presenter.openReviewList() and logs the click; tapping the
            // content opens the first review's detail by its review_id. Both read recommend at
            // click time.
            moduleView.setOnMoreClickListener(new ModuleView.MoreClickListener() {
                @Override
                public void onMoreClick(TextView textView) {
                    if (recommend != null) {
                        presenter.openReviewList();
                        addEvent(recommend);
                    }
                }
            });
            moduleView.getFlContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommend != null && recommend.getReviews() != null && recommend.getReviews().size() > 0) {
                        presenter.openReviewDetail(recommend.getReviews().get(0).getReview_id());
                    }
                }
            });
        }


        /**
         * Shows only the first review of the entry; a null entry, a null or empty review list, or
         * a null first review hides the module.
         */
        public void setData(Recommend recommend) {
            this.recommend = recommend;
            if (recommend != null && recommend.getReviews() != null && recommend.getReviews().size() > 0 && recommend.getReviews().get(0) != null) {
                moduleView.setTitle(recommend.getTitle());
                moduleView.setLineVisiable(recommend.isShowline());
                BookReview review = recommend.getReviews().get(0);
                ImageUtil.setImageUri(mActivity, imgAvatar, review.getAvatar());
                ImageUtil.setImageUri(mActivity, imgBookCover, review.getCover());
                tvAuthor.setText(review.getNickname());
                // Appending "" turns the count into a String, so setText shows it as text instead
                // of taking the int overload, which expects a resource id.
                tvReply.setText(review.getReply() + "");
                tvThumbUp.setText(review.getLiked() + "");
                tvBookName.setText(review.getBook_name());
                // The word count is formatted by CommonUtil.getWords and put after a " | "
                // separator.
                tvBookWords.setText(" | " + CommonUtil.getWords(review.getWords()));
                CommonUtil.setText(tvContent, review.getContent());
                // Uses getCategory() whenever StringUtils.isNullOrEmpty reports the sub-category
                // as missing.
                CommonUtil.setText(tvSubCategory, StringUtils.isNullOrEmpty(review.getSub_category()) ? review.getCategory() : review.getSub_category());
                tvEndType.setText(CommonUtil.getEndType(review.getEnd_type()));
                viewTag.setData(review.getTags());
                setVisibility(true, moduleView);
            } else {
                setVisibility(false, moduleView);
            }
        }
    }

    /*限时免费*/
    class TodayFreeHolder extends RecyclerView.ViewHolder {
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
        @InjectView(R.id.view_line)
        View viewLine;
        /**
         * Checked by the more button, so taps before the first bind do nothing.
         */
        Recommend recommend;
        /**
         * Recreated by initViews on every bind; the grid's item click listener reads book
         * positions from its data.
         */
        QuickAdapter<Book> adapter;
        View view;

        /**
         * The countdown running for this row, or null; it is cancelled and cleared both when
         * setData starts a new one and when the adapter recycles the holder.
         */
        private TimeCount timeCount;

        public TodayFreeHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.inject(this, view);
        }


        /**
         * Creates a fresh QuickAdapter for the grid and sets the more and item click listeners.
         * onBindViewHolder calls this before every setData, so each bind replaces the previous
         * adapter and listeners.
         */
        public void initViews() {

            adapter = new QuickAdapter<Book>(mActivity, R.layout.item_recommend_today_free_gv) {
                // Fills one grid cell, inflated from item_recommend_today_free_gv, with the book's
                // cover and name.
                @Override
                protected void convert(BaseAdapterHelper helper, Book book) {
                    TextView tvBookName = helper.getView(R.id.tv_book_name);
                    ImageView ivCover = helper.getView(R.id.iv_cover);
                    if (book != null) {
                        ImageUtil.setImageUri(mActivity, ivCover, book.getCover());
                        tvBookName.setText(book.getBook_name());
                    }
                }
            };

            gvBooks.setAdapter(adapter);

            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommend != null) {
                        presenter.openTodayFree();
                    }
                }
            });

            gvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the QuickAdapter's data directly, so the book opened is the
                    // one drawn in that cell.
                    presenter.openBook(adapter.getData().get(position).getBook_id());
                }
            });
        }

        /**
         * Precondition: recommend is non-null, because getBooks() is called on it without a check.
         * With books present, it fills the title, divider and grid and restarts the countdown;
         * with none, it only hides the row.
         */
        public void setData(Recommend recommend) {
            this.recommend = recommend;
            if (recommend.getBooks() != null && recommend.getBooks().size() > 0) {
                tvModuleTitle.setText(recommend.getTitle());
                viewLine.setVisibility(recommend.isShowline() ? View.VISIBLE : View.GONE);
                adapter.replaceAll(recommend.getBooks());

                // Cancelling the old timer first keeps two timers from writing into the same hour,
                // minute and second views.
                if (timeCount != null) {
                    timeCount.cancel();
                    timeCount = null;
                }
                // Counts down from now to the instant DateUtil.getTimesnight() returns, in 1000 ms
                // ticks. If that instant has passed, remainTime is zero or negative, and
                // CountDownTimer.start calls onFinish at once.
                long nightTime = DateUtil.getTimesnight();
                long remainTime = nightTime - System.currentTimeMillis();
                timeCount = new TimeCount(remainTime, 1000);// 构造CountDownTimer对象
                timeCount.start();
                setVisibility(true, itemView);
            } else {
                setVisibility(false, itemView);
            }
        }


        /**
         * Inner to the holder, so each tick writes straight into its three time views.
         */
        class TimeCount extends CountDownTimer {

            public TimeCount(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            }

            /**
             * Shows a single 0 in each field, unpadded, unlike the two-digit values that onTick
             * writes.
             */
            @Override
            public void onFinish() {// 计时完毕时触发
                tvHour.setText("0");
                tvMinute.setText("0");
                tvSecond.setText("0");
            }

            @Override
            public void onTick(long millisUntilFinished) {// 计时过程显示
                // Stops ticking once the activity is finishing, so no more text is set on the
                // views of a closing screen.
                if (mActivity.isFinishing()) {
                    cancel();
                    return;
                }
                DateUtil.HMSTime hmsTime = DateUtil.getRemainHMSTime(millisUntilFinished);
                String hour = hmsTime.hour + "";
                String minute = hmsTime.minute + "";
                String second = hmsTime.second + "";
                // Pads single digits: 5 hours, 7 minutes and 30 seconds show as 05, 07 and 30.
                if (hmsTime.hour < 10)
                    hour = "0" + hour;
                if (hmsTime.minute < 10)
                    minute = "0" + minute;
                if (hmsTime.second < 10)
                    second = "0" + second;
                tvHour.setText(hour);
                tvMinute.setText(minute);
                tvSecond.setText(second);
            }
        }
    }


    /**
     * Author module: the first book goes into a BookCell, and the remaining books are grouped into
     * lists for the ItemRecommentType4 view.
     */
    class AuthorHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.cell_book)
        BookCell bookCell;
        @InjectView(R.id.recommend_book)
        ItemRecommentType4 recommend_book;
        Recommend modules;
        BooKGridRvAdapter adapter;
        ModuleView moduleView;

        public AuthorHolder(ModuleView itemView, View view) {
            super(itemView);
            moduleView = itemView;
            moduleView.setContentView(view);
            ButterKnife.inject(this, moduleView);
        }

        public void initViews() {
            moduleView.setOnMoreClickListener(new ModuleView.MoreClickListener() {
                @Override
                public void onMoreClick(TextView textView) {
                    bookListClick(modules);
                }
            });
        }

        public void setData(Recommend modules) {
            this.modules = modules;
            // Hides the module when the entry is null or its book list is null or empty; the entry
            // is stored first, so the more listener still reads the latest one.
            if (modules == null || modules.getBooks() == null || modules.getBooks().size() <= 0) {
                setVisibility(false, moduleView);
                return;
            }
            moduleView.setLineVisiable(modules.isShowline());
            moduleView.setTitle(modules.getTitle());
            bookCell.setData(modules.getBooks().get(0));

            // Books after the first are split into consecutive groups whose size depends on the
            // total: 3 when there are more than 7 books, 2 when there are more than 4, otherwise
            // 1.
            if (modules.getBooks().size() > 1) {
                List<List<Book>> list = new ArrayList<List<Book>>();
                List<Book> subList = new ArrayList<>();

                int rows;

                if (modules.getBooks().size() > 7) {
                    rows = 3;
                } else {
                    if (modules.getBooks().size() > 4) {
                        rows = 2;
                    } else {
                        rows = 1;
                    }
                }

                // A group closes when i is a multiple of the group size, and any leftovers form a
                // final shorter group. With 9 books (size 3) the groups are books 1-3, 4-6, then
                // 7-8; with 5 books (size 2) they are 1-2 and 3-4; with 3 books (size 1) they are
                // 1, then 2.
                for (int i = 1; i < modules.getBooks().size(); i++) {
                    subList.add(modules.getBooks().get(i));

                    if (i % rows == 0) {
                        list.add(subList);
                        subList = new ArrayList<>();
                    }
                }
                if (!subList.isEmpty()) {
                    list.add(subList);
                }
                recommend_book.setData(list);

            }
            setVisibility(true, moduleView);
        }
    }

    /**
     * Horizontal strip of the entry's books inside a ModuleView; its more link goes through
     * bookListClick.
     */
    class ItemTypeHolder_1 extends RecyclerView.ViewHolder {
        HorizontalBook horizontalBook;
        Recommend recommend;
        ModuleView moduleView;

        public ItemTypeHolder_1(ModuleView itemView, HorizontalBook bookView) {
            super(itemView);
            horizontalBook = bookView;
            moduleView = itemView;
            this.moduleView.setContentView(horizontalBook);
            moduleView.setOnMoreClickListener(new ModuleView.MoreClickListener() {
                @Override
                public void onMoreClick(TextView textView) {
                    bookListClick(recommend);
                }
            });
        }


        /**
         * The entry is stored before the check, because the more listener reads it; a null entry
         * or a null or empty book list hides the module.
         */
        public void setData(Recommend recommend) {
            this.recommend = recommend;
            if (recommend != null && recommend.getBooks() != null && recommend.getBooks().size() > 0) {
                moduleView.setTitle(recommend.getTitle());
                horizontalBook.setData(recommend.getBooks());
                moduleView.setLineVisiable(recommend.isShowline());
                setVisibility(true, moduleView);
            } else {
                setVisibility(false, moduleView);
            }
        }
    }

    /**
     * Grid of up to four BookCellType1 cells found by id in the inflated item_rd_book_1 layout.
     */
    class ItemTypeHolder_2 extends RecyclerView.ViewHolder {
        BookCellType1 viewBook_1;
        BookCellType1 viewBook_2;
        BookCellType1 viewBook_3;
        BookCellType1 viewBook_4;
        /**
         * Holds the four cells in slot order, so setData can fill them by index.
         */
        BookCellType1[] bookCell = new BookCellType1[4];
        Recommend recommend;
        View contentView;
        ModuleView moduleView;

        public ItemTypeHolder_2(ModuleView itemView, View view) {
            super(itemView);
            contentView = view;
            moduleView = itemView;
            moduleView.setContentView(view);
            viewBook_1 = (BookCellType1) view.findViewById(R.id.view_book_1);
            viewBook_2 = (BookCellType1) view.findViewById(R.id.view_book_2);
            viewBook_3 = (BookCellType1) view.findViewById(R.id.view_book_3);
            viewBook_4 = (BookCellType1) view.findViewById(R.id.view_book_4);
            bookCell[0] = viewBook_1;
            bookCell[1] = viewBook_2;
            bookCell[2] = viewBook_3;
            bookCell[3] = viewBook_4;
            moduleView.setOnMoreClickListener(new ModuleView.MoreClickListener() {
                @Override
                public void onMoreClick(TextView textView) {
                    bookListClick(recommend);
                }
            });
        }

        public void setData(Recommend recommend) {
            this.recommend = recommend;
            if (recommend == null || recommend.getBooks() == null || recommend.getBooks().size() <= 0) {
                setVisibility(false, moduleView);
                return;
            }
            moduleView.setTitle(recommend.getTitle());
            moduleView.setLineVisiable(recommend.isShowline());
            // Cell i gets book i when it exists and is hidden otherwise: two books show cells 0
            // and 1 and hide cells 2 and 3, and books past the fourth are not shown.
            for (int i = 0; i < bookCell.length; i++) {
                if (recommend.getBooks() != null && i < recommend.getBooks().size()) {
                    bookCell[i].setData(recommend.getBooks().get(i));
                    bookCell[i].setVisibility(View.VISIBLE);
                } else {
                    bookCell[i].setVisibility(View.GONE);
                }
            }

            moduleView.setLineVisiable(recommend.isShowline());
            setVisibility(true, moduleView);
        }

    }

    /**
     * Same scheme as ItemTypeHolder_2, with three BookCellType2 cells from item_rd_book_2: one
     * book shows cell 0 and hides cells 1 and 2.
     */
    class ItemTypeHolder_3 extends RecyclerView.ViewHolder {
        BookCellType2 viewBook_1;
        BookCellType2 viewBook_2;
        BookCellType2 viewBook_3;
        BookCellType2[] bookCell = new BookCellType2[3];
        Recommend recommend;
        View contentView;
        ModuleView moduleView;

        public ItemTypeHolder_3(ModuleView itemView, View view) {
            super(itemView);
            contentView = view;
            moduleView = itemView;
            moduleView.setContentView(view);
            viewBook_1 = (BookCellType2) view.findViewById(R.id.book_1);
            viewBook_2 = (BookCellType2) view.findViewById(R.id.book_2);
            viewBook_3 = (BookCellType2) view.findViewById(R.id.book_3);
            bookCell[0] = viewBook_1;
            bookCell[1] = viewBook_2;
            bookCell[2] = viewBook_3;
            moduleView.setOnMoreClickListener(new ModuleView.MoreClickListener() {
                @Override
                public void onMoreClick(TextView textView) {
                    bookListClick(recommend);
                }
            });
        }

        public void setData(Recommend recommend) {
            this.recommend = recommend;

            if (recommend == null || recommend.getBooks() == null || recommend.getBooks().size() <= 0) {
                setVisibility(false, moduleView);
                return;
            }
            moduleView.setTitle(recommend.getTitle());
            moduleView.setLineVisiable(recommend.isShowline());
            for (int i = 0; i < bookCell.length; i++) {
                if (recommend.getBooks() != null && i < recommend.getBooks().size()) {
                    bookCell[i].setData(recommend.getBooks().get(i));
                    bookCell[i].setVisibility(View.VISIBLE);
                } else {
                    bookCell[i].setVisibility(View.GONE);

                }
            }
            setVisibility(true, moduleView);
        }

    }

    /**
     * Used for view types 4 and 14; which of the two it is matters only in bookListClick, where 14
     * calls presenter.openWeekFree() instead of opening a book list.
     */
    class ItemTypeHolder_4 extends RecyclerView.ViewHolder {
        MixBookView mixBookView;
        Recommend recommend;
        ModuleView moduleView;

        public ItemTypeHolder_4(ModuleView itemView, MixBookView view) {
            super(itemView);
            mixBookView = view;
            moduleView = itemView;
            moduleView.setContentView(view);
            moduleView.setOnMoreClickListener(new ModuleView.MoreClickListener() {
                @Override
                public void onMoreClick(TextView textView) {
                    bookListClick(recommend);
                }
            });
        }

        public void setData(Recommend recommend) {
            this.recommend = recommend;
            if (recommend != null && recommend.getBooks() != null && recommend.getBooks().size() > 0) {
                moduleView.setLineVisiable(recommend.isShowline());
                moduleView.setTitle(recommend.getTitle());
                mixBookView.setData(recommend.getBooks());
                setVisibility(true, moduleView);
            } else {
                setVisibility(false, moduleView);
            }
        }
    }


    /**
     * Module with its more link hidden and no content padding; its content view receives the whole
     * Recommend entry.
     */
    public class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemRecommentType1 itemView;
        Recommend recommend;
        ModuleView moduleView;

        public LikeViewHolder(ModuleView moduleView, ItemRecommentType1 itemView) {
            super(moduleView);
            moduleView.setContentView(itemView);
            moduleView.setContentViewPadding(0, 0);
            this.moduleView = moduleView;
            this.itemView = itemView;
            moduleView.setMoreVisiable(false);
        }

        /**
         * Precondition: recommend is non-null. The line visibility is applied before the
         * empty-books check; when books are present, the title is set and the entire entry goes to
         * ItemRecommentType1.
         */
        public void setData(Recommend recommend) {
            this.recommend = recommend;
            moduleView.setLineVisiable(recommend.isShowline());
            if (recommend.getBooks() == null || recommend.getBooks().size() <= 0) {
                return;
            }
            moduleView.setTitle(recommend.getTitle());
            itemView.setData(recommend);
        }
    }

    /**
     * Same layout as LikeViewHolder, with an ItemRecommentType2 as its content.
     */
    public class TagRecommendViewHolder extends RecyclerView.ViewHolder {
        ItemRecommentType2 itemView;
        Recommend recommend;
        ModuleView moduleView;

        public TagRecommendViewHolder(ModuleView moduleView, ItemRecommentType2 itemView) {
            super(moduleView);
            moduleView.setContentView(itemView);
            moduleView.setContentViewPadding(0, 0);
            this.moduleView = moduleView;
            this.itemView = itemView;
            moduleView.setMoreVisiable(false);
        }

        /**
         * Precondition: recommend is non-null; a null or empty book list returns before the module
         * is touched.
         */
        public void setData(Recommend recommend) {
            this.recommend = recommend;
            if (recommend.getBooks() == null || recommend.getBooks().size() <= 0) {
                return;
            }
            moduleView.setLineVisiable(recommend.isShowline());
            moduleView.setTitle(recommend.getTitle());
            itemView.setData(recommend);
        }
    }


    /**
     * Same pattern, with an ItemRecommentType3 as content, its more link hidden and its content
     * padding removed.
     */
    public class BookRecommendViewHolder extends RecyclerView.ViewHolder {
        ItemRecommentType3 itemView;
        Recommend recommend;
        ModuleView moduleView;

        public BookRecommendViewHolder(ModuleView moduleView, ItemRecommentType3 itemView) {
            super(moduleView);
            moduleView.setContentView(itemView);
            this.moduleView = moduleView;
            this.itemView = itemView;

            moduleView.setContentViewPadding(0, 0);
            moduleView.setMoreVisiable(false);
        }

        /**
         * Precondition: recommend is non-null; the whole entry, not just its books, is handed to
         * the content view.
         */
        public void setData(Recommend recommend) {
            this.recommend = recommend;
            if (recommend.getBooks() == null || recommend.getBooks().size() <= 0) {
                return;
            }
            moduleView.setLineVisiable(recommend.isShowline());
            moduleView.setTitle(recommend.getTitle());
            itemView.setData(recommend);
        }
    }

}
