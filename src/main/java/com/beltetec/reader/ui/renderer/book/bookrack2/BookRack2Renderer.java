/*
 * Draws one bookshelf entry: cover, name with serial status and last chapter, unread count, recent
 * update time, reading progress, a free or special-price badge and a gift label. It also routes
 * taps on the entry to BookrackPresenter. The Renderer library calls inflate, then setUpView,
 * which binds fields through the view injector, and then render for each BookRack it shows. render
 * stores the entry in book, and the tap handlers read that field. An entry with a null book id
 * hides its cover area and ignores taps. When isEdit is 1 the selection icon shows, cover taps
 * toggle selection, and long presses do nothing.
 */
package com.beltetec.reader.ui.renderer.book.bookrack2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.readbook.dao.BookLastReadDao;
import com.beltetec.reader.ui.presenter.book.BookrackPresenter;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;

import javax.inject.Inject;

public class BookRack2Renderer extends Renderer<BookRack> {
    @InjectView(R.id.iv_cover)
    ImageView iv_cover;
    @InjectView(R.id.tv_book_name)
    TextView tvBookName;
    @InjectView(R.id.tv_can_give)
    TextView tvCanGive;
    @InjectView(R.id.tv_update_time)
    TextView tvUdateTime;
    @InjectView(R.id.tv_read_chapter)
    TextView tvReadChapter;
    @InjectView(R.id.tv_unread_chapter)
    TextView tvUnreadChapter;
    @InjectView(R.id.tv_chapter)
    TextView tvChapter;
    @InjectView(R.id.iv_edit)
    ImageView ivEdit;
    @InjectView(R.id.ll_cover_bg)
    LinearLayout llCoverBg;
    @InjectView(R.id.iv_book_mark)
    ImageView ivBookMark;

    private final Context context;
    private final BookrackPresenter bookrackPresenter;

    /**
     * Set at the start of each render call; the tap handlers read it, so they depend on render
     * having run for the current content.
     */
    BookRack book;

    @Inject
    public BookRack2Renderer(Context context, BookrackPresenter bookrackPresenter, BookLastReadDao bookLastReadDao) {
        this.context = context;
        this.bookrackPresenter = bookrackPresenter;
    }


    @Override
    protected void setUpView(View rootView) {
        ButterKnife.inject(this, rootView);
    }

    /**
     * Left empty because the view injector attaches all listeners during setUpView.
     */
    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the adapter adds the returned view to the parent itself.
        return inflater.inflate(R.layout.item_book_rack_2, parent, false);
    }

    @Override
    public void render() {
        book = getContent();
        // A null book id marks an entry with no book, so the whole cover area is hidden and all
        // three tap handlers skip it.
        if (book.getBook_id() == null) {
            llCoverBg.setVisibility(View.GONE);
        } else {
            llCoverBg.setVisibility(View.VISIBLE);
        }
        render(book);
        showEdit(book);
    }

    /**
     * The selection icon appears only when isEdit is 1, and isSelect picks its checked or
     * unchecked drawable. The tap handlers later read this visibility as the edit-mode flag.
     */
    private void showEdit(BookRack book) {
        if (book.getIsEdit() == 1) {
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

    private void render(BookRack book) {
        if (book != null) {
            Picasso.with(context).load(book.getCover()).placeholder(R.drawable.default_conver).into(iv_cover);
            FontUtil.setTypeface(1, tvBookName);
            FontUtil.setTypeface(2, tvCanGive, tvChapter, tvReadChapter, tvUdateTime, tvUnreadChapter);
            tvBookName.setText(book.getBook_name());
            String newChapter = "";
            // An end_type of "1" gives the serial prefix and any other value gives the finished
            // one, so the line reads for example "连载" followed by the last chapter name.
            if (book.getEnd_type().equals("1")) {
                newChapter = "连载";
            } else {
                newChapter = "完结";
            }
            tvChapter.setText(newChapter + book.getLast_chapter());
            //最后阅读记录
            BookLastRecord bookLastRecord = BookMarkManager.getInstance().queryRecord(book.getBook_id());
            // Only a positive remainder is shown. For example, 120 chapters with the record at
            // chapter 95 gives "25章未读". No record, or a record at or past the last chapter, clears
            // the text.
            if (bookLastRecord != null && book.getChapter_amount() - bookLastRecord.getChapter() > 0) {
                tvUnreadChapter.setText(book.getChapter_amount() - bookLastRecord.getChapter() + "章未读");
            } else {
                tvUnreadChapter.setText("");
            }
            // update_time is in seconds and is scaled to milliseconds. It is shown only if it
            // falls within 345,600,000 ms (four days); an update two days ago passes 172,800,000
            // ms to friendlyTime. A time later than now gives a negative difference, which also
            // passes.
            if (System.currentTimeMillis() - book.getUpdate_time() * 1000l < 86400l * 4l * 1000l) {//更新是否为4天内
                tvUdateTime.setText(StringUtils.friendlyTime(System.currentTimeMillis() - book.getUpdate_time() * 1000l));
            } else {
                tvUdateTime.setText("");
            }
            // A missing record and a record at chapter 0 both give 0 here, so both show the
            // not-started text instead of "进度:第N章".
            int chapter = 0;
            if (bookLastRecord != null) {
                chapter = bookLastRecord.getChapter();
            }
            //阅读进度
            if (chapter == 0) {
                tvReadChapter.setText("未开始阅读");
            } else {
                tvReadChapter.setText("进度:" + "第" + bookLastRecord.getChapter() + "章");
            }
            // Free takes precedence over special price: a price of "0" shows the free icon even
            // when is_special_price is 1. The badge is hidden only when neither holds.
            if (book.getIs_special_price() == 1 || (book.getPrice() != null && book.getPrice().equals("0"))) {
                //显示特价或免费
                ivBookMark.setVisibility(View.VISIBLE);
                if (book.getPrice() != null && book.getPrice().equals("0")) {
                    ivBookMark.setImageResource(R.drawable.free_icon);
                } else {
                    if (book.getIs_special_price() == 1) {
                        ivBookMark.setImageResource(R.drawable.special_price_icon);
                    }
                }
            } else {//不显示
                ivBookMark.setVisibility(View.GONE);
            }

            // can_give only controls visibility. The text depends on edit mode: "可赠送" in edit mode
            // and "长按可赠送" otherwise, matching the long press that opens edit mode.
            if (book.getCan_give() == 1) {
                tvCanGive.setVisibility(View.VISIBLE);
            } else {
                tvCanGive.setVisibility(View.GONE);
            }
            if (book.getIsEdit() == 1) {
                tvCanGive.setText("可赠送");
            } else {
                tvCanGive.setText("长按可赠送");
            }
        }
    }

    /**
     * The edit icon's visibility, set by showEdit, decides the action: in edit mode a cover tap
     * toggles selection like the icon, and otherwise it opens the book.
     */
    @OnClick(R.id.ll_cover_bg)
    void onCoverClicked(View view) {
        if (book.getBook_id() != null) {
            if (ivEdit.getVisibility() == View.VISIBLE) {
                bookrackPresenter.onEditClicked(getContent());
            } else {
                bookrackPresenter.onCoverClicked(getContent());
            }
        }
    }

    @OnClick(R.id.iv_edit)
    void onEditClicked(View view) {
        if (book.getBook_id() != null) {
            bookrackPresenter.onEditClicked(getContent());
        }
    }

    /**
     * Opens edit mode only while the edit icon is hidden. It always returns true, so the press is
     * consumed even when nothing happens, and no click follows.
     */
    @OnLongClick(R.id.ll_cover_bg)
    boolean onCoverLongClicked(View view) {
        if (book.getBook_id() != null && ivEdit.getVisibility() == View.GONE) {
            bookrackPresenter.openEdit(getContent().getBook_id());
        }
        return true;
    }
}
