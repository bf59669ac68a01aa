/*
 * Lets a user report a failed top-up. They pick one reason tag from a grid, optionally describe
 * the problem, give a contact, and send it through the injected FeedBackPresenter. The activity
 * acts as the presenter's view, so loading, no-network, success and failure callbacks come back
 * here, and a success opens a thank-you dialog that offers to call the hotline. The grid's
 * selection is held both in position and in each ErrorTag's isSelected flag, and the item click
 * handler keeps the two in step. The send button's look and clickability follow the contact field
 * through a text watcher.
 */
package com.beltetec.reader.newui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.domain.setting.FeedBack;
import com.beltetec.reader.newui.util.CallPhoneUtils;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.ui.presenter.setting.FeedBackPresenter;
import com.beltetec.reader.ui.presenter.setting.SettingUIModule;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 充值出问题意见反馈
 */
public class PayFeedBackActivity extends com.beltetec.reader.ui.activity.BaseActivity implements FeedBackPresenter.View {

    @Inject
    FeedBackPresenter presenter;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_error)
    TextView tvError;

    @InjectView(R.id.tv_desc)
    TextView tvDesc;

    @InjectView(R.id.et_content)
    TextView etContent;

    @InjectView(R.id.et_contact)
    TextView etContact;

    @InjectView(R.id.btn_send)
    Button btnSend;

    @InjectView(R.id.tv_tips1)
    TextView tvTips1;

    @InjectView(R.id.tv_tips2)
    TextView tvTips2;

    @InjectView(R.id.tv_tips3)
    TextView tvTips3;

    @InjectView(R.id.gv_error)
    NoScrollGridView gvError;

    /**
     * Index of the selected tag in the adapter. It starts at 0 because getItemData marks the first
     * tag selected, and the click handler keeps exactly that one flag set.
     */
    private int position = 0;

    private QuickAdapter<ErrorTag> adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout is set before views are injected, and views before the presenter is wired, so
        // the fields are bound before setView hands this activity to the presenter.
        setContentView(R.layout.activity_pay_feedback);
        injectViews();
        presenter.setView(this);
        presenter.initialize();

        initView();
    }

    private void initView() {
        initTitleBar("意见反馈");
        initPubliceView();
        FontUtil.setTypeface(1, tvTitle, btnSend);
        FontUtil.setTypeface(2, etContact, etContent, tvTips1, tvTips2, tvTips3, tvDesc, tvError, (TextView) findViewById(R.id.tv_contact));

        etContact.addTextChangedListener(watcher);
        // Each cell shows its tag text. The selected tag gets the filled background and white
        // text, and the others get a gray border and gray text, so redraws after
        // notifyDataSetChanged reflect the flags.
        adapter = new QuickAdapter<ErrorTag>(mContext, R.layout.item_pay_error_gv) {
            @Override
            protected void convert(BaseAdapterHelper helper, ErrorTag item) {
                helper.setText(R.id.tv_error_tag, item.errorTag);
                FontUtil.setTypeface(2, (TextView) helper.getView(R.id.tv_error_tag));
                if (item.isSelected) {
                    helper.setBackgroundRes(R.id.tv_error_tag, R.drawable.btn_shape_14);
                    helper.setTextColor(R.id.tv_error_tag, Color.parseColor("#ffffff"));
                } else {
                    helper.setBackgroundRes(R.id.tv_error_tag, R.drawable.btn_shape_gray_border);
                    helper.setTextColor(R.id.tv_error_tag, Color.parseColor("#999999"));
                }
            }
        };
        gvError.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Clears the old selection before setting the new one, so tapping the selected tag
                // again leaves it selected. Example: with tag 0 selected, tapping index 2 unsets
                // 0, sets 2 and stores position 2.
                adapter.getItem(position).isSelected = false;
                adapter.getItem(pos).isSelected = true;
                position = pos;
                adapter.notifyDataSetChanged();
            }
        });
        tvTips3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });
        // The adapter is attached first and then filled, replacing any content with the four
        // default tags.
        gvError.setAdapter(adapter);
        adapter.replaceAll(getItemData());
    }

    /**
     * 存放错误标签实体
     */
    private class ErrorTag {
        String errorTag;
        boolean isSelected;

        public ErrorTag(String errorTag, boolean isSelected) {
            this.errorTag = errorTag;
            this.isSelected = isSelected;
        }
    }

    /**
     * 初始化错误标签数据
     *
     * @return 创建好的数据
     */
    private List<ErrorTag> getItemData() {
        // Order matters: position starts at 0, so the tag created as selected must be first.
        List<ErrorTag> list = new ArrayList<ErrorTag>();
        list.add(new ErrorTag("系统提示", true));
        list.add(new ErrorTag("不想充了", false));
        list.add(new ErrorTag("个人原因", false));
        list.add(new ErrorTag("其他原因", false));
        return list;
    }

    @OnClick(R.id.btn_send)
    public void sendFeedBack() {
        // Example: with the second tag chosen and the description abc, content is the prefix, that
        // tag's text, a semicolon and two spaces, then abc. An empty description still sends the
        // prefix and tag.
        String content = "充值反馈：" + adapter.getItem(position).errorTag + ";  " + etContent.getText().toString();
        String contact = etContact.getText().toString();
        // Needed even though the watcher greys the button out. The watcher runs only after an
        // edit, so before any typing the button is still clickable with an empty contact.
        if (StringUtils.isNullOrEmpty(contact)) {
            T.showShort(this, "联系方式不能为空！");
        } else {
            FeedBack feedBack = new FeedBack();
            feedBack.setContent(content);
            feedBack.setContact(contact);
            presenter.sendFeedBack(feedBack);
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new SettingUIModule());
        return modules;
    }

    @Override
    public void hideLoading() {
        super.hideLoadingBar();
    }

    @Override
    public void showLoading() {
        super.showLoadingBar();
    }

    @Override
    public void showConnectionErrorMessage() {
        super.showNoNet();
    }

    @Override
    public void hideConnectionErrorMessage() {
        super.hideNoNet();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        hideConnectionErrorMessage();
        // After a no-network error, retrying rebuilds the feedback from the current fields and
        // sends it again.
        sendFeedBack();
    }

    @Override
    public void sendSucceed() {
        // Both dialog actions lead away: ok dismisses the dialog and closes this screen, while the
        // cancel button is labelled for calling and the listener's dismiss hook dials the hotline.
        TipsDialog td = new TipsDialog(this);
        td.show();
        td.setCanceledOnTouchOutside(false);
        td.setImg(R.drawable.img_thanks_feedback);
        td.setMsg("十分感谢您的反馈\n工作人员会在1个工作日之内与您联系\n(如果情况紧急，请拨打客服热线)");
        td.setCancalMsg("拨打电话");
        td.setOkMsg("关闭");
        td.getMsgView().setGravity(Gravity.CENTER_HORIZONTAL);
        td.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog baseDialog) {
                baseDialog.dismiss();
                finish();
            }

            @Override
            public void dismiss() {
                callPhone();
            }
        });
    }


    @Override
    public void sendFail(String msg) {
        T.showShort(this, msg);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the trimmed text, so a contact of only spaces keeps the button grey and
            // unclickable.
            if (etContact.getText().toString().trim().length() > 0) {
                btnSend.setBackgroundResource(R.drawable.btn_shape_13);
                btnSend.setTextColor(Color.parseColor("#FFFFFF"));
                btnSend.setClickable(true);
            } else {
                btnSend.setBackgroundResource(R.drawable.btn_shape_login_input);
                btnSend.setTextColor(Color.parseColor("#999999"));
                btnSend.setClickable(false);
            }
        }
    };

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Dials the number from the contact_phone string resource; used by the third tip line and
        // by the success dialog.
        CallPhoneUtils.call(this, getResources().getString(R.string.contact_phone));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled here. If the permission is granted it dials the same
        // contact_phone number; otherwise it asks the user to enable the call permission. All
        // other codes go to the superclass.
        switch (requestCode) {
            case 1:
                if (CommonUtil.isGrant(grantResults)){
                    CallPhoneUtils.callPhone(this,getResources().getString(R.string.contact_phone));
                }else {
                    T.showShort(mContext,"您需要开启拨打电话权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent can track this screen's sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
