package com.beltetec.reader.ui.activity;

import android.os.Bundle;

import com.qz.reader.R;
import com.beltetec.reader.ui.presenter.book.BookUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * 目录: hosts BookDirFragment from the layout; the fragment reads the book from this screen's
 * "extra_book" extra.
 */
public class BookDirActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condir);
        initTitleBar("目录");
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new BookUIModule());
        return modules;
    }
}
