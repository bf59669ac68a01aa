/*
 * A ListView adapter for the user's book rack. For each row it shows the cover, title, serial
 * status with the latest chapter, unread count, relative update time, reading progress and a free
 * or special-price badge. Reading progress comes from the shared BookMarkManager. getView reuses
 * rows through a HolderView kept in the view tag, runs setData to fill the row, then runs showEdit
 * to show or hide the selection icon from the book's edit and select flags. Taps and long presses
 * are passed to BookrackPresenter, which receives the affected book or its id.
 */
package com.beltetec.reader.newui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookRackDetailAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Set here and only changed in place by replaceAll, so getCount, getItem and getView always
     * see the same list object.
     */
    private List<BookRack> data = new ArrayList<>();
    private BookrackPresenter bookrackPresenter = null;

    public BookRackDetailAdapter(Context context, BookrackPresenter bookrackPresenter){
        mContext = context;
        this.bookrackPresenter = bookrackPresenter;
    }

    @Override
    public int getCount() {
        return data!=null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0..size-1 gives null instead of an IndexOutOfBoundsException.
        return data!=null && position<data.size() && position>=0? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when replaceAll reorders the rows.
        return position;
    }


    /**
     * A null list is ignored and the current rows stay as they are. An empty list clears the rack.
     */
    public void replaceAll(List<BookRack> list){
        if(list!=null){
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list. A caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<BookRack> getData() {
        return data;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookRackDetailAdapter.HolderView holderView = null;
        if(convertView==null){
            convertView = View.inflate(mContext,R.layout.item_book_rack_2,null);
            holderView = new BookRackDetailAdapter.HolderView(convertView);
            convertView.setTag(holderView);
        }else{
            holderView = (BookRackDetailAdapter.HolderView) convertView.getTag();
        }
        // setData must run before showEdit, because showEdit reads the book that setData stores in
        // the holder.
        holderView.setData(data.get(position));
        holderView.showEdit();
        return convertView;
    }

    class HolderView{
        @InjectView(R.id.iv_cover)
        ImageView iv_cover;
        @InjectView(R.id.iv_edit)
        ImageView ivEdit;
        @InjectView(R.id.tv_book_name)
        TextView tvBookName; //小说名称
        @InjectView(R.id.tv_update_time)
        TextView tvUdateTime; //更新时间
        @InjectView(R.id.tv_read_chapter)
        TextView tvReadChapter;//阅读章节
        @InjectView(R.id.tv_unread_chapter)
        TextView tvUnreadChapter;
        @InjectView(R.id.tv_chapter)
        TextView tvChapter;//最新章节
        @InjectView(R.id.tv_can_give)
        TextView tvCanGive;//可赠送字数
        @InjectView(R.id.ll_cover_bg)
        LinearLayout llCoverBg;
        @InjectView(R.id.iv_book_mark)
        ImageView ivBookMark;
        /**
         * Kept so the click handlers act on the book currently bound to this recycled row, not the
         * book it showed first.
         */
        BookRack book ;
        public HolderView(View v){
            ButterKnife.inject(this,v);
        }

        private void showEdit(){
            // The icon appears only when isEdit is 1. isSelect then chooses between the selected
            // and unselected drawable, and GONE hides it for all other rows.
            if(book!=null && book.getIsEdit()==1){
                ivEdit.setVisibility(View.VISIBLE);
                if(book.getIsSelect()==1){
                    ivEdit.setImageResource(R.drawable.select_icon_sel);
                }else{
                    ivEdit.setImageResource(R.drawable.select_icon);
                }

            }else{
                ivEdit.setVisibility(View.GONE);
            }
        }

        private void setData(BookRack book){
            this.book = book;
            if(book!=null){
                ImageUtil.setImageUri(mContext, iv_cover, book.getCover(), R.drawable.default_conver, R.drawable.default_conver);
                tvBookName.setText(book.getBook_name());
                String lastChapter = "";
                // Only end_type "1" gives the 连载 prefix; every other value gives 完结. For example,
                // "1" with last chapter "第12章" shows "连载第12章".
                if (book.getEnd_type().equals("1")) {
                    lastChapter = "连载";
                } else {
                    lastChapter = "完结";
                }
                tvChapter.setText(lastChapter+book.getLast_chapter());
                // Reading records are loaded on first use, so queryRecord below sees stored
                // progress.
                if(!BookMarkManager.getInstance().isLoadRecord()){
                    BookMarkManager.getInstance().load();
                }
                BookLastRecord record = BookMarkManager.getInstance().queryRecord(book.getBook_id());
                // Unread is chapter_amount minus the recorded chapter. For example, 120 − 45 = 75
                // shows "75章未读", and a result of zero or less shows 已读完.
                if((book.getChapter_amount()-record.getChapter())>0){
                    tvUnreadChapter.setText((book.getChapter_amount()-record.getChapter())+"章未读");
                }else{
                    tvUnreadChapter.setText("已读完");
                }
                long nowtime = System.currentTimeMillis();
                // show a relative time only for updates within the last 31 days
                if ((nowtime/1000-book.getUpdate_time()) < 86400*31){
                    tvUdateTime.setText(StringUtils.friendlyTime(nowtime-(book.getUpdate_time()*1000L))+"前更新");
                }else{
                    tvUdateTime.setText("1个月前更新");
                }

                // A recorded chapter of 0 means not started. A chapter at or past chapter_amount
                // means finished. Anything between shows "进度:第N章".
                int chapter = 0;
                if (record!=null ){
                    chapter = record.getChapter();
                }
                if(chapter == 0 ){
                    tvReadChapter.setText("未开始阅读");
                }else if(chapter >= book.getChapter_amount()){
                    tvReadChapter.setText("已读完");
                }else{
                    tvReadChapter.setText("进度:"+"第"+record.getChapter()+"章");
                }

                // A price of "0" wins over the special-price flag, so a book that is both shows
                // the free icon.
                if(book.getIs_special_price() ==1 ||(book!=null && book.getPrice()!=null &&( book.getPrice().equals("0")))){
                    ivBookMark.setVisibility(View.VISIBLE);
                    if(book.getPrice()!=null && book.getPrice().equals("0")){
                        ivBookMark.setImageResource(R.drawable.free_icon);
                    }else if(book.getIs_special_price() == 1){
                        ivBookMark.setImageResource(R.drawable.special_price_icon);
                    }
                }else{
                    ivBookMark.setVisibility(View.GONE);
                }
                // The giftable-words label is hidden for every book here.
                tvCanGive.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.iv_edit)
        void onEditClicked(View v ){
            // A row without a book or book id ignores the tap.
            if(book!=null && book.getBook_id()!=null )
            bookrackPresenter.onEditClicked(book);
        }

        @OnClick(R.id.ll_cover_bg)
        void onCoverClicked(View v) {
            if(book!=null && book.getBook_id()!=null ){
                // Edit mode is read from the icon's visibility that showEdit set. A cover tap in
                // edit mode therefore toggles selection rather than opening the book.
                if(ivEdit.getVisibility() == View.VISIBLE){
                    bookrackPresenter.onEditClicked(book);
                }else{
                    bookrackPresenter.onCoverClicked(book);
                }
            }
        }

        @OnLongClick(R.id.ll_cover_bg)
        boolean onCoverLongClicked(View v){
            // Edit mode is opened only when it is not already showing. true is returned in every
            // case, so the press is always consumed.
            if(book!=null && book.getBook_id()!=null && ivEdit.getVisibility() == View.GONE)
                bookrackPresenter.openEdit(book.getBook_id());
            return true;
        }
    }
}
