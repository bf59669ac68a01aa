/*
 * Shows the user's bookshelf as a list, each item drawn by a HolderView with its cover, name, free
 * or special-price badge, update flag and read progress. Cover taps, cover long presses and
 * edit-icon taps go to the presenter given at construction. Each item's edit flag decides whether
 * the edit icon shows, and that visibility in turn decides what a cover tap or long press does.
 */
package com.beltetec.reader.newui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.qz.reader.R;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.ui.presenter.book.BookrackPresenter;
import com.beltetec.reader.ui.widget.ProgressPieView;

import java.util.ArrayList;
import java.util.List;

public class BookRackCoverAdapter extends BaseAdapter {

    private Context mContext = null;

    private List<BookRack> data = new ArrayList<BookRack>();

    private BookrackPresenter bookrackPresenter = null;

    public BookRackCoverAdapter(Context context,BookrackPresenter bookrackPresenter) {
        this.mContext = context;
        this.bookrackPresenter = bookrackPresenter;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public BookRack getItem(int position) {
        // Out-of-range positions and a null list give null instead of throwing.
        return data != null && position < data.size() && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null argument leaves the current shelf unchanged.
     */
    public void replaceAll(List<BookRack> list) {
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<BookRack> getData() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A new row view is inflated only when none is recycled; the holder is stored as the
        // view's tag so a recycled view reuses its bound fields.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_book_rack, null);
            holderView = new HolderView(convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        holderView.setData(data.get(position));

        return convertView;
    }


    class HolderView {
        @InjectView(R.id.iv_cover)
        ImageView iv_cover;
        @InjectView(R.id.iv_edit)
        ImageView ivEdit;
        @InjectView(R.id.tv_book_name)
        TextView tvBookName;
        @InjectView(R.id.tv_read_chapter)
        TextView tvReadChapter;
        @InjectView(R.id.ppv_download)
        ProgressPieView ppvDownload;
        @InjectView(R.id.fl_cover)
        FrameLayout flCover;
        @InjectView(R.id.fl_dialog)
        FrameLayout flDialog;
        @InjectView(R.id.iv_has_update)
        ImageView ivHasUpdate;
        @InjectView(R.id.iv_book_mark)
        ImageView ivBookMark;
        @InjectView(R.id.tv_can_give)
        TextView tvCanGive;
        @InjectView(R.id.ll_can_give)
        LinearLayout llCanGive;

        /**
         * The item last bound to this holder; the click handlers act on it and do nothing while it
         * is null or has no book id.
         */
        BookRack book;

        public HolderView(View view) {

            ButterKnife.inject(this, view);

        }

        @OnClick(R.id.iv_cover)
        void onCoverClicked(View v) {
            if (book != null && book.getBook_id() != null) {
                // While the edit icon is visible the shelf is in edit mode, so a cover tap is
                // handled like an edit-icon tap instead of the normal cover action.
                if(ivEdit.getVisibility() == View.VISIBLE){
                    bookrackPresenter.onEditClicked(book);
                }else{
                    bookrackPresenter.onCoverClicked(book);
                }
            }
        }

        @OnClick(R.id.iv_edit)
        void onEditClicked(View v) {
            if (book != null && book.getBook_id() != null) {
                bookrackPresenter.onEditClicked(book);
            }
        }

        private void showEdit() {
            // Edit mode and selection are int flags where 1 means on; the icon picks the selected
            // or unselected drawable.
            if (book != null && book.getIsEdit() == 1) {
                ivEdit.setVisibility(View.VISIBLE);
                if (book.getIsSelect() == 1) {
                    ivEdit.setImageResource(R.drawable.select_icon_sel);
                } else {
                    ivEdit.setImageResource(R.drawable.select_icon);
                }
            } else {
                ivEdit.setVisibility(View.GONE);
            }
        }

        private void setData(BookRack bookRack) {
            this.book = bookRack;
            if (book != null) {
                ImageUtil.setImageUri(mContext, iv_cover, book.getCover(),
                        R.drawable.default_conver, R.drawable.default_conver);

                tvBookName.setText(book.getBook_name());

                ivHasUpdate.setVisibility(book.is_new() ? View.VISIBLE : View.GONE);

                // A price string of exactly "0" wins over the special-price flag: with both set,
                // the free icon shows.
                if (book.getIs_special_price() == 1 || (book.getPrice() != null && book.getPrice().equals("0"))) {
                    ivBookMark.setVisibility(View.VISIBLE);
                    if (book.getPrice() != null && book.getPrice().equals("0")) {
                        ivBookMark.setImageResource(R.drawable.free_icon);
                    } else if (book.getIs_special_price() == 1) {
                        ivBookMark.setImageResource(R.drawable.special_price_icon);

                    }

                } else {
                    ivBookMark.setVisibility(View.GONE);
                }

                // tvCanGive is always hidden here; llCanGive is not touched.
                tvCanGive.setVisibility(View.GONE);

                // Reading records are loaded on the first bind that finds them unloaded, before
                // any lookup by book id.
                if (!BookMarkManager.getInstance().isLoadRecord()) {
                    BookMarkManager.getInstance().load();
                }
                BookLastRecord bookLastRecord = BookMarkManager.getInstance().queryRecord(book.getBook_id());
                // With no record the last chapter stays 0 and counts as not started.
                int lastChasper = 0;
                if (bookLastRecord != null) {
                    lastChasper = bookLastRecord.getChapter();
                }

                if (lastChasper == 0) {
                    tvReadChapter.setText("未开始阅读");
                } else if (lastChasper >= book.getChapter_amount()) {
                    tvReadChapter.setText("已读完");
                } else {
                    // Shows the chapters left: 50 chapters with last chapter 20 gives 30 followed
                    // by the unread suffix. A last chapter at or past the total shows as finished
                    // instead.
                    tvReadChapter.setText((book.getChapter_amount() - lastChasper) + "章未读");
                }

                // Runs last, after book is set, because it reads the current item's edit flags.
                showEdit();

            }


        }

        @OnLongClick(R.id.iv_cover)
        boolean onCoverLongClicked(View v) {

            // A long press enters edit mode for this book only while the edit icon is hidden,
            // meaning edit mode is off.
            if (book != null && book.getBook_id() != null && ivEdit.getVisibility() == View.GONE){
                bookrackPresenter.openEdit(book.getBook_id());
            }

            // Always returns true, consuming the long press so the cover's click handler does not
            // also run.
            return true;
        }
    }


}
