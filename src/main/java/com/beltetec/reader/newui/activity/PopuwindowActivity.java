/*
 * Opens a centred popup holding an edit box when either the image or the button is clicked. Each
 * click inflates a fresh popup sized to 90 percent of the screen width measured in onCreate. The
 * popup dims the activity window while it is shown and restores full opacity when it is dismissed.
 */
package com.beltetec.reader.newui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;

public class PopuwindowActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.img_scrcen)
    ImageView ImgScreen;

    @InjectView(R.id.btn_scenc)
    TextView BtnScreens;

    private View mEditView;

    private int mScreenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popuwindow);
        ButterKnife.inject(this);
        ImgScreen.setOnClickListener(this);
        BtnScreens.setOnClickListener(this);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onClick(View v) {
        showEditView();
    }


    private void showEditView() {

        //弹窗视图
        View view = LayoutInflater.from(this).inflate(R.layout.fragement_popu, null);
        // Example: on a 1080-pixel-wide screen the popup is 972 pixels wide; the cast truncates
        // any fraction.
        final int mpopowidth = (int) (mScreenWidth * 0.9);
        final PopupWindow popupWindow = new PopupWindow(view, mpopowidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText mCoutent = (EditText) view.findViewById(R.id.edit_content);

        // This looks up the button inside the popup's own layout, not the activity's field with
        // the same id, and it closes the popup.
        view.findViewById(R.id.btn_scenc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        //透明背景
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        //设置当软键盘弹出时县转到让获得焦点的视图PopUpWindow就不会被顶上去
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Dims the whole activity window to 80 percent opacity; the dismiss listener below puts it
        // back to 1.0 however the popup closes.
        params.alpha = 0.8f;
        window.setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
        //设置动画
        popupWindow.setAnimationStyle(R.style.anim_edit_dialog);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
