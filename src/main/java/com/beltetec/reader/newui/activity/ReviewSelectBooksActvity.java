/*
 * Starting screen for picking a book: shows the local bookshelf in a grid and offers a link to
 * keyword search. The from and bookIds extras decide what a tap does. Both are passed unchanged to
 * ReviewSearchBooksActivity, so the two screens make the same choice: from 0 opens tag selection,
 * and any other value opens AddBookListActivity unless the id is already in bookIds.
 */
package com.beltetec.reader.newui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布书评的首页，显示本地书架
 */
public class ReviewSelectBooksActvity extends BaseActivity {

    public static final String BOOKIDS = "bookIds";
    public static final String FROM = "from";

    /**
     * Holds the live instance; onDestroy clears it only while it still refers to this one.
     */
    public static Activity activity = null;

    @InjectView(R.id.tv_search_title)
    TextView tvSearchTitle;

    @InjectView(R.id.tv_look)
    TextView tvLook;

    @InjectView(R.id.tv_search)
    TextView tvSearch;

    @InjectView(R.id.gv_books)
    GridView gvBooks;

    QuickAdapter<BookRack> adapter;

    private int from = 0;
    /**
     * Stays an ArrayList for the life of the activity, which the cast in clickEvent relies on.
     */
    private List<String> bookIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_select_books);
        ButterKnife.inject(this);
        activity = this;
        initTitleBar("添加书籍");
        from = getIntent().getIntExtra(FROM, 0);
        if (getIntent().getStringArrayListExtra(BOOKIDS) != null) {
            bookIds.clear();
            bookIds.addAll(getIntent().getStringArrayListExtra(BOOKIDS));
        }
        FontUtil.setTypeface(1, tvSearchTitle, tvLook);
        FontUtil.setTypeface(2, tvSearch);
        initGridView();
        clickEvent();
    }

    /**
     * 初始化书架
     */
    private void initGridView() {
        adapter = new QuickAdapter<BookRack>(mContext, R.layout.item_book_rec_gv) {
            @Override
            protected void convert(BaseAdapterHelper helper, BookRack item) {
                helper.setText(R.id.tv_book_name, item.getBook_name())
                        .setImageUrl(R.id.img_rec_book, item.getCover());
            }
        };
        gvBooks.setAdapter(adapter);

        // The shelf is read once, at creation, so books added later appear only when the screen is
        // opened again. A null or empty result hides both the grid and the tv_look label.
        BookRackDao bookRackDao = new BookRackDao(mContext);
        List<BookRack> list = bookRackDao.selectAll();
        if (list != null && list.size() > 0) {
            adapter.replaceAll(list);
            tvLook.setVisibility(View.VISIBLE);
            gvBooks.setVisibility(View.VISIBLE);
        } else {
            tvLook.setVisibility(View.GONE);
            gvBooks.setVisibility(View.GONE);
        }

        gvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (from == 0) {
                    // Grid positions index the adapter directly, unlike the search list, which
                    // subtracts one.
                    startActivity(ReviewSelectTagsActivity.getLunchIntent(mContext, adapter.getItem(position).getBook_id()));

                } else {
                    intent2AddBook(adapter.getItem(position));
                }

            }
        });
    }

    private void intent2AddBook(BookRack book) {
        // Same duplicate check as on the search screen: a matching id shows a tip and nothing is
        // opened.
        for (String bookId : bookIds) {
            if (bookId.equals(book.getBook_id())) {
                Tip.show("该书已在书单中");
                return;
            }
        }
        startActivity(AddBookListActivity.getLunchIntent(mContext, book.getBook_id()));
    }

    /**
     * 点击事件
     */
    private void clickEvent() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ReviewSearchBooksActivity.class);
                // Forwarding both extras lets the search screen apply the same target choice and
                // duplicate check.
                intent.putExtra(FROM, from);
                intent.putStringArrayListExtra(BOOKIDS, (ArrayList<String>) bookIds);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
