/*
 * Shows one book type or tag as a list: the BookType arrives as a Serializable extra, names the
 * title bar, and its flag and id become the arguments of a BooksFragment placed into the list
 * container.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qz.reader.R;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.ui.fragment.book.BooksFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * 书籍列表 of one type or tag: a BooksFragment given the type's flag as list type and its id.
 */
public class BookListActivity extends BaseActivity {
    private static final String EXTRA_BOOK_TYPE = "book_type";

    public static Intent getLaunchIntent(Context context, BookType bookType) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra(EXTRA_BOOK_TYPE, bookType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        // The extra must be present; a missing one gives null here and the next line fails on it.
        BookType bookType = (BookType) getIntent().getSerializableExtra(EXTRA_BOOK_TYPE);
        initTitleBar(bookType.getType_name());
        // A restored screen keeps the fragment the manager brings back.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The type flag tells BooksFragment which kind of list to load, and the type id picks
            // the type or tag within it.
            args.putInt(BooksFragment.ARG_LIST_TYPE, bookType.getType_flag());
            args.putString(BooksFragment.ARG_TYPE_ID, bookType.getType_id());
            BooksFragment fragment = new BooksFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_book_list, fragment).commit();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new BookUIModule());
        return modules;
    }
}
