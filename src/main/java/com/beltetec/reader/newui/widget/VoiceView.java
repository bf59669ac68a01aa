/*
 * A tappable voice bar that inflates a player icon, an animated wave image and a duration label,
 * and starts or stops playback of voiceUrl through MediaPlayerUtil on each click. isPlay holds the
 * playback state. Every change to the icons goes through handler messages: 1 stops the animation,
 * 2 starts it and 3 shows a failure tip. This lets the completion callback's UI work run on the
 * handler's thread. Callers must call setVoiceUrl before a tap does anything.
 */
package com.beltetec.reader.newui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.util.MediaPlayerUtil;

public class VoiceView extends RelativeLayout {

    private ImageView imgPlayer;
    private ImageView imgPlayerAnim;
    private TextView tvDuration;

    private String voiceUrl;
    private int duration;
    private MediaPlayerUtil mPlayer = null;
    /**
     * True from a successful startPlay until stop() or the completion callback runs. The click
     * listener reads it to choose between stop and play.
     */
    private boolean isPlay = false;

    private AnimationDrawable animationDrawable = null;

    private MediaPlayerUtil.PlayListener listener = new MediaPlayerUtil.PlayListener() {
        @Override
        public void onPlayCompleteListener() {
            handler.sendEmptyMessage(1);
            isPlay = false;
        }
    };
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the view. Codes
     * 1, 2 and 3 are the only ones it handles.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                stopAnim();
            } else if (msg.what == 2) {
                startAnim();
            } else if (msg.what == 3) {
                Tip.show("播放失败");
            }
        }
    };


    public VoiceView(Context context) {
        super(context);
        initView(context);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_voice_layout, this, true);

        imgPlayer = (ImageView) findViewById(R.id.img_player);
        imgPlayerAnim = (ImageView) findViewById(R.id.img_player_anim);
        tvDuration = (TextView) findViewById(R.id.tv_duration);


        mPlayer = MediaPlayerUtil.getInstance();

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isPlay) {
                    stop();
                } else {
                    play();
                }
            }

        });

        //动态设置padding
        setPadding(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), 0);

        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // Shows the number followed by an apostrophe; for example, 12 becomes 12'.
        tvDuration.setText(duration + "'");
    }

    public void play() {
        // A null or empty URL makes a tap do nothing: no message is sent and isPlay stays false.
        if (voiceUrl == null || voiceUrl.isEmpty()) {
            return;
        }
        try {
            mPlayer.startPlay(voiceUrl, listener);
            // The animation starts only if startPlay returns without throwing. On an exception,
            // isPlay is reset and message 3 shows the failure tip instead.
            handler.sendEmptyMessage(2);
            isPlay = true;
        } catch (Exception e) {
            isPlay = false;
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
    }

    public void stop() {
        mPlayer.stopPlay();
        handler.sendEmptyMessage(1);
        isPlay = false;
    }

    private void startAnim() {
        // Stops the running animation first, so a restart never leaves an old drawable animating.
        if (animationDrawable != null) {
            stopAnim();
        }

        imgPlayerAnim.setImageResource(R.drawable.voice_play_anim);
        imgPlayer.setImageResource(R.drawable.btn_pause);
        // This cast only works while voice_play_anim is an animation-list drawable; any other
        // drawable type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) imgPlayerAnim.getDrawable();
        animationDrawable.start();
    }

    private void stopAnim() {
        imgPlayer.setImageResource(R.drawable.btn_resume);
        // Returns to the resume icon and one still frame, then drops the drawable so the next
        // startAnim starts fresh.
        imgPlayerAnim.setImageResource(R.drawable.img_voice_play04);
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

}
