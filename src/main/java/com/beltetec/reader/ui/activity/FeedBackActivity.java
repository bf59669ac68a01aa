/*
 * Lets the user send feedback made of optional category tags plus free text. Views are bound, the
 * tag grid and the text watcher are set up, and then the presenter is given this activity as its
 * view and initialized. Tapping send joins the selected tag titles with the typed text and passes
 * a FeedBack to the presenter. The presenter reports back through the loading, connection-error,
 * sendSucceed and sendFail callbacks. The contact phone number is dialled from the tips label,
 * from the success dialog and after a granted permission request.
 */
package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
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

public class FeedBackActivity extends BaseActivity implements FeedBackPresenter.View {

      /*=================================================================================
     -       I N J E C T I O N
     ================================================================================*/

    @Inject
    FeedBackPresenter presenter;

    @InjectView(R.id.et_content)
    EditText etContent;

    @InjectView(R.id.tv_tips2)
    TextView tvTips2;

    @InjectView(R.id.tv_tips3)
    TextView tvTips3;

    @InjectView(R.id.btn_send)
    TextView btnSend;

    @InjectView(R.id.gv_feed_type)
    NoScrollGridView gvFeedType;

    QuickAdapter<FeedType> adapter;

    /**
     * One selectable tag in the grid; the selection flag lives on the item itself, so the
     * adapter's data list is the only record of which tags are chosen.
     */
    class FeedType {
        String title;
        boolean isSeleceted;

        public FeedType(String title){
            this.title = title;
            this.isSeleceted = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        injectViews();
        initPubliceView();
        initContent();
        presenter.setView(this);
        presenter.initialize();
        FontUtil.setTypeface(1, btnSend);
        FontUtil.setTypeface(2, etContent);
    }

    private void initContent() {
        super.initTitleBar("意见反馈");
        etContent.addTextChangedListener(watcher);
        initGridView();
        setFeedTypeData();
    }

    private void initGridView() {
        // Selected tags get white text on the filled shape and unselected ones get gray text on
        // the gray shape; every rebind repaints from the isSeleceted flag.
        adapter = new QuickAdapter<FeedType>(mContext, R.layout.item_review_tags_gv) {
            @Override
            protected void convert(BaseAdapterHelper helper, FeedType item) {
                helper.setText(R.id.tv_tag, item.title);
                if(item.isSeleceted){
                    helper.setTextColor(R.id.tv_tag, Constants.COLOR_WHITE);
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.btn_shape_14);
                }else {
                    helper.setTextColor(R.id.tv_tag, Constants.COLOR_TEXT_GRAY);
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.btn_shape_gray_big_radius);
                }
                LinearLayout llContent = helper.getView(R.id.ll_content);
                // Alignment cycles every three positions: position 4 gives 4 % 3 = 1, so it is
                // centered, and position 5 gives 2, so it is right-aligned.
                if(helper.getPosition() % 3 == 0){
                    llContent.setGravity(Gravity.LEFT);
                }else if(helper.getPosition() % 3 == 1){
                    llContent.setGravity(Gravity.CENTER);
                }else if(helper.getPosition() % 3 == 2){
                    llContent.setGravity(Gravity.RIGHT);
                }
            }
        };
        gvFeedType.setAdapter(adapter);
        gvFeedType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped item in place, so more than one tag can be selected;
                // notifyDataSetChanged redraws the grid with the new colors.
                adapter.getData().get(position).isSeleceted = !adapter.getData().get(position).isSeleceted;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fixed list of eight categories, all unselected at first; replaceAll swaps them into the
     * adapter that initGridView has already created, so that method must run first.
     */
    private void setFeedTypeData() {
        List<FeedType> list = new ArrayList<>();
        list.add(new FeedType("章节错乱"));
        list.add(new FeedType("内容报错"));
        list.add(new FeedType("账号问题"));
        list.add(new FeedType("阅读体验"));
        list.add(new FeedType("意见反馈"));
        list.add(new FeedType("签到"));
        list.add(new FeedType("充值问题"));
        list.add(new FeedType("其他问题"));
        adapter.replaceAll(list);
    }

    @OnClick(R.id.tv_tips3)
    public void phoneClick(){
        callPhone();

    }

    @OnClick(R.id.btn_send)
    public void sendFeedBack(){
        super.doHeadRightClick();
        // Tag text comes first; with "内容报错" and "签到" selected and "abc" typed, content is
        // "内容报错;签到;abc". Because of this, selecting a tag alone makes content non-empty and passes
        // the check below.
        String content = getFeedType() + etContent.getText().toString();
        if (StringUtils.isNullOrEmpty(content)) {
            T.showShort(FeedBackActivity.this, "反馈内容不能为空！");
        } else {
            FeedBack feedBack = new FeedBack();
            feedBack.setContent(content);
            presenter.sendFeedBack(feedBack);
        }
    }

    /**
     * Builds a string with each selected title followed by ";" in grid order; it returns "" when
     * nothing is selected.
     */
    private String getFeedType(){
        String str = "";
        for (FeedType feedType:adapter.getData()){
            if(feedType.isSeleceted){
                str += feedType.title + ";";
            }
        }
        return str;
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
    public void onReloadData(){
        super.onReloadData();
        sendFeedBack();
    }

    /*=================================================================================
-       V I E W    A C T I O N
================================================================================*/

    @Override
    public void sendSucceed() {
        // The dialog is shown before it is configured, so every setter below acts on a dialog that
        // is already visible.
        final TipsDialog dialog = new TipsDialog(FeedBackActivity.this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setImg(R.drawable.img_thanks_feedback);
        dialog.setMsg("十分感谢您的反馈\n(如果情况紧急，请拨打客服热线)");
        dialog.setCancalMsg("拨打电话");
        dialog.setOkMsg("关闭");
        dialog.getMsgView().setGravity(Gravity.CENTER_HORIZONTAL);
        // ok() closes the dialog and finishes the activity, while the listener's dismiss()
        // callback dials the contact number, matching the "拨打电话" button label.
        dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog dialog) {
                dialog.dismiss();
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

    /**
     * Reads the number from the contact_phone string resource each time; the permission result
     * below dials the same resource.
     */
    private void callPhone() {
        CallPhoneUtils.call(FeedBackActivity.this, getResources().getString(R.string.contact_phone));
    }

    //内容发生变化时触发
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (etContent.getText().toString().trim().length() >= 200) {
                Tip.show("反馈内容最多输入200个字符");
            }
        }

    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 marks the call permission: if it is granted the number is dialled,
            // otherwise a toast asks the user to enable it. Other codes go to the base class.
            case 1://call_phone
                if (CommonUtil.isGrant(grantResults)) {
                    CallPhoneUtils.callPhone(this, getResources().getString(R.string.contact_phone));
                } else {
                    T.showShort(mContext, "您需要开启拨打电话权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Analytics session tracking is paired here and in onPause with the activity's visible
        // lifetime.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
