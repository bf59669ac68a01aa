/*
 * Shows a filterable, paged list of books and a popup of four horizontal chip rows that set the
 * filters. onCreate reads the category and typeId from the intent, builds the list and popup,
 * fills the fixed status/fee rows, then calls setParams for the first load. setParams turns the
 * selected chips into request fields, resets to page one and calls requestBookData. Each response
 * fills or extends the book list, and updateCategory rebuilds the server-driven chip rows. Before
 * each row is rebuilt, its chips are marked selected again from the current parameter strings.
 * Every chip tap toggles that chip and calls setParams again, so every change reloads from page
 * one.
 */
package com.beltetec.reader.newui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.newui.adapter.RVAdpted;
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.FontUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BookAllActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Opens the filter popup when tapped; it is hidden when the IS_SHOW_SELECTOR extra is false.
     */
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Intent extra keys; onCreate reads CATEGORY, TYPE_ID and IS_SHOW_SELECTOR.
     */
    public static final String ID = "ID";
    public static final String CATEGORY = "category";
    public static final String TYPE_ID = "type_id";
    public static final String IS_SHOW_SELECTOR = "is_show_selector";

    private Random random = new Random();
    private int mScreenWidth;
    private TextView tvTotalBooks, tvDiscount, tvDataTimes, tvCopy, tvMonthly, tvRechargeMonth,userNameBook;
    private ImageView vip;
    private CircleImageView user_header;
    private PopupWindow popupwindow;
    private TextView text;
    /**
     * Starting lists for the four chip adapters, one per popup row; later data arrives through the
     * adapters' replaceAll.
     */
    private List<Bookclass.Category> list_0 = new ArrayList<>();
    private List<Bookclass.Category> list_1 = new ArrayList<>();
    private List<Bookclass.Category> list_2 = new ArrayList<>();
    private List<Bookclass.Category> list_3 = new ArrayList<>();
    /**
     * Category from the intent; its name titles the screen, and under typeId 1 its cid is sent as
     * the fixed category filter.
     */
    private Bookclass.Category category;

    /**
     * Picks the filter layout: only 1, 3 and 4 are handled, and any other value leaves the default
     * headings and sends no filter fields.
     */
    private int typeId = 1;

    /**
     * Adapters for popup rows rv_0..rv_3; which filter each row holds depends on typeId, as mapped
     * in setParams.
     */
    private RVAdpted rv_adapter1, rv_adapter2, rv_adapter3, rv_adapter4;
    private Bookclass bookclass;

    /**
     * Request fields built by setParams: the strings hold comma-separated cids, or are empty when
     * nothing is chosen; the ints stay -1 when nothing or more than one chip is chosen.
     */
    private String categoryIds;
    private String subCategory;
    private String tags;
    private int endType = -1;
    private int feeType = -1;

    @InjectView(R.id.list_bookAll)
    MyPullToRefreshListView listBookAll;

    private QuickAdapter<Bookclass.Books> adapter;

    /**
     * Order matters: injection must come before llSearch is used, the list and adapter before the
     * first request, and initMenuPop must create the chip adapters before initBookStatus fills
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_all);
        ButterKnife.inject(this);
        category = (Bookclass.Category) getIntent().getSerializableExtra(CATEGORY);
        typeId = getIntent().getIntExtra(TYPE_ID, typeId);
        // The extra defaults to true, so the search bar is hidden only when the extra is
        // explicitly false.
        if(!getIntent().getBooleanExtra(IS_SHOW_SELECTOR, true)){
            llSearch.setVisibility(View.GONE);
        }
        if (category != null) {
            // Without a category the title bar is not set; under typeId 1, setParams also reads
            // the category's cid.
            initTitleBar(category.getName());
        }
        initPubliceView();
        initListView();
        clickEvent();
        initMenuPop();
        initBookStatus();
        showLoadingBar();
        setParams();
    }

    /*回调监听*/
    private void clickEvent() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow.showAsDropDown(llSearch, 0, 0);
            }
        });
    }

    /**
     * Builds the filter popup: four horizontal RecyclerViews with headings, each backed by one
     * chip adapter whose taps refilter the list.
     */
    private void initMenuPop() {
        //获取筛选弹窗布局的视图
        View view = LayoutInflater.from(this).inflate(R.layout.fragement_popu, null);
        popupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv_0 = (RecyclerView) view.findViewById(R.id.rv_0);
        RecyclerView rv_1 = (RecyclerView) view.findViewById(R.id.rv_1);
        RecyclerView rv_2 = (RecyclerView) view.findViewById(R.id.rv_2);
        RecyclerView rv_3 = (RecyclerView) view.findViewById(R.id.rv_3);
        rv_0.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        TextView tvCategory = (TextView) view.findViewById(R.id.tvCategory);
        TextView tvSubCategory = (TextView) view.findViewById(R.id.tvSubCategory);
        TextView tvTags = (TextView) view.findViewById(R.id.tvTags);
        TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        // Default headings are overridden per typeId so that each heading matches the row's
        // filter; for typeId 1 the rows hold sub-category, tag, end status and fee type.
        tvCategory.setText("类型" + "  |");
        tvSubCategory.setText("类别" + "  |");
        tvTags.setText("标签" + "  |");
        if (typeId == 1) {
            tvCategory.setText("类别" + "  |");
            tvSubCategory.setText("标签" + "  |");
            tvTags.setText("状态" + "  |");
            tvStatus.setText("付费" + "  |");
        } else if (typeId == 3) {
            tvStatus.setText("状态" + "  |");
        } else if (typeId == 4) {
            tvStatus.setText("付费" + "  |");
        }


        rv_adapter1 = new RVAdpted(list_0);
        rv_adapter2 = new RVAdpted(list_1);
        rv_adapter3 = new RVAdpted(list_2);
        rv_adapter4 = new RVAdpted(list_3);
        // Each tap flips one chip and reloads, so a row allows several chips at once; the four
        // listeners differ only in their adapter.
        rv_adapter1.setOnItemClickListener(new RVAdpted.OnClickListener() {

            @Override
            public void onClick(View item, int position) {
                rv_adapter1.getData().get(position).setSelected(!rv_adapter1.getData().get(position).isSelected());
                rv_adapter1.notifyDataSetChanged();
                setParams();
            }
        });
        rv_adapter2.setOnItemClickListener(new RVAdpted.OnClickListener() {
            @Override
            public void onClick(View item, int position) {
                rv_adapter2.getData().get(position).setSelected(!rv_adapter2.getData().get(position).isSelected());
                rv_adapter2.notifyDataSetChanged();
                setParams();

            }
        });
        rv_adapter3.setOnItemClickListener(new RVAdpted.OnClickListener() {
            @Override
            public void onClick(View item, int position) {
                rv_adapter3.getData().get(position).setSelected(!rv_adapter3.getData().get(position).isSelected());
                rv_adapter3.notifyDataSetChanged();
                setParams();

            }
        });
        rv_adapter4.setOnItemClickListener(new RVAdpted.OnClickListener() {
            @Override
            public void onClick(View item, int position) {
                rv_adapter4.getData().get(position).setSelected(!rv_adapter4.getData().get(position).isSelected());
                rv_adapter4.notifyDataSetChanged();
                setParams();

            }
        });
        rv_0.setAdapter(rv_adapter1);
        rv_1.setAdapter(rv_adapter2);
        rv_2.setAdapter(rv_adapter3);
        rv_3.setAdapter(rv_adapter4);

        //设置动画效果
        popupwindow.setAnimationStyle(R.style.anim_menu_dialog);
        //单击空白自动关闭
        popupwindow.setFocusable(true);
        //点击空白，隐藏初始界面
        popupwindow.setBackgroundDrawable(new ColorDrawable(255));
        popupwindow.setOutsideTouchable(true);
    }

    /**
     * Fetches one page of books using the fields from setParams and the list's current page; the
     * list's page number decides whether the result replaces or extends the adapter.
     */
    private void requestBookData() {
        BookRequestHelper.categoryList(mContext, new IResponseCallBack<Bookclass>() {
            @Override
            public void onResponse(Bookclass response) {
                hideLoadingBar();
                if (response != null) {
                    if (response.getBooks() != null) {
                        // Status 0 with at least one book: page 1 replaces the list (for example
                        // after a filter change) and later pages append. A non-zero status or an
                        // empty list clears the list on page 1 and reports no more data.
                        if (response.getStatus() == 0 && response.getBooks() != null && response.getBooks().size() > 0) {
                            if (listBookAll.getCurPage() == 1) {
                                adapter.replaceAll(response.getBooks());
                            } else {
                                adapter.addAll(response.getBooks());
                            }
                            listBookAll.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                        } else {
                            if (listBookAll.getCurPage() == 1) {
                                adapter.replaceAll(null);
                            }
                            listBookAll.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                        }
                    } else {
                        // A response that has no books list at all finishes the refresh as an
                        // error.
                        listBookAll.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                    }
                    // Runs for every non-null response, including those without books, so the chip
                    // rows follow the server's lists.
                    updateCategory(response);
                } else {
                    // With a null response only a tip is shown.
                    Tip.show("刷新数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show("刷新数据失败");
                hideLoadingBar();
                // Network failures leave the current list as it is and finish with the no-network
                // state.
                listBookAll.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
            }
        }, listBookAll.getCurPage(), typeId, categoryIds, subCategory, tags, endType, feeType);
    }

    /**
     * Maps the chip rows to request fields by typeId. Type 1: fixed category cid, sub-category,
     * tags, end type, fee type. Type 3: category, sub-category, tags, end type, with fee fixed to
     * 2. Type 4: the same first three, then fee type, with end type fixed to 0.
     */
    private void setParams(){
        if (typeId == 1) {
            categoryIds = category.getCid() + "";
            subCategory = getParamsByAdapter1();
            tags = getParamsByAdapter2();
            endType = getIntegerParams(getParamsByAdapter3());
            feeType = getIntegerParams(getParamsByAdapter4());
        } else if (typeId == 3) {
            categoryIds = getParamsByAdapter1();
            subCategory = getParamsByAdapter2();
            tags = getParamsByAdapter3();
            endType = getIntegerParams(getParamsByAdapter4());
            feeType = 2;
        } else if (typeId == 4) {
            categoryIds = getParamsByAdapter1();
            subCategory = getParamsByAdapter2();
            tags = getParamsByAdapter3();
            feeType = getIntegerParams(getParamsByAdapter4());
            endType = 0;
        }
        // Resets the list to page 1 so that requestBookData asks for the first page and its result
        // replaces the rows.
        listBookAll.setFistPage();
        requestBookData();
    }

    /**
     * Turns a single selected cid into an int; "1" gives 1, while "" or a multi-select such as
     * "0,1" gives -1, because the parse error is caught.
     */
    private int getIntegerParams(String params){
        int i = -1;
        if(params != null && !params.isEmpty()){
            try {
                i = Integer.parseInt(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    /**
     * Joins the cids of selected chips: with cids 3 and 7 selected the loop builds ",3,7", and
     * dropping the first character gives "3,7". With none selected the result is "".
     */
    private String getParamsByAdapter1() {
        String params = "";
        for (Bookclass.Category category : rv_adapter1.getData()) {
            if (category.isSelected()) {
                params += "," + category.getCid();
            }
        }
        if (params.length() > 0) {
            params = params.substring(1);
        }
        return params;
    }

    /**
     * Same joining as getParamsByAdapter1, for the second row.
     */
    private String getParamsByAdapter2() {
        String params = "";
        for (Bookclass.Category category : rv_adapter2.getData()) {
            if (category.isSelected()) {
                params += "," + category.getCid();
            }
        }
        if (params.length() > 0) {
            params = params.substring(1);
        }
        return params;
    }

    /**
     * Same joining, for the third row.
     */
    private String getParamsByAdapter3() {
        String params = "";
        for (Bookclass.Category category : rv_adapter3.getData()) {
            if (category.isSelected()) {
                params += "," + category.getCid();
            }
        }
        if (params.length() > 0) {
            params = params.substring(1);
        }
        return params;
    }

    /**
     * Same joining, for the fourth row.
     */
    private String getParamsByAdapter4() {
        String params = "";
        for (Bookclass.Category category : rv_adapter4.getData()) {
            if (category.isSelected()) {
                params += "," + category.getCid();
            }
        }
        if (params.length() > 0) {
            params = params.substring(1);
        }
        return params;
    }


    /**
     * Fills the rows that hold fixed choices rather than server data: end status and fee for type
     * 1, and only the last row for types 3 and 4. updateCategory never replaces these rows.
     */
    private void initBookStatus() {
        if (typeId == 1) {
            rv_adapter3.replaceAll(getEndTypes());
            rv_adapter4.replaceAll(getFeeType());
            rv_adapter3.setSelectedMode(false);
            rv_adapter4.setSelectedMode(false);
        } else if (typeId == 3) {
            rv_adapter4.replaceAll(getEndTypes());
            rv_adapter4.setSelectedMode(false);
        } else if (typeId == 4) {
            rv_adapter4.replaceAll(getFeeType());
            rv_adapter4.setSelectedMode(false);
        }
    }


    /**
     * Fills member views from the stored user: VIP value 1 shows the renewal text and the due
     * date, and any other value shows the subscribe prompt.
     */
    private void updatemenmer() {
        userNameBook = (TextView) findViewById(R.id.user_name_book);
        tvRechargeMonth = (TextView) findViewById(R.id.tv_recharge_month);
        tvDataTimes = (TextView) findViewById(R.id.tv_data_times);
        tvTotalBooks = (TextView) findViewById(R.id.tv_total_books);
        vip = (ImageView) findViewById(R.id.iv_is_vip_a);
        user_header = (CircleImageView) findViewById(R.id.user_header);
        User user = CommonUtil.getUser(mContext);
        userNameBook.setText(user.getUser_name());
        CommonUtil.setUserAvatar(mContext, user_header);
        if (user.getVip() == 1) {
            tvRechargeMonth.setText("续费包月");
            vip.setImageResource(R.drawable.get_vip);
            // The due date is stored as a string and parsed with Long.parseLong before DateUtil
            // formats it.
            tvDataTimes.setText("会员到期:" + DateUtil.getlong2String(Long.parseLong(user.getDuedate())));
        } else {
            tvRechargeMonth.setText("开通包月");
            vip.setImageResource(R.drawable.no_get_vip);
            tvDataTimes.setText("开通包月，尊享全本免费阅读");
        }
        tvRechargeMonth.setOnClickListener(this);
    }

    /**
     * Shows the category's book count and picks the monthly button text by the user's VIP value.
     */
    public void updatemonth(Bookclass.Category category) {
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        tvDiscount = (TextView) findViewById(R.id.tv_discount);
        tvMonthly = (TextView) findViewById(R.id.tv_monthly);
        tvCopy.setText("共" + category.getBooks() + "册");
        User user = CommonUtil.getUser(mContext);
        if (user.getVip() == 1) {
            tvMonthly.setText("续费包月");
        } else {
            tvMonthly.setText("开通包月");
        }
        tvMonthly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sets up the book adapter, the row tap that opens details, and the refresh listeners before
     * the adapter is attached.
     */
    private void initListView() {
        //适配器
        adapter = new QuickAdapter<Bookclass.Books>(this, R.layout.item_book_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, Bookclass.Books item) {
                TextView tvBookName = helper.getView(R.id.tv_book_name);
                TextView tvAuthor = helper.getView(R.id.tv_author);
                TextView tvEndType = helper.getView(R.id.tv_end_type);
                TextView tvWords = helper.getView(R.id.tv_words);
                TextView tvBookDesc = helper.getView(R.id.tv_book_desc);
                TextView tvBookType = helper.getView(R.id.tv_book_type);
                TextView tvBookTag1 = helper.getView(R.id.tv_book_tag1);
                TextView tvBookTag2 = helper.getView(R.id.tv_book_tag2);
                FontUtil.setTypeface(1, tvBookName);
                // Typeface 1 goes to the title and typeface 2 to the other text fields.
                FontUtil.setTypeface(2, tvAuthor, tvEndType, tvWords, tvBookDesc, tvBookType, tvBookTag1, tvBookTag2);
                helper.setImageUrl(R.id.iv_cover, item.getCover());
                tvBookName.setText(item.getBook_name());
                tvBookDesc.setText(item.getDetail().trim());
                tvAuthor.setText(item.getAuthor());
                tvEndType.setText(CommonUtil.getEndType(item.getEnd_type() + "") + " | ");
                tvWords.setText(CommonUtil.getWords(item.getWords()));
                // Shows the sub-category when present, otherwise the category.
                tvBookType.setText(item.getSub_category() == null ? item.getCategory() : item.getSub_category());
                // Rows are reused, so each branch sets both tag views: none when the tags are
                // null, empty or start with an empty string; both when there are two or more; only
                // the first when there is one.
                if (item.getTags() == null || item.getTags().size() <= 0 || item.getTags().get(0).isEmpty()) {
                    tvBookTag1.setVisibility(View.GONE);
                    tvBookTag2.setVisibility(View.GONE);
                } else {
                    if (item.getTags().size() > 1) {
                        tvBookTag1.setVisibility(View.VISIBLE);
                        tvBookTag2.setVisibility(View.VISIBLE);
                        CommonUtil.setText(tvBookTag1, item.getTags().get(0));
                        CommonUtil.setText(tvBookTag2, item.getTags().get(1));
                    } else {
                        CommonUtil.setText(tvBookTag1, item.getTags().get(0));
                        tvBookTag1.setVisibility(View.VISIBLE);
                        tvBookTag2.setVisibility(View.GONE);
                    }
                }
            }
        };
        listBookAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted from the list position before indexing the adapter, since the
                // list counts one row before the adapter's items.
                startActivity(BookDetailActivity.getLaunchIntent(mContext, adapter.getItem(position - 1).getBook_id() + ""));
            }
        });
        setRefreshListeners();
        listBookAll.setAdapter(adapter);

    }

    /**
     * Pull-down reloads the current page; pull-up does nothing, and paging is driven by the
     * auto-load callback instead.
     */
    public void setRefreshListeners() {
        listBookAll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestBookData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        listBookAll.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                // Auto-load asks for more using the page number held by the list; a page above 1
                // makes the response append.
                adapter.notifyDataSetChanged();
                requestBookData();
            }
        });
    }

    /**
     * Rebuilds the server-driven chip rows from a response. Type 1 fills the sub-category and tag
     * rows. Types 3 and 4 fill the category, sub-category and tag rows. All four adapters are then
     * redrawn.
     */
    private void updateCategory(Bookclass bookclass) {
        if (typeId == 1) {
            setList_0Item(bookclass);
            setListstagsItem(bookclass);
        } else if (typeId == 3) {
            // The category row is replaced only when the response includes categories, so
            // otherwise the previous chips stay.
            if(bookclass.getCategory() != null) {
                setListsItem(bookclass);
            }
            setListItem(bookclass);
            setListstagItem(bookclass);
        } else if (typeId == 4) {
            if(bookclass.getCategory() != null) {
                setListsItem(bookclass);
            }
            setListItem(bookclass);
            setListstagItem(bookclass);
        }
        rv_adapter1.notifyDataSetChanged();
        rv_adapter2.notifyDataSetChanged();
        rv_adapter3.notifyDataSetChanged();
        rv_adapter4.notifyDataSetChanged();
    }

    /**
     * Marks each entry whose cid appears in the comma list as selected; for ids "3,7" only the
     * entries with cid 3 and 7 are flagged. Null lists or empty ids are returned unchanged, and no
     * entry is ever cleared.
     */
    private List<Bookclass.Category> setSelectedItem(List<Bookclass.Category> category, String ids) {
        if(category != null && ids != null && !ids.isEmpty()) {
            // The regex "[,]" splits on single commas, matching the format built by
            // getParamsByAdapterN.
            String[] selectedItems = ids.split("[,]");
            if(selectedItems != null) {
                for (String item : selectedItems) {
                    for (int i = 0; i < category.size(); i++) {
                        if(item.equals(category.get(i).getCid() + "")) {
                            category.get(i).setSelected(true);
                            // Only the first entry with a matching cid is marked.
                            break;
                        }
                    }
                }
            }
        }
        return category;
    }

    /**
     * Same as setSelectedItem, but matches a tag's tid against the ids.
     */
    private List<BookTag> setSelectedTagItem(List<BookTag> tags, String ids) {
        if(tags != null && ids != null && !ids.isEmpty()) {
            String[] selectedItems = ids.split("[,]");
            if(selectedItems != null) {
                for (String item : selectedItems) {
                    for (int i = 0; i < tags.size(); i++) {
                        if(item.equals(tags.get(i).getTid() + "")) {
                            tags.get(i).setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
        return tags;
    }

    /**
     * Type 1: sub-categories go in the first row, with selections restored from subCategory.
     */
    private void setList_0Item(Bookclass bookclass) {
        bookclass.setSub_category(setSelectedItem(bookclass.getSub_category(), subCategory));
        rv_adapter1.replaceAll(bookclass.getSub_category());
    }

    /**
     * Types 3 and 4: sub-categories go in the second row.
     */
    private void setListItem(Bookclass bookclass) {
        bookclass.setSub_category(setSelectedItem(bookclass.getSub_category(), subCategory));
        rv_adapter2.replaceAll(bookclass.getSub_category());
    }

    /**
     * Types 3 and 4: categories go in the first row, with selections restored from categoryIds.
     */
    private void setListsItem(Bookclass bookclass) {
        bookclass.setCategory(setSelectedItem(bookclass.getCategory(), categoryIds));
        rv_adapter1.replaceAll(bookclass.getCategory());
    }

    /**
     * Types 3 and 4: tags go in the third row after being converted to chip entries.
     */
    private void setListstagItem(Bookclass bookclass) {
        bookclass.setTags(setSelectedTagItem(bookclass.getTags(), tags));
        rv_adapter3.replaceAll(tags2Category(bookclass.getTags()));
    }

    /**
     * Type 1: tags go in the second row.
     */
    private void setListstagsItem(Bookclass bookclass) {
        bookclass.setTags(setSelectedTagItem(bookclass.getTags(), tags));
        rv_adapter2.replaceAll(tags2Category(bookclass.getTags()));
    }

    /**
     * Fixed end-status chips with ids 0 and 1; a single selected id becomes endType through
     * getIntegerParams.
     */
    private List<Bookclass.Category> getEndTypes() {
        List<Bookclass.Category> endType = new ArrayList<>();
        endType.add(new Bookclass.Category(0,"完结"));
        endType.add(new Bookclass.Category(1,"连载"));
        return endType;
    }

    /**
     * Fixed fee chips with ids 1, 2 and 3; a single selected id becomes feeType.
     */
    private List<Bookclass.Category> getFeeType() {
        List<Bookclass.Category> feeType = new ArrayList<>();
        feeType.add(new Bookclass.Category(1,"收费"));
        feeType.add(new Bookclass.Category(2,"包月"));
        feeType.add(new Bookclass.Category(3,"免费"));
        return feeType;
    }


    /**
     * Wraps each tag as a chip entry so that tag rows can share the category adapter; a null list
     * gives an empty list.
     */
    private List<Bookclass.Category> tags2Category(List<BookTag> tags){
        List<Bookclass.Category> categories = new ArrayList<>();
        if(tags == null){
            return categories;
        }
        for(BookTag tag : tags){
            categories.add(new Bookclass.Category(tag));
        }
        return categories;
    }

    /**
     * Reports page resume to the Umeng analytics agent, paired with the onPause call below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
