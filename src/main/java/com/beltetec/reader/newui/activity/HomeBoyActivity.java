/*
 * A category-picking screen for type "3" that shows up to fourteen server-supplied categories,
 * lets the user select at most three, then sends the selection and opens the main screen. onCreate
 * injects the views, wires the buttons and renders the empty list, which hides every category view
 * and disables next. It then requests the categories asynchronously, and a successful reply
 * replaces the list and renders again. The category list is the shared state: entry i backs tvList
 * element i, and notifyChangeTextView redraws every view from it after each change.
 */
package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.BookType;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;

import java.util.ArrayList;
import java.util.List;

public class HomeBoyActivity extends BaseActivity {
    /**
     * Passed to the category request as the type argument.
     */
    private static final String BOY_TYPE = "3";
    @InjectView(R.id.tv_back)
    TextView tv_back_register;
    @InjectView(R.id.btn_next)
    TextView btn_next;
    @InjectView(R.id.tv_skip)
    TextView tv_skip;
    /**
     * This order decides placement, so the first category returned appears in tv_v4 and the sixth
     * in tv_v0.
     */
    @InjectViews({R.id.tv_v4,R.id.tv_v5,R.id.tv_v3,R.id.tv_v6,R.id.tv_v7,R.id.tv_v0,R.id.tv_v1,R.id.tv_v2,R.id.tv_v11,R.id.tv_v9,R.id.tv_v10,R.id.tv_v8,R.id.tv_v12,R.id.tv_v13})
    List<TextView> tvList;

    /**
     * Replaced wholesale by the server reply; its index doubles as the tvList index. Categories
     * past the number of views are never shown.
     */
    private List<Bookclass.Category> category = new ArrayList<>();
    List<Bookclass.Category> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_boy);
        // Must run before initOnclick and bindCategoryClicks, which dereference the injected
        // fields.
        ButterKnife.inject(this);
        initPubliceView();
        initOnclick();
        bindCategoryClicks();
        // Until this reply arrives the screen shows no categories.
        requestBookData(BOY_TYPE);
    }
    private void requestBookData(String global_type) {
        BookRequestHelper.classList(mContext, new IResponseCallBack<BookType>() {
            @Override
            public void onResponse(BookType response) {
                if(response!=null){
                    // Status 0 with a non-null category list counts as success; any other status
                    // shows the server's message and keeps the current list.
                    if(response.getStatus()==0&&response.getCategory()!=null){
                        category = response.getCategory();
                        notifyChangeTextView();
                    }else{
                        Tip.show(response.getMsg());
                    }
                }else{
                    Tip.show("获取分类数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show("获取分类数据失败:"+error.getErrorMsg());
            }
        },global_type);
    }
    private void bindCategoryClicks() {
        // The first render runs while the list is still empty, so every view is hidden and next
        // starts disabled.
        notifyChangeTextView();
        for(int i=0;i<tvList.size();i++){
            // Copied into a final local so each listener toggles its own index rather than the
            // loop's last value.
            final int curIndex = i;
            tvList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateSelectState(curIndex);
                }
            });
        }
    }

    // Toggles a category; at most three may be selected at once
    private void updateSelectState(int index) {
        // Only selections other than the clicked one are counted, so deselecting still works at
        // the limit. With indices 0, 1 and 2 selected, clicking 2 gives count 2 and unselects it.
        // Clicking 4 gives count 3, so the tip is shown and nothing changes.
        int count = 0;
        for(int i=0;i<category.size();i++){
            if(category.get(i).isSelected()&& i != index){
                count++;
            }
        }
        if(count >= 3){
            Tip.show("最多选择三个标签");
        }else{
            // Guards against a click on a view whose index has no category.
            if(index<category.size()){
                category.get(index).setSelected(!category.get(index).isSelected());
            }
        }
        // The view is redrawn even when the limit blocks the toggle.
        notifyChangeTextView();
    }

    private void notifyChangeTextView() {
        // Counts only selected categories that have a view, and this count decides whether next is
        // enabled.
        int selectes = 0;
        for(int i=0;i<tvList.size();i++){
            if(i<category.size()){
                tvList.get(i).setText(category.get(i).getName());
                tvList.get(i).setVisibility(View.VISIBLE);
                if(category.get(i).isSelected()){
                    tvList.get(i).setBackgroundResource(R.drawable.btn_shape_24);
                    tvList.get(i).setTextColor(Color.parseColor("#F5F5F5"));
                    selectes++;
                }else {
                    tvList.get(i).setBackgroundResource(R.drawable.btn_shape_category_normal);
                    tvList.get(i).setTextColor(Constants.COLOR_MAIN_FRAME);
                }
            }else {
                // Surplus views are removed from the layout when fewer categories than views
                // arrive.
                tvList.get(i).setVisibility(View.GONE);
            }
        }
        if(selectes==0){
            btn_next.setEnabled(false);
            btn_next.setBackgroundColor(Color.parseColor("#cccccc"));
        }else {
            btn_next.setEnabled(true);
            btn_next.setBackgroundColor(Constants.COLOR_MAIN_FRAME);
        }
    }

    // Comma-separated ids of the selected categories
    private String getSelectCategory(){
        // Example: with selected cids 7 and 12 the loop builds ",7,12", and the leading comma is
        // then stripped to give "7,12". With no selection the result is "".
        String select = "";
        for(int i=0;i<category.size();i++){
            if(category.get(i).isSelected()){
                select += "," + category.get(i).getCid();
            }
        }
        if(select.length()>0){
            select =select.substring(1);
        }
        return select;
    }

    private void initOnclick() {
        tv_back_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Skip sends the current selection exactly as next does, and it can send an empty string.
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceSetting(getSelectCategory());
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceSetting(getSelectCategory());
            }
        });
    }

    /**
     * The parameter shadows the category field, so only the joined id string is used here.
     */
    private void preferenceSetting(String category) {
        showLoadingBar();
        UserRequestHelper.preferenceSetting(mContext, new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                // Success and error are handled identically: the loading bar is hidden, the main
                // screen is opened and the other activities are cleared, whatever the reply says.
                hideLoadingBar();
                startActivity(new Intent(mContext,MainNewUIActivity.class));
                ReaderApplication.getInstance().clearOtherActivity();
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                startActivity(new Intent(mContext,MainNewUIActivity.class));
                ReaderApplication.getInstance().clearOtherActivity();
            }
        },category);
    }

}
