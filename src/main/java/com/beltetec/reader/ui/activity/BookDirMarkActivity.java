/*
 * Shows a book's table of contents and its bookmarks as two swipeable tabs under the book's title.
 * onCreate reads the Book from the intent, inflates the layout and injects the views; initContent
 * then places an underline image, attaches a two-page FragmentPagerAdapter to the pager and the
 * tab indicator, and slides the underline on each page change. The slide distance comes from the
 * static WIN_WIDTH that initUnderLine sets. onResume reloads the contents fragment when that
 * fragment's againDirMark flag is set.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.fragment.book.bookread.BookDirsFragment;
import com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 本类描述：目录书签
 */

public class BookDirMarkActivity extends BaseActivity {

    /**
     * Taken from the launch intent; its name becomes the title, so it must be non-null before
     * initContent.
     */
    private Book book;

    @Inject
    Navigator navigator;

    @Inject
    BookDirPresenter presenter;

    /**
     * Both fragments are created with the activity and handed out by getItem; instantiateItem keeps
     * these fields on the fragments the pager actually shows, so onResume can read fragment1's state.
     */
    BookDirsFragment fragment1 = new BookDirsFragment();

    BookMarkFragment fragment2 = new BookMarkFragment();

    /**
     * The tab labels; their count is also the page count.
     */
    private static final String[] TITLE = {"目录", "书签"};

    @InjectView(R.id.indicator)
    TabPageIndicator indicator;

    @InjectView(R.id.pager)
    ViewPager pager;

    public static final String EXTRA_BOOK = "extra_book";

    public static final String EXTRA_PID = "extra_pid";

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    private ImageView underLine;

    /**
     * The page selected last, used as the start point of the next underline slide.
     */
    private int lastPosition = 0;

    /**
     * Public and static, so each instance's initUnderLine overwrites it; while it is 0, slides
     * move by 0 pixels.
     */
    public static int WIN_WIDTH = 0;

    public static Intent getLaunchIntent(Context context, Book book,int pid) {
        Intent intent = new Intent(context, BookDirMarkActivity.class);
        intent.putExtra(EXTRA_BOOK,book);
        intent.putExtra(EXTRA_PID,pid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast back from the extras; getExtras() is assumed non-null.
        book = (Book) getIntent().getExtras().get(EXTRA_BOOK);
        setContentView(R.layout.activity_dirmark);
        injectViews();
        initContent();
    }

    private void initContent() {
        // Must run before the pager listener can fire, because onPageSelected uses underLine and
        // WIN_WIDTH.
        initUnderLine();
        tvTitle.setText(book.getBook_name());

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
                getSupportFragmentManager());
        pager.setAdapter(adapter);

        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each tab is half the screen wide: on a 1080 px screen, going from page 0 to page
                // 1 slides from 0 to 540 px, and setFillAfter keeps the underline at the end
                // position.
                TranslateAnimation animation = new TranslateAnimation(lastPosition * WIN_WIDTH / 2, position * WIN_WIDTH / 2, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                underLine.startAnimation(animation);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initUnderLine() {
        underLine = (ImageView)findViewById(R.id.iv_underline);
        //  获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WIN_WIDTH = dm.widthPixels;
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.red_underline);
        // Centres the bitmap in its half. Width 1080 and a 200 px bitmap give (540 - 200) / 2 =
        // 170 px.
        int offset = (WIN_WIDTH / 2 - b.getWidth()) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        underLine.setImageMatrix(matrix);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // againDirMark belongs to the contents fragment; when it is set, the fragment reloads
        // through intData.
        if (fragment1.againDirMark){
            fragment1.intData();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new BookUIModule());
        return modules;
    }

    @OnClick(R.id.iv_back)
    public void onReturnClicked(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions other than 0 and 1 return null; getCount keeps the pager to those two.
            switch (position) {
                case 0:
                    fragment = fragment1;
                    break;

                case 1:
                    fragment = fragment2;
                    break;
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass reuses a fragment already attached under this position, for example
            // after recreation, instead of calling getItem, so the fields are reassigned to that
            // instance.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                fragment1 = (BookDirsFragment) item;
            } else if (position == 1) {
                fragment2 = (BookMarkFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLE for any non-negative position.
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }
}
