/*
 * Screen where the user finishes adding or editing one book in a book list. It loads the book's
 * details by id, lets the user pick up to three tags from a grid plus three free-text tag fields,
 * and takes an intro. The save action then posts the assembled book through EventBus and closes
 * this screen and the book picking screens. Grid selection lives in each BookTag's selected flag.
 * The canSelected flag and each tag field's Boolean view tag record whether the three-tag limit
 * has been reached. The onCreate order matters: views are injected before the field array is
 * built, and the adapter is created before the book request can fill it.
 */
package com.beltetec.reader.newui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.bean.MyBookList;
import com.beltetec.reader.newui.bean.ReviewBookInfo;
import com.beltetec.reader.newui.bean.event.AddBookListEvent;
import com.beltetec.reader.newui.presenter.booklist.AddBookListPresenter;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.cornerdialog.CustomNewDialog;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 选好书籍，添加标签和描述后提交
 */
public class AddBookListActivity extends BaseActivity implements AddBookListPresenter.View {

    /**
     * Intent extra keys shared by both getLunchIntent overloads and onCreate.
     */
    private static final String BOOKID = "bookId";
    private static final String BOOKS = "books";
    /**
     * Set in onCreate so other screens can close this one. It is cleared when the screen is destroyed.
     */
    public static Activity activity = null;

    @InjectView(R.id.tv_book_name)
    TextView tvBookName;

    @InjectView(R.id.tv_words)
    TextView tvWords;

    @InjectView(R.id.tv_author)
    TextView tvAuthor;

    @InjectView(R.id.tv_category)
    TextView tvCategory;

    @InjectView(R.id.et_tag1)
    EditText etTag1;

    @InjectView(R.id.et_tag2)
    EditText etTag2;

    @InjectView(R.id.et_tag3)
    EditText etTag3;

    @InjectView(R.id.et_intro)
    EditText etIntro;

    @InjectView(R.id.tv_default_tag)
    TextView tvDefaultTag;

    @InjectView(R.id.tv_default_intro)
    TextView tvDefaultIntro;

    @InjectView(R.id.img_cover)
    ImageView imgCover;

    @InjectView(R.id.ll_content)
    LinearLayout llContent;

    @InjectView(R.id.gv_tags)
    NoScrollGridView gvTags;

    private String bookId;

    /**
     * Null until requestBook gets a successful response; initView, setDefaultIntro and submit all
     * read it.
     */
    private ReviewBookInfo bookInfo = null;
    /**
     * Present only when editing an existing entry; it switches the title and supplies the tags and
     * intro to restore.
     */
    private MyBookList.Books books = null;
    /**
     * Becomes false once grid plus custom tags reach three; convert reads it to grey out the
     * unselected tags.
     */
    private boolean canSelected = true;//是否可以点击
    /**
     * Fixed order tag1, tag2, tag3, which getCustomTags, setEtTagEditable and getSelectTags all
     * walk.
     */
    private EditText[] editTexts;

    AddBookListPresenter presenter;

    /**
     * Add mode: the books extra is absent, so onCreate uses the add title and setTagsSelected
     * preselects nothing.
     */
    public static Intent getLunchIntent(Context context, String id) {
        Intent intent = new Intent(context, AddBookListActivity.class);
        intent.putExtra(BOOKID, id);
        return intent;
    }

    /**
     * Edit mode: onCreate reads books back with getSerializableExtra, uses the edit title, and its
     * tags and intro are restored once the book loads.
     */
    public static Intent getLunchIntent(Context context, String id, MyBookList.Books books) {
        Intent intent = new Intent(context, AddBookListActivity.class);
        intent.putExtra(BOOKID, id);
        intent.putExtra(BOOKS, books);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the intro and tag fields
        // can stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_add_book_list);
        ButterKnife.inject(this);

        // A non-null books marks edit mode for the title here and for setTagsSelected later.
        books = (MyBookList.Books) getIntent().getSerializableExtra(BOOKS);
        initTitleBar(books != null ? "编辑书籍" : "添加书籍");
        setHeadRight("保存");
        initPubliceView();
        // Published so that other screens can finish this one; onDestroy clears it.
        activity = this;

        this.bookId = getIntent().getStringExtra(BOOKID);
        // Built only after ButterKnife.inject, since before that the fields are null. Each field's
        // view tag starts as Boolean true because the click listeners unbox it with a cast, and a
        // missing tag would fail there.
        this.editTexts = new EditText[]{etTag1, etTag2, etTag3};
        etTag1.setTag(true);
        etTag2.setTag(true);
        etTag3.setTag(true);
        FontUtil.setTypeface(2, etIntro, etTag1, etTag2, etTag3);

        // The adapter has to exist before the book response arrives, because initView goes on to
        // setTagsSelected, which calls adapter.replaceAll.
        initGridView();
        clickEvent();

        requestBook();

        //让外层布局获取焦点，使输入框不自动获取焦点
        llContent.setFocusable(true);
        llContent.setFocusableInTouchMode(true);
        llContent.requestFocus();
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new AddBookListPresenter(mContext, this);
    }

    /**
     * Runs only after a successful response. The grid is filled only when the response carries
     * tags; otherwise it stays empty.
     */
    private void initView() {
        //初始化时使用bookInfo，后续修改使用books
        if (bookInfo != null) {

            if (bookInfo.getInfo() != null) {
                tvBookName.setText(bookInfo.getInfo().getBook_name());
                tvCategory.setText(bookInfo.getInfo().getSub_category());
                tvAuthor.setText(bookInfo.getInfo().getAuthor());
                // The word count is shown after a separator so that it reads as a suffix of the
                // neighbouring text.
                tvWords.setText(" | " + CommonUtil.getWords(bookInfo.getInfo().getWords()));
                ImageUtil.setImageUri(mContext, imgCover, bookInfo.getInfo().getCover());
            }

            if (bookInfo.getTags() != null) {
                setTagsSelected();
            }
        }
    }

    /**
     * In edit mode, marks each server tag whose name equals one of the saved tag names; tags with
     * the same name are all marked. The saved intro is restored too. In both modes the tag list
     * then becomes the grid's data. canSelected and the tag fields are left unchanged here.
     */
    private void setTagsSelected() {
        if (books != null) {
            for (String tag : books.getTags()) {
                for (int i = 0; i < bookInfo.getTags().size(); i++) {
                    if (tag.equals(bookInfo.getTags().get(i).getName())) {
                        bookInfo.getTags().get(i).setSelected(true);
                    }
                }
            }
            etIntro.setText(books.getIntro());
        }
        adapter.replaceAll(bookInfo.getTags());
    }


    /**
     * Its data list is the server's BookTag list, and its items are changed in place. Each tag's
     * selected flag is the only record of grid selection.
     */
    QuickAdapter<BookTag> adapter;

    /**
     * 初始化带选择的表格视图
     */
    private void initGridView() {
        // There are three looks: selected tags are blue, unselected tags are grey while a slot is
        // free, and unselected tags are a lighter grey once the limit is reached. Alignment
        // follows position % 3, so each run of three items is left, centre, right. For example,
        // position 4 gives 1, so it is centred.
        adapter = new QuickAdapter<BookTag>(mContext, R.layout.item_review_tags_gv) {
            @Override
            protected void convert(BaseAdapterHelper helper, BookTag tag) {
                helper.setText(R.id.tv_tag, tag.getName());
                if (tag.isSelected()) {
                    helper.setTextColor(R.id.tv_tag, Constants.COLOR_MAIN_FRAME);
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.btn_shape_blue_big_radius);
                } else {
                    if (canSelected) {
                        helper.setTextColor(R.id.tv_tag, Color.parseColor("#666666"));
                        helper.setBackgroundRes(R.id.tv_tag, R.drawable.btn_shape_gray_big_radius);
                    } else {
                        helper.setTextColor(R.id.tv_tag, Color.parseColor("#DCDCDC"));
                        helper.setBackgroundRes(R.id.tv_tag, R.drawable.btn_shape_gray2_big_radius);
                    }
                }

                LinearLayout llContent = helper.getView(R.id.ll_content);

                if (helper.getPosition() % 3 == 0) {
                    llContent.setGravity(Gravity.LEFT);
                } else if (helper.getPosition() % 3 == 1) {
                    llContent.setGravity(Gravity.CENTER);
                } else if (helper.getPosition() % 3 == 2) {
                    llContent.setGravity(Gravity.RIGHT);
                }
            }
        };
        // Both the adapter and the click listener work on adapter.getData(), so grid positions map
        // straight to list indexes.
        gvTags.setAdapter(adapter);
        gvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateTagSelected(position);
            }
        });
    }

    /**
     * 标签点击事件
     *
     * @param position 标签的位置
     */
    private void updateTagSelected(int position) {
        //选择的数量
        int count = 0;

        // This counts the selected tags other than the clicked one (matched by tid). That lets a
        // selected tag always be deselected. Example: two grid tags and one custom tag are chosen.
        // Clicking a selected grid tag gives 1 + 1 = 2, so it toggles off. Clicking an unselected
        // one gives 2 + 1 = 3, so the limit tip is shown.
        for (BookTag tag : adapter.getData()) {
            if (tag.isSelected() && tag.getTid() != adapter.getData().get(position).getTid()) {
                count++;
            }
        }
        //edittext中的数量
        int etCount = getCustomTags();

        if ((count + etCount) >= 3) {
            Tip.show("最多只能选择三个标签");
        } else {
            //标签点击事件
            adapter.getData().get(position).setSelected(!adapter.getData().get(position).isSelected());
            //当选择两个后进行设置
            if (adapter.getData().get(position).isSelected()) {
                // Choosing a third tag reaches the limit. For example, 1 other selection plus 1
                // custom tag plus this one makes three, so the empty tag fields are locked and the
                // other tags greyed out.
                if ((count + etCount) >= 2) {
                    canSelected = false;
                    setEtTagEditable(false);
                }
            } else {
                // Deselecting always drops the total below three, so everything is unlocked again.
                setEtTagEditable(true);
                canSelected = true;
            }
            // Redraws the grid so convert applies the new selected flag and canSelected colours.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * edittext输入改变后检测
     */
    private void updateInput() {
        //选择的数量
        int count = getSelectedCount();
        //edittext中的数量
        int etCount = getCustomTags();
        //当达到三个后进行设置
        if ((count + etCount) >= 3) {
            // The state is recomputed from scratch after every text change, including the ones
            // setDefaultTag causes by clearing the fields. Three or more in total locks the empty
            // fields and greys the grid; fewer unlocks both.
            canSelected = false;
            setEtTagEditable(false);
            adapter.notifyDataSetChanged();
        } else {
            setEtTagEditable(true);
            canSelected = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Whitespace-only text is not counted, since each value is trimmed first.
     */
    private int getCustomTags() {
        int etCount = 0;
        for (EditText et : editTexts) {
            if (!StringUtils.isNullOrEmpty(et.getText().toString().trim())) {
                etCount++;
            }
        }
        return etCount;
    }

    /**
     * 设置输入框是否可编辑
     *
     * @param editable 是否可编辑
     */
    private void setEtTagEditable(boolean editable) {

        // Locking affects only empty fields. Filled fields stay editable, so the user can clear
        // one to free a slot. The Boolean view tag mirrors the focusable state, and the click
        // listeners read it to decide whether to show the limit tip.
        for (EditText etTag : editTexts) {
            if (!editable) {
                //不可编辑
                if (StringUtils.isNullOrEmpty(etTag.getText().toString().trim())) {
                    etTag.setFocusable(false);
                    etTag.setFocusableInTouchMode(false);
                    etTag.setTextColor(Color.parseColor("#DCDCDC"));
                    etTag.setBackgroundResource(R.drawable.btn_shape_gray2_big_radius);
                    etTag.setTag(false);
                } else {
                    etTag.setFocusable(true);
                    etTag.setFocusableInTouchMode(true);
                    etTag.setTag(true);
                    etTag.setTextColor(Constants.COLOR_MAIN_FRAME);
                    etTag.setBackgroundResource(R.drawable.btn_shape_blue_big_radius);
                }

            } else {
                //可编辑
                etTag.setFocusable(true);
                etTag.setFocusableInTouchMode(true);
                etTag.setTag(true);
                // Once unlocked, empty fields get the grey placeholder look and filled ones keep
                // the blue selected look.
                if (StringUtils.isNullOrEmpty(etTag.getText().toString().trim())) {
                    etTag.setTextColor(Color.parseColor("#999999"));
                    etTag.setBackgroundResource(R.drawable.btn_shape_gray_big_radius);
                } else {
                    etTag.setTextColor(Constants.COLOR_MAIN_FRAME);
                    etTag.setBackgroundResource(R.drawable.btn_shape_blue_big_radius);
                }
            }
        }
    }

    /**
     * 获取被选择的标签数量
     *
     * @return 返回被选择的标签数量
     */
    private int getSelectedCount() {
        // Counts the grid tags only; typed tags are counted by getCustomTags.
        int count = 0;
        for (BookTag tag : adapter.getData()) {
            if (tag.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 通过id请求书籍
     */
    private void requestBook() {
        // The loading bar is hidden on both paths. A network error shows the no-network view, from
        // which onReloadData calls this again. A bad response ends the screen instead, because
        // nothing can be edited without the book.
        showLoadingBar();
        BookReviewRequestHelper.requestBookByBookId(mContext, bookId, new IResponseCallBack<ReviewBookInfo>() {
            @Override
            public void onResponse(ReviewBookInfo response) {
                // A status of 0 is treated as success; any other status, or no response, closes
                // the screen.
                if (response != null && response.getStatus() == 0) {
                    bookInfo = response;
                    initView();
                } else {
                    Tip.show("获取书籍信息失败，请重新选择书籍");
                    finish();
                }
                hideLoadingBar();
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                showNoNet();
            }
        });
    }

    private void clickEvent() {
        etTag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked fields are not focusable, so a tap does not start editing; this only
                // explains why.
                boolean isEdable = (boolean) v.getTag();
                if (!isEdable) {
                    Tip.show("最多只能选择三个标签");
                }
            }
        });

        etTag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isEdable = (boolean) v.getTag();
                if (!isEdable) {
                    Tip.show("最多只能选择三个标签");
                }
            }
        });

        etTag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isEdable = (boolean) v.getTag();
                if (!isEdable) {
                    Tip.show("最多只能选择三个标签");
                }
            }
        });

        // Returning false leaves editor actions to the default handling.
        MyTextListener listener = new MyTextListener();

        MyTextWatcher textWatcher = new MyTextWatcher();

        // One watcher serves all three fields, since updateInput recounts every field each time.
        etTag1.addTextChangedListener(textWatcher);
        etTag2.addTextChangedListener(textWatcher);
        etTag3.addTextChangedListener(textWatcher);

        etTag1.setOnEditorActionListener(listener);
        etTag2.setOnEditorActionListener(listener);
        etTag3.setOnEditorActionListener(listener);

        tvDefaultTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on the current selected state, so each tap flips the choice.
                setDefaultTag(!tvDefaultTag.isSelected());
            }
        });

        tvDefaultIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultIntro(!tvDefaultIntro.isSelected());
            }
        });
    }

    /**
     * Example with five grid tags: true selects items 0–2 and clears 3–4, and false clears all
     * five. The custom fields are then emptied. Their text watcher runs updateInput, which
     * recounts (3 when value is true, so the lock applies) and redraws the grid; this method does
     * not notify the adapter itself.
     */
    private void setDefaultTag(boolean value) {
        if (value) {
            tvDefaultTag.setSelected(true);
            CommonUtil.setDrawableLeft(mContext, R.drawable.icon_dir_selected, tvDefaultTag);
        } else {
            tvDefaultTag.setSelected(false);
            CommonUtil.setDrawableLeft(mContext, R.drawable.icon_dir_normal, tvDefaultTag);
        }

        //前三个标签按value设置，其余取消选中
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i < 3) {
                adapter.getItem(i).setSelected(value);
            } else {
                adapter.getItem(i).setSelected(false);
            }
        }

        etTag1.setText("");
        etTag2.setText("");
        etTag3.setText("");
    }

    /**
     * Fills the intro from the loaded book info, so it expects requestBook to have succeeded.
     * Turning the option off empties the intro.
     */
    private void setDefaultIntro(boolean value) {
        if (value) {
            tvDefaultIntro.setSelected(true);
            CommonUtil.setDrawableLeft(mContext, R.drawable.icon_dir_selected, tvDefaultIntro);
            etIntro.setText(bookInfo.getInfo().getIntro());
        } else {
            tvDefaultIntro.setSelected(false);
            CommonUtil.setDrawableLeft(mContext, R.drawable.icon_dir_normal, tvDefaultIntro);
            etIntro.setText("");
        }
    }

    /**
     * Only afterTextChanged is used, so the limit check sees the final text of each edit.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateInput();
        }
    }

    /**
     * Consumes nothing, so the keyboard actions behave as usual.
     */
    private class MyTextListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return false;
        }
    }

    /**
     * 获取被选择的标签
     *
     * @return 被选择的标签
     */
    private List<BookTag> getSelectTags() {
        // Grid tags come first in grid order, then the non-empty fields in order 1–3, each as a
        // new tag with tid 0. Example: grid "A" selected and field 2 holding "x" gives [A, x].
        List<BookTag> tags = new ArrayList<BookTag>();

        for (BookTag tag : adapter.getData()) {
            if (tag.isSelected()) {
                tags.add(tag);
            }
        }

        for (EditText etTag : editTexts) {
            if (etTag.getText().toString().trim() != null && !etTag.getText().toString().trim().isEmpty()) {
                BookTag bookTag = new BookTag();
                bookTag.setName(etTag.getText().toString().trim());
                bookTag.setTid(0);
                tags.add(bookTag);
            }
        }

        return tags;
    }


    /**
     * The save action confirms first when there are no tags or no intro; otherwise it submits
     * straight away.
     */
    @Override
    public void doHeadRightClick() {
        super.doHeadRightClick();
        List<BookTag> tagList = getSelectTags();
        if (tagList.size() == 0 || StringUtils.isNullOrEmpty(etIntro.getText().toString().trim())) {
            showNoEditTips();
        } else {
            submit();
        }
    }

    /**
     * 当存在未完成标签选择或是简介时来提醒的dialog
     */
    private void showNoEditTips() {
        // Only the confirm button is wired, and it submits. submit then fills in the missing tags
        // and intro with the book's own.
        CustomNewDialog dialog = new CustomNewDialog(mContext);
        dialog.show();
        dialog.setMsg("有未完成的选项，确定发布将使用默认选项");
        dialog.setOkMsg("使用");
        dialog.setCancalMsg("取消");

        dialog.setBaseDialogListener(new CustomNewDialog.BaseDialogListener<CustomNewDialog>() {
            @Override
            public void ok(CustomNewDialog dialog) {
                submit();
            }
        });
    }


    /**
     * 组装书籍信息并通过事件发出，然后关闭选书页面
     */
    private void submit() {
        //如果没有选择标签或是简介的话，就是使用默认的
        MyBookList.Books bookList = new MyBookList.Books();
        // Copies the book's fields from the loaded response; the user's edits supply only the
        // intro and tags.
        bookList.setBook_id(bookInfo.getInfo().getBook_id());
        bookList.setBook_name(bookInfo.getInfo().getBook_name());
        bookList.setCategory(bookInfo.getInfo().getCategory());
        bookList.setAuthor(bookInfo.getInfo().getAuthor());
        bookList.setCover(bookInfo.getInfo().getCover());
        bookList.setWords(bookInfo.getInfo().getWords());
        bookList.setIntro(etIntro.getText().toString().trim());
        bookList.setTagList(getSelectTags());

        // An empty intro falls back to the book's own intro.
        if (StringUtils.isNullOrEmpty(bookList.getIntro())) {
            bookList.setIntro(bookInfo.getInfo().getIntro());
        }

        // With no tags chosen, the first tags from the server are used, up to three. For example,
        // a book with five tags gets the first three, and one with two gets both. These are the
        // same objects the grid holds.
        if (bookList.getTagList().size() == 0&& bookInfo.getTags() != null) {
            for (int i = 0; i < bookInfo.getTags().size() && i < 3; i++) {
                bookList.getTagList().add(bookInfo.getTags().get(i));
            }
        }

        //通过事件发出添加的书籍
        EventBus.getDefault().post(new AddBookListEvent(bookList));

        // After the event is posted, this screen and any open book-selection and book-search
        // screens are closed through their static references, so the user returns past them.
        finish();
        if (ReviewSelectBooksActvity.activity != null) {
            ReviewSelectBooksActvity.activity.finish();
        }
        if (ReviewSearchBooksActivity.activity != null) {
            ReviewSearchBooksActivity.activity.finish();
        }
    }

    @Override
    public void onReloadData() {
        // Retry from the no-network view; it reruns the book request.
        super.onReloadData();
        requestBook();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance, so a newer instance that
        // has already replaced it keeps its reference.
        if (activity == this) {
            activity = null;
        }
    }
}
