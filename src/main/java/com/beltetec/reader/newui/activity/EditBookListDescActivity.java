/*
 * Edits a book list's title and description in one of two modes, chosen by whether a title extra
 * was passed. Edit mode fills the fields from the intent; on save it posts an EditBookListDesc
 * event through EventBus and closes. Create mode restores a saved draft from SPUtils; on create it
 * stores the draft, passes both texts to MyBookListActivity and closes. Leaving create mode asks
 * for confirmation and saves the draft on OK, while counters show each field's length against 40
 * and 200.
 */
package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.newui.bean.event.EditBookListDesc;
import com.beltetec.reader.newui.widget.cornerdialog.CustomNewDialog;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class EditBookListDescActivity extends BaseActivity {
    /**
     * Both keys serve as intent extra names and as the preference keys of the create-mode draft.
     */
    public static final String BOOK_LIST_TITLE = "book_list_title";
    public static final String BOOK_LIST_DESC = "book_list_desc";
    @InjectView(R.id.et_title)
    EditText etTitle;
    @InjectView(R.id.tv_title_words)
    TextView tvTitleWords;
    @InjectView(R.id.et_desc)
    EditText etDesc;
    @InjectView(R.id.tv_desc_words)
    TextView tvDescWords;

    /**
     * Set in initViews; it decides the title bar text, the save action and whether leaving asks
     * for confirmation.
     */
    private boolean isEdit = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_book_list);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        FontUtil.setTypeface(Typeface.BOLD, etDesc, etTitle);
        String title = getIntent().getStringExtra(BOOK_LIST_TITLE);
        // A missing or empty title extra means a new book list is being created.
        isEdit = !StringUtils.isNullOrEmpty(title);
        initTitleBar(isEdit ? "编辑书单" : "创建书单");
        setHeadRight(isEdit ? "保存" : "创建");
        // Watchers are attached before the fields are filled, so the setText calls below already
        // update both counters.
        editTextListener();
        if (!isEdit) {
            // With no stored draft the fields start empty.
            etTitle.setText((String) SPUtils.get(mContext, BOOK_LIST_TITLE, ""));
            etDesc.setText((String) SPUtils.get(mContext, BOOK_LIST_DESC, ""));
        } else {
            etTitle.setText(title);
            etDesc.setText(getIntent().getStringExtra(BOOK_LIST_DESC));
        }

    }

    private void editTextListener() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only displays the length, e.g. 12 characters show "12/40".
                tvTitleWords.setText(s.length() + "/40");
            }
        });
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvDescWords.setText(s.length() + "/200");

            }
        });
    }

    @Override
    public void doHeadRightClick() {
        super.doHeadRightClick();
        String title = etTitle.getText().toString().trim();
        String desc = etDesc.getText().toString().trim();
        // An empty title after trimming becomes the user's name followed by a fixed suffix; with
        // no logged-in user it stays empty.
        if (StringUtils.isNullOrEmpty(title)) {
            User user = CommonUtil.getUser(mContext);
            if (user != null) {
                title = user.getUser_name() + "的书单";
            }
        }
        if (isEdit) {
            // Edit mode passes the new texts back only through the event, so the screen that
            // opened this one must be registered on EventBus to receive them.
            EventBus.getDefault().post(new EditBookListDesc(title, desc));
            finish();
        } else {
            Intent intent = new Intent(mContext, MyBookListActivity.class);
            intent.putExtra(BOOK_LIST_TITLE, title);
            intent.putExtra(BOOK_LIST_DESC, desc);
            //缓存
            SPUtils.put(mContext, BOOK_LIST_TITLE, title);
            SPUtils.put(mContext, BOOK_LIST_DESC, desc);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void doBack(View view) {
        // Leaving create mode goes through the confirmation dialog; edit mode closes at once
        // without saving.
        if(!isEdit) {
            showDialog();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as doBack before the event is passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(!isEdit) {
                showDialog();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        CustomNewDialog dialog = new CustomNewDialog(mContext);
        dialog.show();
        dialog.setMsg("书单未完成创建\n是否确认返回");
        dialog.setBaseDialogListener(new CustomNewDialog.BaseDialogListener() {
            @Override
            public void ok(Object o) {
                // Confirming keeps the trimmed current text as the draft before closing, so it is
                // restored next time.
                SPUtils.put(mContext, BOOK_LIST_TITLE, etTitle.getText().toString().trim());
                SPUtils.put(mContext, BOOK_LIST_DESC, etDesc.getText().toString().trim());
                finish();
            }
        });

    }
}
