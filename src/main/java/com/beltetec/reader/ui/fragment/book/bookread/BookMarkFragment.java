package com.beltetec.reader.ui.fragment.book.bookread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.pojo.BookMark;
import com.qz.reader.R;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.activity.BookDirMarkActivity;
import com.beltetec.reader.ui.fragment.BaseFragment;

/**
 * 书签 page of BookDirMarkActivity: the stored bookmarks of the book in the activity's extra. A tap
 * opens the mark in the running reader, or starts the reader at it.
 */
public class BookMarkFragment extends BaseFragment {
    private QuickAdapter<BookMark> adapter;
    private Book book;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_book_marks;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        book = (Book) getActivity().getIntent().getSerializableExtra(BookDirMarkActivity.EXTRA_BOOK);
        ListView lvMarks = (ListView) view.findViewById(R.id.lv_book_marks);
        lvMarks.setEmptyView(view.findViewById(R.id.tv_no_marks));
        adapter = new QuickAdapter<BookMark>(getActivity(), R.layout.list_item_mark) {
            @Override
            protected void convert(BaseAdapterHelper helper, BookMark item) {
                helper.setText(R.id.tv_content, item.getDescription());
            }
        };
        lvMarks.setAdapter(adapter);
        lvMarks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMark(adapter.getItem(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks added or removed in the reader show on return.
        adapter.replaceAll(BookMarkManager.getInstance().queryMark(book.getBook_id()));
    }

    private void openMark(BookMark mark) {
        if (ReaderEngine.getInstance().isStart()) {
            ReaderEngine.getInstance().openBookMark(mark);
        } else {
            // The reader starts at the book's last record, so the mark becomes that record.
            BookMarkManager.getInstance().saveRecord(mark.getBookId(), mark.getChapter(), mark.getCurPage());
            Intent intent = new Intent(getActivity(), ReadBookActivity2.class);
            intent.putExtra("book", book);
            startActivity(intent);
        }
        getActivity().finish();
    }
}
