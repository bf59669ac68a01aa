/*
 * Screen for writing and publishing a book review as text or as a recorded voice clip. onCreate
 * inflates the layout, binds views through the injector, fills the book card from the
 * ReviewBookInfo in the intent, wires listeners and checks microphone permission. Two flags drive
 * the UI: isSpeak decides whether the bottom area shows the voice panel or the book card once the
 * keyboard hides, and recordState, true only between startRecord and stopRecord, blocks switching
 * to text, publishing and a new prepare. A press on the speak button prepares, the release starts
 * recording, and the next release stops; the shared recorder's file path and duration then feed
 * the publish request.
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
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.bean.ReviewBookInfo;
import com.beltetec.reader.newui.bean.ReviewBookResult;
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
import com.beltetec.reader.util.FontUtil;

import java.io.File;

/**
 * 书评发布页
 */
public class ReviewBookActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass a serializable ReviewBookInfo; initView reads it
     * back with getSerializableExtra.
     */
    public static final String BOOKINFO = "BookInfo";

    /**
     * Every injected field is package-private because ReviewBookActivity$$ViewInjector assigns it
     * directly; each id must exist in activity_review_book or injection fails.
     */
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
    /**
     * Spacer at the bottom whose height setViewBottonHeight changes: 257dp while the voice panel
     * is up and 0 while the keyboard is up.
     */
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
     * Changed only inside setInputState; keyBoardHide reads it to pick between the voice strip and
     * the book card.
     */
    private boolean isSpeak = false;//是否以语音发帖
    /**
     * While true, setInputState(false) only shows a tip, doHeadRightClick refuses to publish, a
     * press on btnSpeak does not prepare again and onPause stops the recording.
     */
    private boolean recordState = false;//用来区别初始化状态和录制状态
    /**
     * Stays null when the intent carries no extra; initView fills the card only when it, its info
     * and its tag list are all non-null.
     */
    private ReviewBookInfo bookInfo = null;
    /**
     * Frame animation taken from imgSpeaking after startRecord sets anim_speaking; kept so
     * stopRecord or the next startRecord can stop it.
     */
    private AnimationDrawable animationDrawable = null;
    /**
     * Shared recorder instance; doHeadRightClick and stopRecord read its file path and duration
     * after a recording ends.
     */
    private MediaRecorderUtil recorder = MediaRecorderUtil.getInstancce();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom options bar
        // stays visible above it; it is set before the content view is applied.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_review_book);
        // Must follow setContentView because the injector looks ids up in the inflated layout, and
        // initView, clickEvent and scrollerListener all use the bound fields.
        ButterKnife.inject(this);
        initView();
        clickEvent();
        scrollerListener();
        // Checks microphone permission as soon as the screen opens; startRecord runs the same
        // check again and leaves recording off when it returns false.
        AppUtils.checkAudioPermission(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1002 is handled here; when CommonUtil.isGrant rejects the grant
        // results, the user is offered the settings page, and other codes go only to the
        // superclass.
        if (requestCode == 1002 && !CommonUtil.isGrant(grantResults)) {
            showTipsDialog();
        }
    }

    /**
     * The dialog is shown before its texts and listener are set; only the OK action is overridden,
     * and it leads to this app's page in system settings.
     */
    private void showTipsDialog() {
        TipsDialog dialog = new TipsDialog(this);
        dialog.show();
        dialog.setMsg("你需要打开麦克风权限才能使用发送语音功能！\n点击设置，进入权限，打开麦克风权限");
        dialog.setOkMsg("设置");
        dialog.setCancalMsg("取消");
        dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog dialog) {
                // A package: URI built from this app's package name makes the settings intent open
                // this app's details page, started with request code 100.
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 初始化页面属性
     */
    private void initView() {
        initPubliceView();
        initTitleBar("撰写书评");
        setHeadRight("发布");

        FontUtil.setTypeface(1,btnSpeak);
        FontUtil.setTypeface(2,etReview);

        // The whole card, cover and tags included, is filled only when all three parts are
        // present; otherwise the layout's defaults stay on screen.
        bookInfo = (ReviewBookInfo) getIntent().getSerializableExtra(BOOKINFO);
        if (bookInfo != null && bookInfo.getInfo() != null && bookInfo.getTags() != null) {
            tvBookName.setText(bookInfo.getInfo().getBook_name());
            tvCategory.setText(bookInfo.getInfo().getSub_category());
            // The leading " | " separates the word count from the category shown next to it.
            tvWords.setText(" | " + CommonUtil.getWords(bookInfo.getInfo().getWords()));
            tvIsEnd.setText(CommonUtil.getEndType("" + bookInfo.getInfo().getEnd_type()));
            ImageUtil.setImageUri(mContext, ivCover, bookInfo.getInfo().getCover());
            // A list of more than three tags shows its first three.
            if (bookInfo.getTags() != null && bookInfo.getTags().size() > 0) {
                // Tag views left without a name are set to GONE so they take no space; for
                // example, two tags fill tvTag1 and tvTag2 and hide tvTag3.
                if (bookInfo.getTags().size() >= 3) {
                    tvTag1.setText(bookInfo.getTags().get(0).getName());
                    tvTag2.setText(bookInfo.getTags().get(1).getName());
                    tvTag3.setText(bookInfo.getTags().get(2).getName());
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag3.setVisibility(View.VISIBLE);
                } else if (bookInfo.getTags().size() == 2) {
                    tvTag1.setText(bookInfo.getTags().get(0).getName());
                    tvTag2.setText(bookInfo.getTags().get(1).getName());
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.VISIBLE);
                    tvTag3.setVisibility(View.GONE);
                } else if (bookInfo.getTags().size() == 1) {
                    tvTag1.setText(bookInfo.getTags().get(0).getName());
                    tvTag1.setVisibility(View.VISIBLE);
                    tvTag2.setVisibility(View.GONE);
                    tvTag3.setVisibility(View.GONE);
                }
            } else {
                // An empty tag list hides all three tag views.
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                tvTag3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * svInput获取焦点的监听器
     */
    @TargetApi(23)
    private void scrollerListener() {
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus before etReview inside it, so
        // requestFocusFromTouch on each touch moves focus to the container.
        svInput.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        svInput.setFocusable(true);
        svInput.setFocusableInTouchMode(true);
        svInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // and its children still receive the event.
                return false;
            }
        });
    }

    /**
     * 各种控件的点击事件
     */
    private void clickEvent() {
        //监听软键盘
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Keyboard up means text entry: options bar and bottom strip shown, book card and
                // voice panel hidden, spacer collapsed to 0 because the resized window already
                // makes room.
                llOptions.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                llReviewBook.setVisibility(View.GONE);
                rlSpeak.setVisibility(View.GONE);
                setViewBottonHeight(0);//软键盘迁出时需要注意底部的高度-
                // While recordState is true this only shows the finish-recording tip and isSpeak
                // keeps its value.
                setInputState(false);
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘关闭，显示底部语音按钮
                if (isSpeak) {
                    // Voice mode keeps the bottom strip with its voice panel; text mode swaps the
                    // strip for the book card.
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
                // Toggles the mode: from voice it asks for text, which is refused while recording,
                // and from text it switches to voice.
                setInputState(!isSpeak);
            }
        });

        // One recording takes three steps: a press with recordState false shows the prepare
        // overlay, the release after it starts recording, and while recording a press does nothing
        // and the release stops it.
        btnSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //设置触摸监听
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    if (!recordState) {
                        prepareRecord();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {//松开
                    if (recordState) {
                        stopRecord();
                    } else {
                        startRecord();
                    }
                }
                // Returning false lets the Button run its own press handling as well.
                return false;
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding voiceReview is what doHeadRightClick checks to send no clip, so this
                // removes the recording from the post, then returns to voice mode and stops any
                // playback.
                voiceReview.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                setInputState(true);
                MediaPlayerUtil.getInstance().stopPlay();

            }
        });
        //这里加上点击事件，为了当录制语音按钮下拉的时候，点击语音按钮不进行任何操作
        rlSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 根据isSpeak改变图标和状态
     * 并且设置底部占位view的高度
     */
    private void setInputState(boolean bool) {
        // The voice branch always applies: keyboard hidden, voice panel shown and the spacer set
        // to 257dp converted to pixels by DensityUtil.dip2px.
        if (bool) {
            isSpeak = bool;
            tvOptions.setText("添加文字");
            CommonUtil.setDrawableLeft(mContext, R.drawable.icon_review_text, tvOptions);
            hideInput();
            rlBottom.setVisibility(View.VISIBLE);
            rlSpeak.setVisibility(View.VISIBLE);
            setViewBottonHeight(DensityUtil.dip2px(mContext, 257));
        } else {
            //recordState==false的时候才能改变事件
            if (!recordState) {
                isSpeak = bool;
                tvOptions.setText("添加语音");
                CommonUtil.setDrawableLeft(mContext, R.drawable.icon_voice_small, tvOptions);
                showInput();
                // rlBottom is left as it is here; keyBoardShow and keyBoardHide set it once the
                // keyboard changes state.
                llOptions.setVisibility(View.VISIBLE);
                rlSpeak.setVisibility(View.GONE);
            }else{
                Tip.show("请先结束录制");
            }
        }
    }

    /**
     * 展示软键盘
     */
    private void showInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even without an explicit request from the user, and it
        // stays open until it is hidden explicitly.
        imm.showSoftInput(etReview, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses etReview's window token, so the keyboard is hidden for this screen's window
        // whichever view has focus.
        imm.hideSoftInputFromWindow(etReview.getWindowToken(), 0);
    }

    /**
     * 设置底部占位view的高度
     */
    private void setViewBottonHeight(int height) {
        // The cast requires viewBottom's parent to be a RelativeLayout; setLayoutParams applies
        // the new height and requests a new layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewBottom.getLayoutParams();
        lp.height = height;
        viewBottom.setLayoutParams(lp);
    }


    /**
     * 发布书评
     * 发布语音or文字
     * 1.录音的话不能大于10分钟或者少于10s
     * 2.文字的话不能少于十个字
     */
    @Override
    public void doHeadRightClick() {
        // Publishing is refused while recording, so the recorder's file is never read
        // mid-recording.
        if (recordState) {
            Tip.show("正在录音，请先结束录音");
        } else {
            hideInput();
            // A hidden voiceReview means no clip is attached, never recorded or removed with
            // imgClose, so file and duration are cleared and the post is checked as text only.
            File voiceFile = new File(recorder.getFilePath());
            int msgTime = recorder.getDuration();
            if (voiceReview.getVisibility() == View.GONE) {
                voiceFile = null;
                msgTime = 0;
            }
            // The 600 and 10 bounds match the ten-minute and ten-second messages; for example, a
            // duration of 605 or 9 is rejected and 10 is accepted.
            if (voiceFile != null && msgTime > 600) {
                Tip.show("录音时长不能超过10分钟");
            } else if (voiceFile != null && msgTime < 10) {
                Tip.show("录音时长不能小于10秒");
            } else if (voiceFile == null && etReview.getText().toString().length() < 10) {
                Tip.show("书评内容至少10个字符以上");
            } else {
                showLoadingBar();
                // Sends book id, optional clip and its duration, existing tag ids, new tag names
                // and the text; both callback paths hide the loading bar before reporting.
                BookReviewRequestHelper.reviewBook(mContext, bookInfo.getInfo().getBook_id(),
                        voiceFile, msgTime, new IResponseCallBack<ReviewBookResult>() {
                            @Override
                            public void onResponse(ReviewBookResult response) {
                                hideLoadingBar();
                                if (response != null) {
                                    // Status 0 means success and opens the new review; any other
                                    // status shows the message returned in the response.
                                    if (response.getStatus() == 0) {
                                        Tip.show("发布成功");
                                        finishReview(response.getReview_id());
                                    } else {
                                        Tip.show(response.getMsg());
                                    }
                                } else {
                                    Tip.show("发布失败");
                                }
                            }

                            @Override
                            public void onErrorResponse(DataError error) {
                                hideLoadingBar();
                                Tip.show("发布失败");
                            }
                        }, getTags(), getNewTags(), etReview.getText().toString());
            }
        }

    }

    /**
     * 已有tid不为零的tag
     * 组装成用“，”号分割的tag
     */
    private String getTags() {
        // Joins the tids of tags that already have one; for example, tids 12, 0 and 7 build
        // ",12,7", and dropping the leading comma gives "12,7", while no match gives "".
        StringBuilder tags = new StringBuilder();
        for (BookTag tag : bookInfo.getTags()) {
            if (tag.getTid() != 0) {
                tags.append("," + tag.getTid());
            }
        }
        //若tags长度大于1，则需要去除首部的逗号
        return tags.length() > 1 ? tags.substring(1).toString() : "";
    }

    /**
     * 新的tag名称
     * 组装成用“，”号分割的tag
     */
    private String getNewTags() {
        // Tags with tid 0 are sent by name; for example, A with tid 0 and B with tid 3 give "A",
        // and a single new tag with an empty name builds "," and returns "".
        StringBuilder tags = new StringBuilder();
        for (BookTag tag : bookInfo.getTags()) {
            if (tag.getTid() == 0) {
                tags.append("," + tag.getName());
            }
        }
        //若tags长度大于1，则需要去除首部的逗号
        return tags.length() > 1 ? tags.substring(1).toString() : "";
    }

    /**
     * 结束书评发帖
     * 跳转到帖子详情页面，并移除其他相关页面
     */
    private void finishReview(int reviewId) {
        // The detail page is started first, then each earlier screen of the review flow that is
        // still registered in its static activity field is finished, and last this one.
        startActivity(BookReviewDetailActivity.getLaunchIntent(mContext, reviewId));
        if (ReviewSelectBooksActvity.activity != null) {
            ReviewSelectBooksActvity.activity.finish();
        }
        if (ReviewSearchBooksActivity.activity != null) {
            ReviewSearchBooksActivity.activity.finish();
        }
        if (ReviewSelectTagsActivity.activity != null) {
            ReviewSelectTagsActivity.activity.finish();
        }
        finish();
    }

    //每次退出activity需要停止录音
    @Override
    protected void onDestroy() {
        // The keyboard is hidden while etReview is still attached, and the shared recorder gets
        // its onDestory call before the activity goes.
        hideInput();
        recorder.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing clip; a recording still running is ended through stopRecord, so its
        // clip and views are in the stopped state when the user returns.
        voiceReview.stop();
        if (recordState) {
            stopRecord();
        }
    }

    /**
     * 准备录音
     * 1.显示录音浮窗，提示松开开始录制
     */
    private void prepareRecord() {
        // Shows only the overlay with its first frame; nothing is recorded until the release calls
        // startRecord.
        tvSpeakTime.setText("松开开始录制");
        tvTips.setText("最长10分钟");
        imgSpeaking.setImageResource(R.drawable.icon_speaking_01);
        llSpeaking.setVisibility(View.VISIBLE);
    }


    /**
     * 开始录音
     */
    private void startRecord() {
        // Without permission the overlay is hidden and recordState stays false, so the next press
        // prepares again.
        if(!AppUtils.checkAudioPermission(this)){
            llSpeaking.setVisibility(View.GONE);
        }else{
            recordState = true;
            // etReview cannot take focus while recording; stopRecord restores both flags.
            etReview.setFocusable(false);
            etReview.setFocusableInTouchMode(false);
            tvTips.setText("点击按钮结束录音");
            recorder.startRecord();
            imgSpeaking.setImageResource(R.drawable.anim_speaking);
            // Any animation left from a previous recording is stopped first so only the new one
            // runs.
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable = null;
            }
            // The cast relies on anim_speaking, set just above, being an AnimationDrawable.
            animationDrawable = (AnimationDrawable) imgSpeaking.getDrawable();
            animationDrawable.start();
            tvSpeak.setText("点击结束录音");

            // Receives the elapsed time on each tick; at 600 it stops the recording itself, so a
            // recording ends at ten minutes without a second release, e.g. 600 is shown as 600'
            // and then stopped.
            recorder.setRecordListener(new MediaRecorderUtil.RecordTimeListener() {
                @Override
                public void onRecord(int time) {
                    tvSpeakTime.setText(time + "'");
                    if (time >= 600) {
                        stopRecord();
                        Tip.show("最多录制10分钟");
                    }
                }
            });

        }

    }

    /**
     * 结束录音
     * 1.停止录音，隐藏录音浮窗
     * 2.展示语音播放view和关闭按钮
     * 3.隐藏底部录音区域，显示书籍信息
     * 4.文本框恢复可编辑
     */
    private void stopRecord() {
        // recordState is cleared first so that text input and publishing work again right away.
        recordState = false;
        etReview.setFocusable(true);
        etReview.setFocusableInTouchMode(true);
        // Recording is stopped before the path and duration are read, so voiceReview gets the
        // finished clip's values.
        recorder.stopRecord();
        voiceReview.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        voiceReview.setVoiceUrl(recorder.getFilePath());
        voiceReview.setDuration(recorder.getDuration());
        Tip.show("录制语音时长:" + recorder.getDuration());

        // Scrolls to the bottom so the voice clip shown just above is in view.
        svInput.fullScroll(View.FOCUS_DOWN);
        // The bottom area goes back to the book card, as keyBoardHide does in text mode.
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
