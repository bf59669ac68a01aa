/*
 * Lets the user edit an existing book review made of text and an optional voice recording.
 * onCreate binds the views, fills them from the BookReview passed in the intent, wires the
 * keyboard, touch and click listeners, and checks for microphone permission. Two flags drive the
 * bottom panel: isSpeak picks the voice panel over the keyboard, and recordState marks a recording
 * in progress, which blocks both switching back to text and saving. keepMsg tells the server
 * whether to keep the review's earlier voice message. The header's right button checks the input
 * and sends the edit, then posts EditReviewEvent and closes on success.
 */
package com.beltetec.reader.newui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.BookReview;
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.bean.ReviewBookResult;
import com.beltetec.reader.newui.bean.event.EditReviewEvent;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.util.MediaPlayerUtil;
import com.beltetec.reader.newui.util.MediaRecorderUtil;
import com.beltetec.reader.newui.widget.SoftKeyBoardListener;
import com.beltetec.reader.newui.widget.VoiceView;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.widget.ObservableScrollView;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EditBookReviewActivity extends BaseActivity {
    @InjectView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.img_close)
    ImageView imgClose;
    @InjectView(R.id.voice_review)
    VoiceView voiceReview;
    @InjectView(R.id.et_review)
    EditText etReview;
    @InjectView(R.id.rl_speak)
    RelativeLayout rlSpeak;
    @InjectView(R.id.btn_speak)
    Button btnSpeak;
    @InjectView(R.id.ll_options)
    LinearLayout llOptions;
    @InjectView(R.id.ll_review_book)
    LinearLayout llReviewBook;
    @InjectView(R.id.tv_options)
    TextView tvOptions;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    @InjectView(R.id.tv_book_name)
    TextView tvBookName;
    @InjectView(R.id.tv_words)
    TextView tvWords;
    @InjectView(R.id.tv_is_end)
    TextView tvIsEnd;
    @InjectView(R.id.tv_category)
    TextView tvCategory;
    @InjectView(R.id.tv_tag1)
    TextView tvTag1;
    @InjectView(R.id.tv_tag2)
    TextView tvTag2;
    @InjectView(R.id.tv_tag3)
    TextView tvTag3;
    @InjectView(R.id.iv_cover)
    ImageView ivCover;
    @InjectView(R.id.sv_input)
    ObservableScrollView svInput;
    @InjectView(R.id.ll_speaking)
    LinearLayout llSpeaking;
    @InjectView(R.id.img_speaking)
    ImageView imgSpeaking;
    @InjectView(R.id.tv_speak_time)
    TextView tvSpeakTime;
    @InjectView(R.id.tv_speak)
    TextView tvSpeak;
    @InjectView(R.id.tv_tips)
    TextView tvTips;

    /**
     * True while the voice panel is chosen. Only setInputState writes it, and keyBoardHide reads
     * it to decide whether the bottom bar or the book summary stays visible.
     */
    private boolean isSpeak = false;
    /**
     * True from startRecord until stopRecord. While it is set, switching to text and saving are
     * both refused.
     */
    private boolean recordState = false;
    private BookReview bookReview = null;


    private int keepMsg=1;//默认保留修改前数据（1:保留，0：不保留）
    private AnimationDrawable animationDrawable = null;
    /**
     * Shared recorder instance. stopRecord and doHeadRightClick read its file path and duration,
     * so both see its latest recording.
     */
    private MediaRecorderUtil recorder = MediaRecorderUtil.getInstancce();


    /**
     * Intent extra key under which the caller must put the Serializable BookReview that initView
     * reads.
     */
    public static final String BOOKREVIEW = "Bookreview";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, so the layout is not
        // drawn under it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_review_book);
        // Must run after setContentView so the views exist, and before initView and the listener
        // setup, which use the bound fields.
        ButterKnife.inject(this);
        initView();
        clickEvent();
        scrollerListener();
        AppUtils.checkAudioPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1002 is handled here. When CommonUtil.isGrant reports the results as
        // not granted, a dialog offers a way to the settings.
        if (requestCode == 1002 && !CommonUtil.isGrant(grantResults)) {
            showTipsDialog();
        }
    }

    private void showTipsDialog() {
        TipsDialog dialog = new TipsDialog(this);
        dialog.show();
        dialog.setMsg("你需要打开麦克风权限才能使用发送语音功能！\n点击设置，进入权限，打开麦克风权限");
        dialog.setOkMsg("设置");
        dialog.setCancalMsg("取消");
        dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog tipsDialog) {
                // Opens this app's own details page in the system settings, where the microphone
                // permission can be switched on.
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, 100);
            }
        });
    }


    private void initView() {
        initPubliceView();
        initTitleBar("修改书评");
        setHeadRight("保存");
        // If the extra is missing, bookReview stays null and none of the views below are filled.
        bookReview = (BookReview) getIntent().getSerializableExtra(BOOKREVIEW);
        if (bookReview != null) {
            tvBookName.setText(bookReview.getBook_name());
            tvCategory.setText(bookReview.getSub_category());
            tvWords.setText(" | " + CommonUtil.getWords(bookReview.getWords()));
            tvIsEnd.setText(CommonUtil.getEndType("" + bookReview.getEnd_type()));
            ImageUtil.setImageUri(mContext, ivCover, bookReview.getCover());
            etReview.setText(bookReview.getContent());

            // A non-empty msg means the review already has a voice message. The player is shown
            // with its URL and duration, along with the close button that removes it.
            if (!StringUtils.isNullOrEmpty(bookReview.getMsg())) {
                voiceReview.setVisibility(View.VISIBLE);
                voiceReview.setDuration(bookReview.getMsg_time());
                voiceReview.setVoiceUrl(bookReview.getMsg());
                imgClose.setVisibility(View.VISIBLE);
                keepMsg=1;//默认保留修改前数据（1:保留，0：不保留）
            } else {
                voiceReview.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                keepMsg=0;
            }
            // Lists of 1, 2 or 3 tags set the tag views, and a longer list shows its first three.
            // An empty or null list hides all three.
            if (bookReview.getTags() != null && bookReview.getTags().size() > 0) {
                if (bookReview.getTags().size() >= 3) {
                    tvTag1.setText(((BookTag) bookReview.getTags().get(0)).getName());
                    tvTag2.setText(((BookTag) bookReview.getTags().get(1)).getName());
                    tvTag3.setText(((BookTag) bookReview.getTags().get(2)).getName());
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag3.setVisibility(View.VISIBLE);
                } else if (bookReview.getTags().size() == 2) {
                    tvTag1.setText(((BookTag) bookReview.getTags().get(0)).getName());
                    tvTag2.setText(((BookTag) bookReview.getTags().get(1)).getName());
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag3.setVisibility(View.GONE);
                } else if (bookReview.getTags().size() == 1) {
                    tvTag1.setText(((BookTag) bookReview.getTags().get(0)).getName());
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.GONE);
                    tvTag3.setVisibility(View.GONE);
                }
            } else {
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                tvTag3.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Lets the scroll view take focus before its children, and asks for focus on every touch, so
     * touching outside the text field can move focus off etReview. Returning false leaves the
     * touch free for scrolling.
     */
    @TargetApi(23)
    private void scrollerListener() {
        svInput.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        svInput.setFocusable(true);
        svInput.setFocusableInTouchMode(true);
        svInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    private void clickEvent() {
        // An open keyboard always means text mode: the options bar shows, the voice panel hides,
        // and the spacer collapses to 0. setInputState(false) still refuses the switch and shows a
        // tip while recording.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                llOptions.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                llReviewBook.setVisibility(View.GONE);
                rlSpeak.setVisibility(View.GONE);
                setViewBottonHeight(0);
                setInputState(false);
            }

            @Override
            public void keyBoardHide(int height) {
                if (isSpeak) {//点语音的情况下
                    rlBottom.setVisibility(View.VISIBLE);
                    llReviewBook.setVisibility(View.GONE);

                } else {
                    rlBottom.setVisibility(View.GONE);
                    llReviewBook.setVisibility(View.VISIBLE);
                }
            }
        });

        llOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the voice and text panels, passing the opposite of the current
                // mode.
                setInputState(!isSpeak);

            }
        });
        // One press and release run a cycle of three steps. A press while idle shows the prompt
        // overlay. The first release starts recording. The next release finds recordState true and
        // stops it. Trace: down shows the prompt, up starts, down does nothing, up stops.
        // Returning false lets the button handle the touch as well.
        btnSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!recordState) {
                        prepareRecord();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (recordState) {
                        stopRecord();
                    } else {
                        startRecord();
                    }
                }

                return false;
            }
        });
        // Removing the clip stops playback and sets keepMsg to 0, so a save drops the old message.
        // It then reopens the voice panel so a new clip can be recorded.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceReview.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                MediaPlayerUtil.getInstance().stopPlay();
                setInputState(true);
                keepMsg = 0;
            }
        });
        // Setting even an empty listener makes the panel clickable, so taps on it are consumed
        // instead of reaching the views underneath.
        rlSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    /**
     * The parameter shadows the field. The field is written only when the switch actually happens,
     * so a switch refused during recording leaves isSpeak true. Voice mode hides the keyboard and
     * sets the spacer to 257 dp, leaving room below the content for the panel.
     */
    private void setInputState(boolean isSpeak) {
        if (isSpeak) {
            this.isSpeak = isSpeak;
            tvOptions.setText("添加文字");
            CommonUtil.setDrawableLeft(mContext, R.drawable.icon_review_text, tvOptions);
            hideInput();
            rlBottom.setVisibility(View.VISIBLE);
            rlSpeak.setVisibility(View.VISIBLE);
            setViewBottonHeight(DensityUtil.dip2px(mContext, 257));

        } else {
            if (!recordState) {
                this.isSpeak = isSpeak;
                tvOptions.setText("添加语音");
                CommonUtil.setDrawableLeft(mContext, R.drawable.icon_voice_small, tvOptions);
                showInput();
                llOptions.setVisibility(View.VISIBLE);
                rlSpeak.setVisibility(View.GONE);
            }else {
                Tip.show("请先结束录制");
            }

        }
    }


    private void showInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etReview, 2);
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etReview.getWindowToken(), 0);
    }

    /**
     * Casts to RelativeLayout params, so viewBottom's parent in the layout has to be a
     * RelativeLayout.
     */
    private void setViewBottonHeight(int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewBottom.getLayoutParams();
        lp.height = height;
        viewBottom.setLayoutParams(lp);
    }

    @Override
    public void doHeadRightClick() {
        // Saving is refused during a recording, because the file and duration read below are not
        // final until stopRecord.
        if (recordState) {
            Tip.show("正在录音，请先结束录音");
            return;
        }
        File voiceFile = new File(recorder.getFilePath());
        int msgTime = recorder.getDuration();
        // With keepMsg at 1, or no clip visible, no new file is sent and msgTime is 0. Otherwise a
        // new clip needs a duration from 10 to 600 inclusive: 605 fails the first check and 8
        // fails the second. Text must have at least 10 characters only when no new file goes up,
        // so a review that keeps its old voice message still needs that much text.
        if (voiceReview.getVisibility() == View.GONE || keepMsg==1) {
            msgTime = 0;
            voiceFile = null;
        }
        if (voiceFile != null && msgTime > 600) {
            Tip.show("录音时长不能超过10分钟");
            return;
        }
        if (voiceFile != null && msgTime < 10) {
            Tip.show("录音时长不能小于10秒");
            return;
        }
        if (voiceFile == null && etReview.getText().toString().length() < 10) {
            Tip.show("书评内容至少10个字符以上");
            return;
        }

        showLoadingBar();
        // Sends the text and keepMsg along with the optional file and its duration. A status of 0
        // counts as success; any other status shows the server's msg.
        BookReviewRequestHelper.editReviewBook(mContext, bookReview.getReview_id(), voiceFile, msgTime, new IResponseCallBack<ReviewBookResult>() {
            @Override
            public void onResponse(ReviewBookResult response) {
                hideLoadingBar();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        Tip.show("修改成功");
                        // Posted before finish so that any subscriber can refresh the edited
                        // review.
                        EventBus.getDefault().post(new EditReviewEvent());
                        finish();
                    } else {
                        Tip.show(response.getMsg());
                    }
                } else {
                    Tip.show("修改失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                Tip.show("修改失败");
            }
        }, etReview.getText().toString(), keepMsg);

    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard and releases the recorder before the base class tears down the
        // activity.
        hideInput();
        recorder.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops playback and ends any recording in progress, so the clip is
        // kept and shown as though the user had stopped it.
        super.onPause();
        MediaPlayerUtil.getInstance().stopPlay();
        if (recordState) {
            stopRecord();
        }
    }

    /**
     * Only shows the overlay and prompt; recording starts on release, in startRecord.
     */
    private void prepareRecord() {
        tvSpeakTime.setText("松开开始录制");
        tvTips.setText("最长10分钟");
        imgSpeaking.setImageResource(R.drawable.icon_speaking_01);
        llSpeaking.setVisibility(View.VISIBLE);

    }

    private void startRecord() {
        // Without microphone permission the overlay from prepareRecord is hidden and recordState
        // stays false, so the next press starts the cycle over.
        if (!AppUtils.checkAudioPermission(this)) {
            llSpeaking.setVisibility(View.GONE);
            return;
        }
        recordState = true;
        // The text field cannot take focus while recording, so the keyboard cannot open and pull
        // the screen into text mode.
        etReview.setFocusable(false);
        etReview.setFocusableInTouchMode(false);
        tvTips.setText("点击按钮结束录音");
        recorder.startRecord();
        imgSpeaking.setImageResource(R.drawable.anim_speaking);
        // Any leftover animation from an earlier run is stopped before the new drawable is taken
        // from imgSpeaking.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // The cast assumes anim_speaking is an animation drawable.
        animationDrawable = (AnimationDrawable) imgSpeaking.getDrawable();
        animationDrawable.start();
        tvSpeak.setText("点击结束录音");
        // Each time value from the recorder updates the elapsed counter on the overlay.
        recorder.setRecordListener(new MediaRecorderUtil.RecordTimeListener() {
            @Override
            public void onRecord(int time) {
                tvSpeakTime.setText(time + "'");
            }
        });

    }

    /**
     * Points voiceReview at the new local file and sets keepMsg to 0, so this clip replaces the
     * old message on save. It also scrolls to the clip and brings back the book summary.
     */
    private void stopRecord() {
        recordState = false;
        etReview.setFocusable(true);
        etReview.setFocusableInTouchMode(true);
        recorder.stopRecord();
        voiceReview.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        voiceReview.setVoiceUrl(recorder.getFilePath());
        voiceReview.setDuration(recorder.getDuration());
        keepMsg = 0;
        Tip.show("录制语音时长:" + recorder.getDuration());
        svInput.fullScroll(View.FOCUS_DOWN);
        rlBottom.setVisibility(View.GONE);
        llReviewBook.setVisibility(View.VISIBLE);
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        llSpeaking.setVisibility(View.GONE);
        tvSpeak.setText("点击开始录制语音");

    }


}
