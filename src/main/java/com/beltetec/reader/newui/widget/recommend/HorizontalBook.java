/*
 * A horizontal row of four book columns, each built in code as cover image, title and author. The
 * columns are created once at construction and kept in a list of maps keyed by role. setData binds
 * the first four books of a list to those columns in order and hides any column without a book.
 * Each column's click opens the book at its position through a shared Navigator, reading the
 * current list at click time. Gaps between columns come from the screen width so the four columns
 * spread across it evenly.
 */
package com.beltetec.reader.newui.widget.recommend;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.ShadeImageView;
import com.beltetec.reader.newui.widget.TextView.TextViewFont1;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 横向显示
 */
public class HorizontalBook extends LinearLayout {

    /**
     * Map keys for looking up each column's cover, title, author and container in the views list.
     */
    private static final String IMAGEVIEW = "imageView";
    private static final String BOOKNAME = "bookname";
    private static final String AUTHOR = "author";
    private static final String CONTENT_VIEW = "content_view";

    private List<Book> books;
    /**
     * One map per column, in the order the columns were added, so index i here matches position i
     * in books.
     */
    private List<Map<String, View>> views = new ArrayList<>();
    private Context context;
    private Navigator navigator;

    public HorizontalBook(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HorizontalBook(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HorizontalBook(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HorizontalBook(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // The navigator is created before createView, whose click listeners use it.
        this.navigator = new Navigator(context);
        createView();
    }

    // 主要是动态设置左边距
    private void createView() {
        int imageWidth = DensityUtil.dip2px(context, 76);   // 图片宽度
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int margin = DensityUtil.dip2px(context, 16);  // 线性布局左右两端的间距

        // 动态计算每个图片的左边距，横向平铺之后平均分配宽度
        int leftMargin = (screenWidth - margin * 2 - imageWidth * 4) / 3;
        // The first column gets no left margin; only the three gaps between columns are spaced.
        createItem(0, 0);
        createItem(leftMargin, 1);
        createItem(leftMargin, 2);
        createItem(leftMargin, 3);
    }

    /**
     * 创建图片单位和其他子view
     * @param leftMargin 左边距
     * @param position 位置
     */
    private void createItem(int leftMargin, int position) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(leftMargin, 0, 0, 0);
        linearLayout.setLayoutParams(lp);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Covers are 76 by 103 dp, and the 76 dp width is the same one used in the gap
        // calculation.
        ImageView imageView = getImageView(DensityUtil.dip2px(context, 76), DensityUtil.dip2px(context, 103));
        TextView tvBookName = getTextView(Constants.COLOR_TEXT_BLACK, 13, DensityUtil.dip2px(context, 9));
        TextView tvAuthor = getTextView(Constants.COLOR_TEXT_READ_NIGHT, 12, DensityUtil.dip2px(context, 8));


        linearLayout.addView(imageView);
        linearLayout.addView(tvBookName);
        linearLayout.addView(tvAuthor);
        //单独管理集合里的子view
        Map<String, View> map = new HashMap<>();
        map.put(IMAGEVIEW, imageView);
        map.put(BOOKNAME, tvBookName);
        map.put(AUTHOR, tvAuthor);
        map.put(CONTENT_VIEW, linearLayout);
        views.add(map);
        addView(linearLayout);
        // position is captured per column. The size check covers a null list or one shorter than
        // four.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (books != null && books.size() > position) {
                    navigator.openBookDetail((books.get(position)).getBook_id());
                }
            }
        });
    }

    private TextView getTextView(int color, float textSize, int topMargin) {
        // Text width is fixed at the cover width, and one line with an end ellipsis trims long
        // titles and author names to it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 76),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextViewFont1(context);
        lp.setMargins(0, topMargin, 0, 0);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(lp);
        textView.setTextColor(color);
        // The float overload takes scaled pixels, so 13 and 12 follow the user's font size
        // setting.
        textView.setTextSize(textSize);
        return textView;
    }

    private ImageView getImageView(int width, int height) {
        ImageView imageView = new ShadeImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);
        // FIT_XY stretches every cover to the fixed 76 by 103 dp box regardless of its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public void setData(List<Book> books) {
        this.books = books;
        // A null list leaves the columns showing their previous books, though clicks stop because
        // books is null.
        if (books != null) {
            // 只设置size里面的图片数量
            for (int i = 0; i < views.size(); i++) {
                // Example: three books fill columns 0 to 2 and hide column 3. A fifth book or
                // later is never shown.
                if (i < books.size()) {
                    ImageUtil.setImageUri(context, (ImageView) views.get(i).get(IMAGEVIEW), books.get(i).getCover());
                    ((TextView) views.get(i).get(BOOKNAME)).setText(books.get(i).getBook_name());
                    ((TextView) views.get(i).get(AUTHOR)).setText(books.get(i).getAuthor());
                    views.get(i).get(CONTENT_VIEW).setVisibility(VISIBLE);
                } else {
                    views.get(i).get(CONTENT_VIEW).setVisibility(GONE);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only delegates; there is no custom measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
