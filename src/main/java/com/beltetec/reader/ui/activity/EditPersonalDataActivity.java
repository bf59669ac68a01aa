/*
 * Shows the signed-in user's profile and lets them change avatar, sex and nickname.
 * EditPersonalDataPresenter loads the user and calls back into showUserData, and it carries the
 * sex and nickname updates, answering through updateSexSucceed and updateUsernameSucceed. An
 * avatar change runs through a permission check, the media picker with cropping, onActivityResult
 * and then a direct upload through UserRequestHelper. The sex and nickname edits use DialogPlus
 * dialogs whose clicks come to the sexSelectListener and clickListener fields. Each successful
 * change sends the same broadcast action so other screens can refresh.
 */
package com.beltetec.reader.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selvobex.reader.core.utils.Tip;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qz.reader.R;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.newui.bean.Avator;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.presenter.user.EditPersonalDataPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FileUtils;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class EditPersonalDataActivity extends BaseActivity implements EditPersonalDataPresenter.View {

    /**
     * Request code that ties MediaPickerActivity.open in selectPicture to the REQUEST_MEDIA case
     * in onActivityResult.
     */
    private static final int REQUEST_MEDIA = 2;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.civ_head)
    CircleImageView civHead;

    @InjectView(R.id.tv_name)
    TextView tvName;
    /**
     * Not injected; it is set only in onEditNicknameClicked, so clickListener can read it only
     * after that dialog has been built.
     */
    EditText etNickname;

    @InjectView(R.id.tv_sex)
    TextView tvSex;

    @InjectView(R.id.tv_vip_duedate)
    TextView tvVipDuedate;


    @InjectView(R.id.tv_headimg)
    TextView tvHeadImg;

    @InjectView(R.id.tv_nickname)
    TextView tvNickname;

    @InjectView(R.id.tv_sex_key)
    TextView tvSexKey;

    @InjectView(R.id.tv_vip_duedate_key)
    TextView tvVipDuedateKey;


    @Inject
    EditPersonalDataPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before injectViews so the ids can be found. injectViews must
        // come before initContent and the FontUtil calls, which use the bound fields. setView must
        // come before initialize so that presenter callbacks such as showUserData have a view.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_psinfo);
        initPubliceView();
        injectViews();
        initContent();
        presenter.setView(this);
        presenter.initialize();
        // The title and key labels get typeface code 1 and the value fields code 2.
        FontUtil.setTypeface(1, tvTitle, tvHeadImg, tvNickname, tvSexKey, tvVipDuedateKey);
        FontUtil.setTypeface(2, tvName, tvSex, tvVipDuedate);
    }

    private void initContent() {
        tvTitle.setText("个人信息");
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View view) {
        this.finish();
    }

    /**
     * Returns a new list holding only a UserUIModule, the module for this screen's dependency
     * injection.
     */
    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }

    @Override
    public void hideLoading() {
        hideLoadingBar();
    }

    @Override
    public void showLoading() {
        showLoadingBar();
    }

    @Override
    public void showConnectionErrorMessage() {
        T.showShort(this, this.getResources().getString(R.string.connection_error));
    }

    @Override
    public void showEmptyCase() {

    }

    /**
     * Sex "0" shows as male, and any other value as female. The due date is read as seconds and
     * turned into milliseconds. If it does not parse, time stays 0 and the page shows 0 days.
     * Whole days are truncated, so a due date 2.5 days ahead shows 2.
     */
    @Override
    public void showUserData(User user) {
        StringUtils.setNickname(tvName, user.getUser_name());
        if(user.getSex().equals("0")){
            tvSex.setText("男");
        }else {
            tvSex.setText("女");
        }
        //设置头像
        CommonUtil.setUserAvatar(mContext, civHead);
        //处理时间
        long time = 0;
        try {
            time = Long.parseLong(user.getDuedate()) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long day = 0;
        // A due date already past keeps day at 0 instead of going negative.
        if (time > System.currentTimeMillis())
            day = (time - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
        tvVipDuedate.setText("剩余天数：" + day + "天");
    }


    /**
     * From Android 6.0 on, both storage and camera permission are needed before picking. A missing
     * permission triggers a request, and onRequestPermissionsResult picks up again under code
     * 1002.
     */
    @OnClick(R.id.rl_edit_head)
    void onEditEditHeadClicked(View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                //已开启权限
                selectPicture();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 1002);
            }
        } else {
            //系统低于6.0直接执行
            selectPicture();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1002 from onEditEditHeadClicked is handled; CommonUtil.isGrant decides whether
        // the results count as granted.
        if (requestCode == 1002) {
            if (CommonUtil.isGrant(grantResults)) {
                // 1 请求权限成功
               selectPicture();
            } else {
                // 2 请求权限失败
                Toast.makeText(mContext, "请打开照相机权限才能设置头像", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks the picker to crop to a fixed aspect ratio and write the crop into the file from
     * FileUtils.getHeadImgFile. When that file is null, the picker is not opened and a tip about
     * storage permission is shown.
     */
    private void selectPicture() {
        File outputImage = FileUtils.getHeadImgFile();
        if (outputImage != null) {
            MediaOptions.Builder builder = new MediaOptions.Builder();
            MediaOptions options = builder.setIsCropped(true)
                    .setFixAspectRatio(true)
                    .setCroppedFile(outputImage)
                    .build();
            MediaPickerActivity.open(this, REQUEST_MEDIA, options);
        }else {
            Tip.show("需要存储权限才能上传头像");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_MEDIA:
                // Only the first selected item's cropped path is uploaded; a cancelled pick does
                // nothing.
                if (resultCode == Activity.RESULT_OK) {
                    List<MediaItem> mSelected = MediaPickerActivity.getMediaItemSelected(data);

                    MediaItem item = mSelected.get(0);

                    String path = item.getPathCropped(this);
                    uploadAvatar(path);

                }
                break;
        }
    }

    /**
     * A path with no file behind it is rejected before the loading bar shows. Every callback
     * branch hides the loading bar again.
     */
    private void uploadAvatar(String path) {
        File newfile = new File(path);
        if (!newfile.exists()) {
            Tip.show("上传失败");
            return;
        }
        showLoading();
        UserRequestHelper.saveAvatar(mContext, newfile, new IResponseCallBack<Avator>() {
            @Override
            public void onResponse(Avator response) {
                hideLoading();
                if (response != null) {
                    // A status of 0 marks success. The new avatar address is saved through the
                    // presenter and loaded into civHead, and the change is broadcast. Any other
                    // status shows the server's message.
                    if (response.getStatus() == 0) {
                        presenter.saveHeadImg(response.getAvatar());
                        ImageUtil.setImageUri(mContext, civHead, response.getAvatar());
                        Intent mIntent = new Intent("用户修改");
                        sendBroadcast(mIntent);
                    } else {
                        Tip.show(response.getMsg());
                    }
                } else {
                    Tip.show("上传失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoading();
                Tip.show("上传失败");
            }
        });
    }

    /**
     * Each of the four boy views selects rl_boy and each of the four girl views selects rl_girl,
     * so a tap anywhere on a choice selects it. btn_confirm commits the choice.
     */
    OnClickListener sexSelectListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.tv_boy:
                case R.id.rl_boy:
                case R.id.iv_boy_bg:
                case R.id.iv_boy:
                    sexSelect(view, R.id.rl_boy);
                    break;
                case R.id.rl_girl:
                case R.id.iv_girl_bg:
                case R.id.iv_girl:
                case R.id.tv_girl:
                    sexSelect(view, R.id.rl_girl);
                    break;
                case R.id.btn_confirm:
                    sexConfirm(dialog, view);
                    break;
            }
        }
    };

    /**
     * The header and body are inflated fresh on each click. Their clicks go to sexSelectListener,
     * and the header is passed to DialogUtils.showDelDialog.
     */
    @OnClick(R.id.rl_edit_sex)
    void onEditSexClicked(View view) {
        View header = getLayoutInflater().inflate(R.layout.dialog_sex_select_header,null);
        TextView tvTitle = (TextView) header.findViewById(R.id.tv_title);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_sex_select_body,null);
        TextView tvBoy = (TextView) dialog.findViewById(R.id.tv_boy);
        TextView tvGirl = (TextView) dialog.findViewById(R.id.tv_girl);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);

        com.orhanobut.dialogplus.Holder holder = new ViewHolder(dialog);

        FontUtil.setTypeface(1,tvTitle,tvBoy,tvGirl,btnConfirm);

        DialogUtils.showDelDialog(this, holder, sexSelectListener, DialogPlus.Gravity.CENTER,header);
    }

    /**
     * The choice is kept only in view state. The visibility of iv_boy_bg, looked up from the
     * dialog's root view, is what sexConfirm later reads. For id rl_boy the boy side is
     * highlighted, and for any other id the girl side is.
     */
    private void sexSelect(View view, int id) {
        View rootView = view.getRootView();
        View iv_boy_bg = rootView.findViewById(R.id.iv_boy_bg);
        ImageView iv_boy = (ImageView) rootView.findViewById(R.id.iv_boy);
        TextView tv_boy = (TextView) rootView.findViewById(R.id.tv_boy);

        View iv_girl_bg = rootView.findViewById(R.id.iv_girl_bg);
        ImageView iv_girl = (ImageView) rootView.findViewById(R.id.iv_girl);
        TextView tv_girl = (TextView) rootView.findViewById(R.id.tv_girl);

        iv_boy_bg.setVisibility(R.id.rl_boy == id ? View.VISIBLE : View.INVISIBLE);
        iv_boy.setImageResource(R.id.rl_boy == id ? R.drawable.boy_selected : R.drawable.boy_normal);
        tv_boy.setTextColor(R.id.rl_boy == id ? Color.WHITE : Color.BLACK);

        iv_girl_bg.setVisibility(R.id.rl_boy != id ? View.VISIBLE : View.INVISIBLE);
        iv_girl.setImageResource(R.id.rl_boy == id ? R.drawable.girl_normal : R.drawable.girl_selected);
        tv_girl.setTextColor(R.id.rl_girl == id ? Color.WHITE : Color.BLACK);
    }

    /**
     * A visible boy background means male ("0"), and otherwise female ("1"). The label changes at
     * once, before the presenter reports success.
     */
    private void sexConfirm(DialogPlus dialog, View view) {
        View iv_boy_bg = view.getRootView().findViewById(R.id.iv_boy_bg);
        tvSex.setText(iv_boy_bg.getVisibility() == View.VISIBLE ? "男" : "女");
        presenter.updateSex(iv_boy_bg.getVisibility() == View.VISIBLE ? "0" : "1");
        dialog.dismiss();
    }

    @Override
    public void updateSexSucceed() {
        T.showShort(this, "性别修改成功！");
        // The avatar is reset to the resource from CommonUtil.getHeadResId only when there is no
        // stored user or it has no head image. An uploaded avatar is left as is.
        if (CommonUtil.getUser(mContext) == null || (StringUtils.isNullOrEmpty(CommonUtil.getUser(mContext).getHead_img())))
            civHead.setImageResource(CommonUtil.getHeadResId(mContext));
        Intent mIntent = new Intent("用户修改");
        sendBroadcast(mIntent);
    }

    @OnClick(R.id.rl_edit_nickname)
    void onEditNicknameClicked(View view) {
        View header = getLayoutInflater().inflate(R.layout.dialog_header,null);
        TextView title = (TextView)header.findViewById(R.id.tv_title);
        title.setText("昵称");
        View dialog = getLayoutInflater().inflate(R.layout.dialog_edit_nickname,null);
         // Stored in the field so that clickListener's save can read the text after this method
         // returns.
         etNickname = (EditText)dialog.findViewById(R.id.et_nickname);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_save);

        FontUtil.setTypeface(1,title,btnSave);
        FontUtil.setTypeface(2,etNickname);

        // Caps the nickname at 14 characters. When the text goes over, the characters over the
        // limit before the cursor are removed and the cursor is restored.
        etNickname.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = etNickname.getSelectionStart();
                editEnd = etNickname.getSelectionEnd();
                if (temp.length() > 14) {
                    Toast.makeText(EditPersonalDataActivity.this,
                            "你输入的字数已经超出了限制！", Toast.LENGTH_SHORT)
                            .show();
                    // Example: 16 characters with the cursor at 16 gives excess 2 and
                    // tempSelection 14, which removes characters 14 and 15. With the cursor at 1,
                    // 1 is less than 2, so the cut also starts at 14.
                    int excess = temp.length() - 14;
                    // s.delete runs this watcher again, which rewrites editStart, so the cut is
                    // kept in locals. A cursor too near the start cuts from the end instead.
                    int tempSelection = editStart >= excess ? editStart - excess : 14;
                    s.delete(tempSelection, tempSelection + excess);
                    etNickname.setText(s);
                    etNickname.setSelection(tempSelection);
                }
            }
        });

        // The current name is filled in after the watcher is added, so an overlong stored name is
        // cut as well.
        StringUtils.setNickname(etNickname, presenter.getUserName());
        com.orhanobut.dialogplus.Holder holder = new ViewHolder(dialog);
        DialogUtils.showDelDialog(this, holder, clickListener, DialogPlus.Gravity.CENTER,header);
    }

    /**
     * Only btn_save is handled. tvName shows the new name before the presenter confirms, and
     * updateUsernameSucceed reports the result.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.btn_save:
                    String username = etNickname.getText().toString();
                    tvName.setText(username);
                    presenter.updateNickname(username);
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void updateUsernameSucceed() {
        T.showShort(this, "昵称修改成功！");
        Intent mIntent = new Intent("用户修改");
        sendBroadcast(mIntent);
    }

    /**
     * Tells Umeng analytics the page was shown; onPause makes the matching call.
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
