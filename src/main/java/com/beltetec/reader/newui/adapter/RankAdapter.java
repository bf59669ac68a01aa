/*
 * Displays a ranking as either book rows or author rows, chosen by the type of the BookRankList
 * given to setRankList, and follows them with one loading footer row. getItemCount adds one to the
 * list size for the footer, and getItemViewType marks the last position as the footer.
 * onCreateViewHolder picks a layout by that type, and onBindViewHolder fills the row from the book
 * list or the author list. Taps go to the presenter with the id or name stored on the row's view
 * tag during binding, and setFooterType switches the footer between a spinner and a status
 * message.
 */
package com.beltetec.reader.newui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Author;
import com.beltetec.reader.newui.bean.BookRank;
import com.beltetec.reader.newui.bean.BookRankList;
import com.beltetec.reader.newui.presenter.rank.BookRankPresenter;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:Rank RecyclerView Adapter
 */
public class RankAdapter extends RecyclerView.Adapter {

    /**
     * BOOK_ITEM and AUTHOR_ITEM double as the values compared with the ranking list's type;
     * FOOTER_ITEM is used only for the final row.
     */
    public static final int BOOK_ITEM = 1;
    public static final int AUTHOR_ITEM = 2;
    private static final int FOOTER_ITEM = 0;
    private BookRankList rankList = null;

    /**
     * Starts as SUCCESS, which shows the spinner with the loading text.
     */
    private FooterType currType = FooterType.SUCCESS;
    private Activity mActivity;
    BookRankPresenter presenter;

    public RankAdapter(Activity activity, BookRankPresenter presenter) {
        mActivity = activity;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        // Any view type other than the two data types, in practice FOOTER_ITEM, falls through to
        // the footer layout.
        if (BOOK_ITEM == viewType) {
            view = mInflater.inflate(R.layout.item_rank_book_lv, parent, false);
            holder = new BookViewHolder(view);
        } else if (AUTHOR_ITEM == viewType) {
            view = mInflater.inflate(R.layout.item_rank_author_lv, parent, false);
            holder = new AuthorViewHolder(view);
        } else {
            view = mInflater.inflate(R.layout.view_loading_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which list is read: books for book rows and the author list
        // for author rows. The footer reads no data.
        if (holder instanceof BookViewHolder) {
            BookRank bookRank = (BookRank) rankList.getBooks().get(position);
            ImageUtil.setImageUri(mActivity,((BookViewHolder) holder).ivCover, bookRank.getCover());
            ((BookViewHolder) holder).tvAuthor.setText(bookRank.getAuthor());
            ((BookViewHolder) holder).tvBookDesc.setText(bookRank.getDetail());
            ((BookViewHolder) holder).tvBookName.setText(bookRank.getBook_name());
            ((BookViewHolder) holder).tvRank.setText(rankList.getRankPrefix() + bookRank.getRank_point());
            ((BookViewHolder) holder).tvEndType.setText(CommonUtil.getEndType(bookRank.getEnd_type() + ""));
            ((BookViewHolder) holder).tvWords.setText(" | " + CommonUtil.getWords(bookRank.getWords()));
            // The sub-category wins over the category; if both are null or empty, the first tag is
            // an empty string.
            String category = "";
            if (!StringUtils.isNullOrEmpty(bookRank.getSub_category())) {
                category = bookRank.getSub_category();
            } else if (!StringUtils.isNullOrEmpty(bookRank.getCategory())) {
                category = bookRank.getCategory();
            }
            // The category always goes first, then any extra tags. An empty sub-category, category
            // Fantasy and tags [a, b] give [Fantasy, a, b].
            List<String> tags = new ArrayList<>();
            tags.add(category);
            if (bookRank.getTags() != null && bookRank.getTags().size() > 0) {
                tags.addAll(bookRank.getTags());
            }
            ((BookViewHolder) holder).tagView.setData(tags);
            //设置点击事件的传值
            holder.itemView.setTag(bookRank.getBook_id());
        } else if (holder instanceof AuthorViewHolder) {
            // The position indexes the author list directly, and the name later stored on the row
            // tag is what a tap passes to the presenter.
            Author author = (Author) rankList.getList().get(position);
            ((AuthorViewHolder) holder).tvAuthor.setText(author.getAuthor());
            ((AuthorViewHolder) holder).tvDesc.setText("阅文集团" + author.getRank() + "作家");
            ((AuthorViewHolder) holder).tvIntro.setText(author.getIntro());
            ImageUtil.setImageUri(mActivity,((AuthorViewHolder) holder).ivAuthor, author.getAvatar());
            ((AuthorViewHolder) holder).tvWorks.setText(author.getWorks());
            ((AuthorViewHolder) holder).tvTag.setText(author.getRank());
            // The badge background follows the rank text: an exact match with the fixed label gets
            // the yellow drawable, and any other rank gets the light blue one.
            if (author.getRank().equals("白金")) {
                ((AuthorViewHolder) holder).tvTag.setBackgroundResource(R.drawable.btn_shape_yellow_big_radius);
            } else {
                ((AuthorViewHolder) holder).tvTag.setBackgroundResource(R.drawable.btn_shape_lighter_blue_big_radius);
            }
            //设置点击事件 author
            holder.itemView.setTag(author.getAuthor());
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setFooter();
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 when no ranking is set, its list is null or its type is neither data type, so
        // nothing is shown, not even the footer.
        int size = 0;
        if (rankList != null) {
            if (rankList.getType() == BOOK_ITEM) {
                if (rankList.getBooks() != null) {
                    // One extra slot for the footer: 10 books give 11 rows, with positions 0 to 9
                    // for books and 10 for the footer.
                    size = rankList.getBooks().size() + 1;
                }
            } else if (rankList.getType() == AUTHOR_ITEM) {
                if (rankList.getList() != null) {
                    size = rankList.getList().size() + 1;
                }
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With no ranking every position counts as a
        // footer, though getItemCount then reports none.
        return position == getItemCount() - 1 || rankList == null ? FOOTER_ITEM : rankList.getType();
    }

    public void setRankList(BookRankList rankList) {
        // Replaces the whole ranking and redraws every row; the switch between book rows and
        // author rows happens here, through the new list's type.
        this.rankList = rankList;
        notifyDataSetChanged();
    }

    public void setFooterType(FooterType type) {
        currType = type;
        // Only non-SUCCESS states redraw at once. A return to SUCCESS shows up at the next redraw,
        // such as the one setRankList triggers.
        if (currType != FooterType.SUCCESS) notifyDataSetChanged();
    }


    /**
     * Book Item ViewHolder
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_cover)
        ImageView ivCover;
        @InjectView(R.id.tv_rank)
        TextView tvRank;
        @InjectView(R.id.tv_book_name)
        TextView tvBookName;
        @InjectView(R.id.tv_book_desc)
        TextView tvBookDesc;
        @InjectView(R.id.tag_view)
        BookTagView tagView;
        @InjectView(R.id.tv_author)
        TextView tvAuthor;
        @InjectView(R.id.tv_end_type)
        TextView tvEndType;
        @InjectView(R.id.tv_words)
        TextView tvWords;
        TextView tvBookTag2;

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The listener is set once per holder and reads the view tag at tap time, so a
            // recycled row opens the book it is currently bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.intent2BookDetail((String)v.getTag());
                }
            });
        }
    }

    /**
     * Author Item ViewHolder
     */
    class AuthorViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_author)
        ImageView ivAuthor;
        @InjectView(R.id.tv_author)
        TextView tvAuthor;
        @InjectView(R.id.tv_tag)
        TextView tvTag;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.tv_intro)
        TextView tvIntro;
        @InjectView(R.id.tv_works)
        TextView tvWorks;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the author name that was stored as the tag when the row was bound.
                    presenter.intent2AuthorBooks((String)v.getTag());

                }
            });
        }
    }

    /**
     * Footer ViewHolder
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_loading)
        TextView tvLoading;
        @InjectView(R.id.pb_loading)
        ProgressBar pbLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void setFooter() {
            // SUCCESS shows the spinner with the loading text, while NO_DATA, NO_MORE_DATA and
            // ERROR hide it and show their own message. NO_NET has no branch, so the views keep
            // whatever they showed last.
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
     * Footer states are set through setFooterType and read by FooterViewHolder.setFooter on each
     * bind.
     */
    public enum FooterType {
        SUCCESS,
        NO_NET,
        NO_DATA,
        ERROR,
        NO_MORE_DATA
    }
}
