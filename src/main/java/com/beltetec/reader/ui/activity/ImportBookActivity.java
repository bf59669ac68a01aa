/*
 * Lists the plain-text files found in external media storage and opens one for reading when it is
 * tapped. onCreate inflates the layout, injects the views and fills the books list through
 * initContent. initContent queries the media store once and binds the result to the list with a
 * row adapter. The item-click handler reads the same books list by position, so list rows and
 * books entries share one order. Each row's checkbox toggles a selection flag stored on the
 * LocalBook itself, and convert reads that flag to draw the checkbox.
 */
package com.beltetec.reader.ui.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.qz.reader.R;
import com.beltetec.reader.domain.book.LocalBook;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.util.FileUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.util.myadapter.CommonAdapter;
import com.beltetec.reader.util.myadapter.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ImportBookActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @Inject
    Navigator mNavigator;
    @InjectView(R.id.lv_local_books)
    ListView lvLocalBooks;


    /**
     * Filled in initContent in the query's size-descending order. onBooksItemClick indexes it by
     * list position, so it must stay in step with the adapter.
     */
    ArrayList<LocalBook> books;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_book);
        // Must run before initContent, which writes to tvTitle and lvLocalBooks.
        injectViews();
        initContent();

    }

    private void initContent() {
        tvTitle.setText("导入图书");
        books = new ArrayList<>();
        // These columns are read back by name through getColumnIndex, so their order here does not
        // matter.
        String[] mColumns = {MediaStore.Files.FileColumns.TITLE, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns._ID};
        Uri mExternalUri = MediaStore.Files.getContentUri("external");
        // Only rows whose MIME type is text/plain are returned.
        String mSelection = "(" + MediaStore.MediaColumns.MIME_TYPE + "=='text/plain')"; //搜索文件
        String mSortOrder = MediaStore.MediaColumns.SIZE + " DESC"; //按文件大小降序排列
        Cursor mCursor = getContentResolver().query(mExternalUri, mColumns,
                mSelection, null, mSortOrder);
        // A null cursor leaves books empty and the list without an adapter.
        if (mCursor != null) {
            // On an empty result moveToFirst is false. The loop is skipped, but the cursor is
            // still closed and an empty adapter is still set.
            if (mCursor.moveToFirst()) {
                // Column indexes are looked up once, before the loop, rather than for each row.
                int index = mCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                int index2 = mCursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
                int index3 = mCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
                int index4 = mCursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                int index5 = mCursor.getColumnIndex(MediaStore.MediaColumns._ID);
                do {
                    String Title = mCursor.getString(index2);
                    String Path = mCursor.getString(index);
                    // Every value is read as a string, including the numeric modified time and
                    // size. The adapter parses size back with Long.valueOf.
                    String Time = mCursor.getString(index3);
                    String size = mCursor.getString(index4);
                    String id = mCursor.getString(index5);
                    books.add(new LocalBook(Title, Path, Time, size, id));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
            lvLocalBooks.setAdapter(new CommonAdapter<LocalBook>(this,
                    books, R.layout.item_local_book) {
                @Override
                public void convert(ViewHolder viewHolder, final LocalBook localBook) {
                    // The size string is parsed to a long for FormetFileSize, and the modified
                    // time is shown in yyyy-MM-dd form.
                    long fileSize = Long.valueOf(localBook
                            .getFileSize());
                    viewHolder.setText(R.id.tv_book_name, localBook.getFileName()).setText(R.id.tv_time
                            , StringUtils.getDataFormatStr(localBook.getMidTime(), "yyyy-MM-dd"))
                            .setText(R.id.tv_size, FileUtils.FormetFileSize(fileSize)).setChecked(R.id.cb_import
                            , localBook.isSelect());
                    // Toggles the book's selection flag and shows a short toast. The flag lives on
                    // the LocalBook, so a reused row view redraws the right checked state in
                    // convert.
                    viewHolder.setOnClickLister(R.id.cb_import, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (localBook.isSelect()) {
                                T.showShort(ImportBookActivity.this, "取消选中");
                                localBook.setIsSelect(false);
                            } else {
                                T.showShort(ImportBookActivity.this, "选中");
                                localBook.setIsSelect(true);
                            }
                        }
                    });
                }

            });
        }
    }

    @OnItemClick(R.id.lv_local_books)
    public void onBooksItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到阅读页面
        T.showShort(this, books.get(position).getFilePath());
        // Builds a Book from the tapped entry's id, name and path, with is_local set to "1", and
        // hands it to the navigator to open the reading screen.
        Book book = new Book();
        book.setBook_id(books.get(position).getId());
        book.setBook_name(books.get(position).getFileName());
        book.setFile_path(books.get(position).getFilePath());
        book.setIs_local("1");
        mNavigator.openReadBook(book);
    }

	@OnClick(R.id.iv_back)
	void onBackClicked()
	{
		finish();
	}


    @Override
    protected List<Object> getModules() {
        // Returns a new list holding one UserUIModule.
        LinkedList<Object> list = new LinkedList<Object>();
        list.add(new UserUIModule());
        return list;
    }
}
