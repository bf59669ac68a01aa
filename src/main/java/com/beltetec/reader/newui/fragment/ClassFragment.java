/*
 * Shows book categories in a grid beside a two-row 男生/女生 menu. The stored "user_like_selected"
 * value, 1 for boy and 2 for girl, picks the initial row and the first request. ClassPresenter
 * fetches the categories and answers through showPage, showLoading, hideLoading or showError. Each
 * gender's answer is cached in the data map, so switching rows can reuse it without a network
 * call. currPosition ties the selected row to what the grid shows and to which type refresh
 * requests. Switching rows also saves the choice and posts an UpdateGender event.
 */
package com.beltetec.reader.newui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.bean.event.UpdateGender;
import com.beltetec.reader.newui.presenter.book.ClassPresenter;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClassFragment extends BaseFragment implements ClassPresenter.View {
    /**
     * Keys for the menu rows and the data cache. The menu click handler compares a row's keyWord
     * with CLASS_BOY to decide which page to show.
     */
    private static final String CLASS_BOY = "class_boy";
    private static final String CLASS_GIRL = "class_girl";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.lv_menus)
    ListView lvMenus;
    @InjectView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @InjectView(R.id.gv_cotegory)
    GridView gvCotegory;
    private QuickAdapter<Bookclass.Category> adapter;
    private QuickAdapter<MemuItem> menuAdapter;
    ClassPresenter presenter;
    /**
     * Request types passed to the presenter. showPage compares the returned globalType with
     * BOY_TYPE to pick the cache entry, so any type other than "3" is filed under the girl key.
     */
    private static final String BOY_TYPE = "3";
    private static final String GIRL_TYPE = "2";
    Map<String, List<Bookclass.Category>> data = new HashMap<>(); // 缓存二级页数据，不用每次都访问网络
    /**
     * Index of the selected menu row: 0 is boy, 1 is girl. showPage reads it to tell whether an
     * answer is shown, and refresh to choose the request type.
     */
    private int currPosition = 0;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_new_class;
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new ClassPresenter(mActivity, this);
    }

    @Override
    public void initView() throws Exception {
        ButterKnife.inject(mActivity);


        // The menu set-up must come before the request below. initMenuListView puts the empty
        // cache lists into data, and showPage calls clear and addAll on those lists, which would
        // fail on a missing key.
        initPubliceView();
        initGridView();
        initMenuListView();
        initListener();

        int flag = (int) SPUtils.get(mActivity, "user_like_selected", 1);
        // A flag of 1 requests BOY_TYPE and any other value requests GIRL_TYPE. initMenuListView
        // derives currPosition from the same preference, so showPage puts this answer in the grid.
        presenter.requestData(mActivity, flag == 1 ? BOY_TYPE : GIRL_TYPE);

    }

    /**
     * 初始化左侧栏
     */
    private void initMenuListView() {
        menuAdapter = new QuickAdapter<MemuItem>(mActivity, R.layout.item_rank_menu_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, MemuItem item) {
                helper.setText(R.id.tv_menu_title, item.title);
                // isSelected alone drives the row styling. The click handler flips it and calls
                // notifyDataSetChanged so the rows are redrawn.
                if (item.isSelected) {
                    helper.setBackgroundColor(R.id.rl_content, getResources().getColor(R.color.white_color_1));
                    helper.setTextColor(R.id.tv_menu_title, getResources().getColor(R.color.color_main_frame));
                    helper.setVisible(R.id.view_line, true);
                } else {
                    helper.setBackgroundColor(R.id.rl_content, getResources().getColor(R.color.bg_gray_lighter));
                    helper.setTextColor(R.id.tv_menu_title, getResources().getColor(R.color.txt_black));
                    helper.setVisible(R.id.view_line, false);
                }
            }
        };
        lvMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  //Menu 列表点击事件
                String rankType = menuAdapter.getItem(position).keyWord; //获取当前点击 位置的菜单对象的 关键字
                // Any keyWord other than CLASS_BOY is treated as the girl row.
                if (rankType.equals(CLASS_BOY)) {
                    // showBoyPage or showGirlPage runs before the grid update below. With an empty
                    // cache it starts a request, and the following replaceAll shows the empty list
                    // until showPage arrives.
                    showBoyPage();
                } else {
                    showGirlPage();
                }
                // 选择了菜单，需要变更右侧的列表
                adapter.replaceAll(data.get(rankType));

                // 设置属性isSelect改变
                menuAdapter.getItem(currPosition).isSelected = false;
                // The old row is cleared first, so a tap on the already selected row leaves it
                // selected. For position 0 with currPosition 0, the flag goes false and then true.
                menuAdapter.getItem(position).isSelected = true;
                currPosition = position;
                menuAdapter.notifyDataSetChanged();
            }
        });

        final int flag = (int) SPUtils.get(mActivity, "user_like_selected", 1);
        // currPosition must point at the row created as selected: flag 1 gives row 0 and flag 2
        // gives row 1.
        currPosition = flag == 1 ? 0 : 1;
        List<MemuItem> list = new ArrayList<>();
        list.add(new MemuItem("男生", CLASS_BOY, flag == 1));
        list.add(new MemuItem("女生", CLASS_GIRL, flag == 2));

        lvMenus.setAdapter(menuAdapter);

        menuAdapter.addAll(list);

        // Each gender starts with an empty list. showBoyPage and showGirlPage read an empty list
        // as "not cached yet", and showPage later fills it in place.
        data.put(CLASS_BOY, new ArrayList<Bookclass.Category>());
        data.put(CLASS_GIRL, new ArrayList<Bookclass.Category>());

    }


    private void initGridView() {
        adapter = new QuickAdapter<Bookclass.Category>(mActivity, R.layout.item_book_classfication) {
            @Override
            protected void convert(BaseAdapterHelper helper, Bookclass.Category item) {
                helper.setText(R.id.tv_type_name, item.getName())
                        .setText(R.id.tv_books, item.getBooks() + "册");
                helper.setImageUrl(R.id.img_cover, item.getIcon());
                FontUtil.setTypeface(1, ((TextView) helper.getView(R.id.tv_type_name)));
                FontUtil.setTypeface(2, ((TextView) helper.getView(R.id.tv_books)));
            }
        };
        gvCotegory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                presenter.intent2BookAll(adapter.getItem(position), 1);
            }
        });
        gvCotegory.setAdapter(adapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        }); // 返回按钮
        swRefresh.setColorSchemeResources(R.color.color_main_frame); // 颜色
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        }); // 下拉刷新

    }

    /**
     * 刷新页面
     */
    private void refresh() {
        // Refresh always re-requests the selected gender, even when it is cached, and showPage
        // then overwrites that cache entry.
        if (currPosition == 0) {
            presenter.requestData(mActivity, BOY_TYPE);
        } else {
            presenter.requestData(mActivity, GIRL_TYPE);
        }

    }

    private void showBoyPage() {
        // Stores 1, the value initView reads back as boy on the next start.
        SPUtils.put(mActivity, "user_like_selected", 1); // 存储到本地
        // An empty list counts as not cached, so a gender whose answer was empty is requested
        // again on every switch to it.
        if (data.get(CLASS_BOY).size() == 0) { // 发现缓存中没有该页数据
            presenter.requestData(mActivity, BOY_TYPE);
        } else {
            adapter.replaceAll(data.get(CLASS_BOY));
        }
        // Posted on every switch, including a tap on the row that is already selected.
        EventBus.getDefault().post(new UpdateGender());
    }

    private void showGirlPage() {
        // Stores 2. initView treats any value other than 1 as girl.
        SPUtils.put(mActivity, "user_like_selected", 2); // 存储到本地
        if (data.get(CLASS_GIRL).size() == 0) { // 发现缓存中没有该页数据
            presenter.requestData(mActivity, GIRL_TYPE);
        } else {
            adapter.replaceAll(data.get(CLASS_GIRL));
        }
        EventBus.getDefault().post(new UpdateGender());
    }
    //------------------- Umeng接口
    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the onPageEnd call in onPause.
        MobclickAgent.onPageStart("ClassFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClassFragment");
    }

    /**
     * M-V-P接口
     */
    @Override
    public void hideLoading() {
        // Called through ClassPresenter.View. This method and showLoading only drive the swipe
        // indicator.
        swRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        swRefresh.setRefreshing(true);
    }

    @Override
    public void showPage(List<Bookclass.Category> list, String globalType) {
        // 分别缓存, under the gender that was requested
        if (BOY_TYPE.equals(globalType)) {
            // The cached list is cleared and refilled in place, so data keeps the same list object
            // that showBoyPage, showGirlPage and the click handler read.
            data.get(CLASS_BOY).clear();
            data.get(CLASS_BOY).addAll(list);
        } else {
            data.get(CLASS_GIRL).clear();
            data.get(CLASS_GIRL).addAll(list);
        }
        // a late answer for the gender no longer selected is only cached
        if (globalType.equals(currPosition == 0 ? BOY_TYPE : GIRL_TYPE)) {
            // Example: with boy selected (currPosition 0), a GIRL_TYPE answer is cached but the
            // grid keeps the boy list.
            adapter.replaceAll(list);
        }
    }

    @Override
    public void showError(String msg) {
        Tip.show(msg);
    }

    /**
     * Menu row model. The click handler changes isSelected, and the menu adapter's convert reads
     * it.
     */
    private class MemuItem {
        public MemuItem(String title, String keyWord, boolean isSelected) {
            this.title = title;
            this.keyWord = keyWord;
            this.isSelected = isSelected;
        }

        String title;
        String keyWord;
        boolean isSelected;
    }
}
