/*
 * Builds and drives the reading menu overlay. init inflates a top bar, a bottom bar and a side
 * feedback button, adds them to the ReaderEngine container, starts them hidden and wires the
 * controls. The bottom bar swaps between a chapter-progress strip, a settings sheet held by
 * SettingHolder and a font list held by FontTypeHolder. Chapter moves use ChapterCache.CACHE: a
 * chapter is opened directly when ChapterSaveManager has it cached, otherwise its 1-based index
 * goes to the engine's read-state listener. Preferences live in SPUtils keys and are reapplied
 * when the panel is built and shown.
 */
package com.selvobex.reader.core.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.finals.LineSpaceDefine;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.TypefaceDefine;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.SharedPreTool;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.activity.BookDirsActivity;
import com.beltetec.reader.newui.activity.ReviewSelectTagsActivity;
import com.beltetec.reader.newui.widget.SwitchView;
import com.beltetec.reader.ui.activity.BookCommentActivity;
import com.beltetec.reader.ui.activity.FeedBackActivity;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.ui.activity.Navigator;

/*
 * 阅读菜单面板（顶部、底部和反馈视图）
 */
public class PanelParentView extends AbstractPanel implements View.OnClickListener {
    /**
     * 顶部view
     */
    private View topView;

    /**
     * 底部view
     */
    private View bottomView;

    /**
     * 反馈view
     */
    private View feedbackView;

    /**
     * These are the top-bar icons. img_unread_msg is a badge that the map button hides once the
     * map panel actually opens.
     */
    private ImageView img_back;//返回
    private ImageView iv_download;//缓存
    private ImageView iv_map;//地图
    private ImageView img_unread_msg;
    private ImageView iv_marker;//书签
    private ImageView iv_share;//分享
    private ImageView iv_review;//书评
    private ImageView iv_comment;//评论
    private ImageView img_feedback;//反馈
    private TextView tv_directory;//目录
    /**
     * In the bottom bar, ll_progress, ll_setting and ll_font_select are shown one at a time by
     * onClick, reSetView and the font holder's buttons. The remaining containers only get theme
     * colours in initBgTheme.
     */
    private LinearLayout ll_progress;
    private LinearLayout ll_setting;//设置
    private LinearLayout ll_progress_chapter;//章节进度
    private LinearLayout ll_progress_content;
    private LinearLayout ll_bottom;
    private LinearLayout ll_font_select;//字体选择
    private TextView tv_toggle_night_day;//夜间
    private TextView tv_setting;//设置
    private View bottom_line,view_line;
    private int uid;

    /**
     * Both holders are created in init before anything reads their fields. initBgTheme, setBright,
     * updateFontType and the holders' own init methods dereference them, so they must be assigned
     * before those run.
     */
    FontTypeHolder fontTypeHolder;
    SettingHolder settingHolder;
    /**
     * This spacer in topView is given the status bar's height in init and is recoloured with the
     * theme.
     */
    private View viewStatusBar;//状态栏

    String[] itemName = {"错字漏字", "内容排版混乱", "章节顺序错乱", "章节缺失或重复", "更新延迟或断更"};

    /**
     * All setup happens in the constructor. The ReaderEngine singleton must already have its
     * container and activity, and BootStrap.context must be set, when a panel is created.
     */
    public PanelParentView() {
        init();
    }

    public void init() {
        // The three views are inflated with no parent, so their layout params are set explicitly
        // below before they are added to the container.
        bottomView = View.inflate(BootStrap.context, R.layout.popu_parent_bottom, null);
        topView = View.inflate(BootStrap.context, R.layout.popu_parent_top, null);
        feedbackView = View.inflate(BootStrap.context, R.layout.pop_feedback, null);

        //顶部布局
        view_line=topView.findViewById(R.id.view_line);
        viewStatusBar = topView.findViewById(R.id.ll_status_bar);
        // Replaces the spacer's params with a full-width row exactly as tall as the status bar, as
        // reported by ScreenUtils at build time.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(BootStrap.context));
        viewStatusBar.setLayoutParams(p);
        // These RelativeLayout rules pin the bottom bar to the container's bottom edge. Further
        // down, the feedback button is pinned to the right edge and centred vertically.
        RelativeLayout.LayoutParams lpBottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(lpBottom);

        //反馈布局
        RelativeLayout.LayoutParams lpFeedBack = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpFeedBack.addRule(RelativeLayout.CENTER_VERTICAL);
        lpFeedBack.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        feedbackView.setLayoutParams(lpFeedBack);

        // Children added later draw over earlier ones, so the feedback button is drawn above the
        // bottom bar wherever they overlap.
        ReaderEngine.getInstance().getContainer().addView(topView);
        ReaderEngine.getInstance().getContainer().addView(bottomView);
        ReaderEngine.getInstance().getContainer().addView(feedbackView);
        // The panel starts hidden. hide also hides the status bar and calls PanelManager.clear(),
        // so building the panel has those effects too.
        hide();

        //布局初始化
        topView.findViewById(R.id.iv_marker).setOnClickListener(this);
        topView.findViewById(R.id.iv_map).setOnClickListener(this);
        topView.findViewById(R.id.iv_share).setOnClickListener(this);
        topView.findViewById(R.id.iv_download).setOnClickListener(this);
        topView.findViewById(R.id.iv_review).setOnClickListener(this);
        topView.findViewById(R.id.iv_comment).setOnClickListener(this);
        topView.setOnClickListener(this);

        //底部布局
        bottomView.findViewById(R.id.rl_toggle_night_day).setOnClickListener(this);
        bottomView.findViewById(R.id.rl_setting).setOnClickListener(this);
        bottomView.findViewById(R.id.rl_directory).setOnClickListener(this);
        bottomView.setOnClickListener(this);//为了防穿透，上下都需要给一个clickevent空


        //控件初始化
        img_back = (ImageView) topView.findViewById(R.id.img_back);
        iv_download = (ImageView) topView.findViewById(R.id.iv_download);
        iv_map = (ImageView) topView.findViewById(R.id.iv_map);
        img_unread_msg = (ImageView) topView.findViewById(R.id.img_unread_msg);
        iv_marker = (ImageView) topView.findViewById(R.id.iv_marker);
        iv_share = (ImageView) topView.findViewById(R.id.iv_share);
        img_feedback = (ImageView) feedbackView.findViewById(R.id.img_feedback);


        tv_directory = (TextView) bottomView.findViewById(R.id.tv_directory);
        tv_setting = (TextView) bottomView.findViewById(R.id.tv_setting);
        tv_toggle_night_day = (TextView) bottomView.findViewById(R.id.tv_toggle_night_day);
        FontUtil.setTypeface(1, tv_toggle_night_day, tv_directory, tv_setting);
        ll_progress = (LinearLayout) bottomView.findViewById(R.id.ll_progress);
        ll_setting = (LinearLayout) bottomView.findViewById(R.id.ll_setting);
        ll_progress_chapter = (LinearLayout) bottomView.findViewById(R.id.ll_progress_chapter);
        ll_progress_content = (LinearLayout) bottomView.findViewById(R.id.ll_progress_content);
        ll_font_select = (LinearLayout) bottomView.findViewById(R.id.ll_font_select);
        ll_bottom = (LinearLayout) bottomView.findViewById(R.id.ll_bottom);
        bottom_line= bottomView.findViewById(R.id.bottom_line);

        //事件处理
        topView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole reader activity, not just the panel.
                ReaderEngine.getInstance().getActivity().finish();
            }
        });
        // Opens FeedBackActivity without hiding the menu first.
        img_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReaderEngine.getInstance().getActivity().startActivity(new Intent(ReaderEngine.getInstance().getActivity(), FeedBackActivity.class));
            }
        });
        // A tap on the feedback view's own area hides the menu. show keeps this view unclickable
        // for 500 ms after each show, so an early tap does not reach this listener.
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        //进度处理
        initProgress();
        //设置处理
        settingHolder = new SettingHolder(ll_setting);
        //初始化设置
        settingHolder.init();
        //设置控件点击事件
        settingClicl();
        //初始化字体选择
        fontTypeHolder = new FontTypeHolder(ll_font_select);
        //设置背景样式
        initBgTheme();
        // Runs the holder's init again after initBgTheme. This re-applies the stored brightness,
        // the font-size label and the theme marker.
        settingHolder.init();

        //设置自动购买
        boolean is_check = (boolean) SPUtils.get(BootStrap.context,"buy_not_mention",false);
        // Both switches start from their stored flags, defaulting to off. The listeners set in
        // settingClicl write the same keys back on every toggle.
        settingHolder.sw_auto_buy.setState(is_check);

        //设置自动缓存
        boolean is_auto_cache = (boolean) SPUtils.get(BootStrap.context,"is_auto_cache",false);
        settingHolder.sw_auto_cache.setState(is_auto_cache);

        //字体选择
        fontTypeHolder.init();

    }


    /**
     * Resets the bottom bar to the progress strip and animates the three views in. It then resyncs
     * the seek bar, chapter buttons and page-mode highlight from current state, because the
     * chapter or stored mode may have changed while hidden.
     */
    @Override
    public void show() {
        reSetView();

        if (topView != null) {
            topView.startAnimation(enterTop);
            topView.setVisibility(View.VISIBLE);
        }
        if (bottomView != null) {
            bottomView.startAnimation(enterBottom);
            bottomView.setVisibility(View.VISIBLE);
        }

        if (feedbackView != null) {
            feedbackView.startAnimation(enterBottom);
            feedbackView.setVisibility(View.VISIBLE);
        }
        setProgressData();
        // "page_anim_type" defaults to 1 when unset.
        setPageModeView((int) SPUtils.get(ReaderEngine.getInstance().getActivity(), "page_anim_type", 1));
        ScreenUtils.showOrGoneStatusBar(ReaderEngine.getInstance().getActivity(), true);

        //延迟500毫秒后恢复反馈层的点击
        new Thread(new Runnable() {
            // A plain thread does the sleeping, so the UI thread is not blocked. The click is then
            // re-enabled through runOnUiThread, because views must only be touched on the UI
            // thread. Any exception, including an interrupt, silently skips the re-enable.
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    ReaderEngine.getInstance().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            feedbackView.setClickable(true);
                        }

                    });
                } catch (Exception e) {
                }
            }
        }).start();

    }

    /**
     * Turns the feedback click off at once; it stays off until a later show's delayed thread
     * restores it. Every hide, including the one in init, also hides the status bar and calls
     * PanelManager.clear().
     */
    @Override
    public void hide() {
        feedbackView.setClickable(false);
        if (topView != null) {
            topView.startAnimation(outTop);
            topView.setVisibility(View.GONE);
        }
        if (bottomView != null) {
            bottomView.startAnimation(outBottom);
            bottomView.setVisibility(View.GONE);
        }
        if (feedbackView != null) {
            feedbackView.startAnimation(outBottom);
            feedbackView.setVisibility(View.GONE);
        }
        ScreenUtils.showOrGoneStatusBar(ReaderEngine.getInstance().getActivity(), false);
        PanelManager.getInstance().clear();

    }

    /**
     * Dispatches by view id for the controls registered with this listener in init. topView and
     * bottomView register it too, but no branch matches their own ids, so taps on their empty
     * areas do nothing beyond being consumed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_toggle_night_day) {
            // initBgTheme must run after toggleNightOrDay because it repaints from whatever
            // Setting.INSTANCE.isNightModel() returns at that point.
            toggleNightOrDay();
            initBgTheme();

        } else if (id == R.id.rl_setting) {
            // When settings are closed (progress strip or font list showing), this opens them and
            // hides the feedback button. When settings are open, it returns to the progress strip
            // and brings the feedback button back.
            if (ll_setting.getVisibility() == View.GONE) {
                ll_progress.setVisibility(View.GONE);
                ll_font_select.setVisibility(View.GONE);
                ll_setting.setVisibility(View.VISIBLE);
                feedbackView.setVisibility(View.GONE);
            } else {
                ll_progress.setVisibility(View.VISIBLE);
                ll_font_select.setVisibility(View.GONE);
                ll_setting.setVisibility(View.GONE);
                feedbackView.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.iv_marker) {
            //书签
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            // Hides this menu through PanelManager before showing a bookmark panel built with
            // topView.
            new PanelBookMarkView(topView).show();
        } else if (id == R.id.rl_directory) {
            //目录
            Intent intent = new Intent(ReaderEngine.getInstance().getActivity(), BookDirsActivity.class);
            intent.putExtra("book", ChapterCache.CACHE.getBook());
            // The result comes back to the reader activity under Navigator.REQUEST_BOOK_DIR. The
            // download branch opens the same screen with plain startActivity and a "curPage" extra
            // of 1 instead.
            ReaderEngine.getInstance().getActivity().startActivityForResult(intent, Navigator.REQUEST_BOOK_DIR);
            PanelManager.getInstance().showOrGone(PanelParentView.class);

        } else if (id == R.id.iv_map) {
            //附近的人
            String session_id = (String) SPUtils.get(ReaderEngine.getInstance().getActivity(), "session_id", "");
            // A missing or empty "session_id" counts as logged out and only shows a tip. The
            // unread badge is cleared only when the map panel actually opens.
            if(session_id == null || session_id.equals("")){
                Tip.show("登录后才可查看附近的人！");
            }else{
                img_unread_msg.setVisibility(View.GONE);
                PanelManager.getInstance().showOrGone(PanelParentView.class);
                new PanelMapView(bottomView).show();
            }

        } else if (id == R.id.iv_share) {
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            // The share callback gets null as its first argument and the 1-based current chapter
            // index. With no listener registered, the button only hides the menu.
            if (ReaderEngine.getInstance().getReadStateChangeListener() != null) {
                ReaderEngine.getInstance().getReadStateChangeListener().shareCallback(null, ChapterCache.CACHE.getCurrentIndex());

            }

        } else if (id == R.id.iv_download) {
            //缓存
            if (ChapterCache.CACHE.getBook().getIs_special_price() != 1) {
                // The directory screen opens only when the book's is_special_price is not 1. For
                // 1, the down_load_tips string is shown instead.
                Intent intent = new Intent(ReaderEngine.getInstance().getActivity(), BookDirsActivity.class);
                intent.putExtra("book", ChapterCache.CACHE.getBook());
                intent.putExtra("curPage", 1);
                ReaderEngine.getInstance().getActivity().startActivity(intent);
            } else {
                Tip.show(ReaderEngine.getInstance().getActivity().getResources().getString(R.string.down_load_tips));
            }

        } else if (id == R.id.iv_review) {
            //书评
            Intent intent = ReviewSelectTagsActivity.getLunchIntent(ReaderEngine.getInstance().getActivity(),ChapterCache.CACHE.getBookId());
            ReaderEngine.getInstance().getActivity().startActivity(intent);
        }else if (id == R.id.iv_comment) {
            //评论
            Intent intent = BookCommentActivity.getLaunchIntent(ReaderEngine.getInstance().getActivity(),ChapterCache.CACHE.getBook().getBook_id(),false);
            ReaderEngine.getInstance().getActivity().startActivity(intent);
        }

    }

    /*
     * 带进度条的view
     */
    TextView tv_chapter_title, tv_last, tv_next;
    /**
     * seek_bar positions are 0-based while ChapterCache indexes are 1-based, so position p stands
     * for chapter p + 1.
     */
    SeekBar seek_bar;

    /**
     * Holds the chapter last reported by the seek bar. It is updated on every change callback,
     * including those caused by setProgress in update, and the stop-touch handler opens this
     * chapter.
     */
    private int lastProgress;

    private void initProgress() {
        tv_last = (TextView) bottomView.findViewById(R.id.tv_last);
        tv_next = (TextView) bottomView.findViewById(R.id.tv_next);
        tv_chapter_title = (TextView) bottomView.findViewById(R.id.tv_chapter_title);
        seek_bar = (SeekBar) bottomView.findViewById(R.id.seek_bar);
        FontUtil.setTypeface(1, tv_chapter_title, tv_last, tv_next);
        // Seeded with the bar's raw 0-based position, because the listener is not attached yet. It
        // only becomes a 1-based chapter after the first change callback.
        lastProgress = seek_bar.getProgress();

        tv_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on chapter 1. Otherwise it targets current − 1, e.g. chapter 5 → 4.
                // That chapter is opened from the local save when cached; otherwise it is passed
                // to jumpChapterWhere if a listener exists.
                if (ChapterCache.CACHE.getCurrentIndex() != 1) {
                    int cc = ChapterCache.CACHE.getCurrentIndex()-1;
                    if (ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), cc)) {
                        openChapter(cc);

                    } else {
                        if (ReaderEngine.getInstance().getReadStateChangeListener() != null) {
                            ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(cc);

                        }
                    }
                    // Refreshes the seek bar, buttons and title from ChapterCache.CACHE after the
                    // request, whichever route was taken.
                    update();
                }
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors tv_last. It does nothing when the current index equals CACHE.size(), so
                // with 10 chapters, chapter 10 has no next; otherwise it targets current + 1.
                if (ChapterCache.CACHE.getCurrentIndex() != ChapterCache.CACHE.size()) {
                    int cc = ChapterCache.CACHE.getCurrentIndex()+1;
                    if (ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), cc)) {//加载下一章
                        openChapter(cc);

                    } else {
                        if (ReaderEngine.getInstance().getReadStateChangeListener() != null) {
                            ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(cc);

                        }
                    }
                    update();
                }

            }
        });

        /*
         * 滑动监听
         */
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Acts on the chapter under the thumb when it is released. A cached chapter is
                // opened and the view refreshed here; an uncached one goes to jumpChapterWhere.
                // With no listener, nothing happens.
                if (ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), lastProgress)) {//加载所选章节
                    openChapter(lastProgress);
                    update();
                    return;
                }
                if (ReaderEngine.getInstance().getReadStateChangeListener() != null) {
                    ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(lastProgress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the 0-based position to a chapter index: position 0 → chapter 1,
                // position 9 → chapter 10.
                lastProgress = progress + 1;

                // The preview title reads the chapter list by the 0-based position. It is skipped
                // when the list is null, too short or holds null at that slot, so dragging never
                // throws here.
                if (ChapterCache.CACHE.getChapters() != null && ChapterCache.CACHE.getChapters().size() > progress && ChapterCache.CACHE.getChapters().get(progress) != null) {
                    tv_chapter_title.setText(((Chapter) ChapterCache.CACHE.getChapters().get(progress)).getTitle());
                }
            }
        });

        setProgressData();
    }

    /**
     * 设置进度条数据
     *
     * @return void 返回类型
     */
    private void setProgressData() {
        // The max is size − 1, so positions 0..size−1 map onto chapters 1..size; e.g. 12 chapters
        // gives a max of 11, and one chapter gives a single position 0.
        seek_bar.setMax(ChapterCache.CACHE.size() - 1);
        tv_chapter_title.setText(ChapterCache.CACHE.getCurrentCharacter().getTitle());
        update();
    }

    /**
     * 章节数据处理
     *
     * @return void 返回类型
     */
    private void update() {
        // Puts the thumb on the current chapter (index 7 → position 6). When the position actually
        // changes, this fires onProgressChanged, which updates lastProgress and the preview title.
        seek_bar.setProgress(ChapterCache.CACHE.getCurrentIndex() - 1);
        // Chapter 1 disables tv_last, the last chapter disables tv_next, and middle chapters
        // enable both. At night, disabled buttons get txt_black and enabled ones txt_gray2; by
        // day, disabled get txt_gray2 and enabled get white.
        if (Setting.INSTANCE.isNightModel()) {
            // With a single chapter the index is both 1 and size, and this first-chapter branch
            // wins. tv_next stays enabled, but its click handler's size check stops it from
            // moving.
            if (ChapterCache.CACHE.getCurrentIndex() == 1) {//第一章
                tv_last.setEnabled(false);
                tv_last.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));//第一章上一章按钮的颜色值

                tv_next.setEnabled(true);
                tv_next.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_gray2));//第一章下一章按钮的颜色值

            } else if (ChapterCache.CACHE.getCurrentIndex() == ChapterCache.CACHE.size()) {//最后一章
                tv_next.setEnabled(false);
                tv_next.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));//最后一章下一章按钮的颜色值

                tv_last.setEnabled(true);
                tv_last.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_gray2));//最后一章上一章按钮的颜色值

            } else {
                tv_last.setEnabled(true);
                tv_last.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_gray2));//上一章按钮的颜色值

                tv_next.setEnabled(true);
                tv_next.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_gray2));//下一章按钮的颜色值

            }

        } else {
            if (ChapterCache.CACHE.getCurrentIndex() == 1) {//第一章
                tv_last.setEnabled(false);
                tv_last.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_gray2));//第一章上一章按钮的颜色值

                tv_next.setEnabled(true);
                tv_next.setTextColor(Color.WHITE);//第一章下一章按钮的颜色值

            } else if (ChapterCache.CACHE.getCurrentIndex() == ChapterCache.CACHE.size()) {//最后一章
                tv_next.setEnabled(false);
                tv_next.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_gray2));//最后一章下一章按钮的颜色值

                tv_last.setEnabled(true);
                tv_last.setTextColor(Color.WHITE);//最后一章上一章按钮的颜色值

            } else {
                tv_last.setEnabled(true);
                tv_last.setTextColor(Color.WHITE);//上一章按钮的颜色值

                tv_next.setEnabled(true);
                tv_next.setTextColor(Color.WHITE);//下一章按钮的颜色值

            }

        }

        // Resets the title to the current chapter, replacing any preview the change callback set
        // while the thumb moved.
        tv_chapter_title.setText(ChapterCache.CACHE.getCurrentCharacter().getTitle());

    }

    /**
     * 设置视图事件
     *
     * @return void 返回类型
     */
    private void settingClicl() {
        //自动缓存开关
        settingHolder.sw_auto_cache.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                // Each toggle writes its flag before mirroring it on the switch, so the stored
                // value and the switch state match. init reads these keys back on the next build.
                SPUtils.put(BootStrap.context,"is_auto_cache",true);
                settingHolder.sw_auto_cache.setState(true);
            }

            @Override
            public void toggleToOff() {
                SPUtils.put(BootStrap.context,"is_auto_cache",false);
                settingHolder.sw_auto_cache.setState(false);
            }
        });

        //自动购买开关
        settingHolder.sw_auto_buy.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                SPUtils.put(BootStrap.context,"buy_not_mention",true);
                settingHolder.sw_auto_buy.setState(true);
            }

            @Override
            public void toggleToOff() {
                SPUtils.put(BootStrap.context,"buy_not_mention",false);
                settingHolder.sw_auto_buy.setState(false);
            }
        });

        //减字号
        settingHolder.tv_min_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works in whole sp. The stored px size is converted to sp, truncated, reduced by
                // one and converted back. At 3 px per sp, 54 px → 18 sp → 17 sp → 51 px, which is
                // applied only if it is strictly above Setting.FONT_SIZE_MIN.
                float font = ScreenUtils.pxToSp(Setting.INSTANCE.getFontSize());//px->sp
                font = (int) font - 1;
                font = ScreenUtils.spToPx(font); //转成px
                if (font > Setting.FONT_SIZE_MIN){
                    setFontSize((int) font);
                    setFontBg();
                } else {
                    Tip.show("已经是最小字体了");
                }

            }
        });

        //加字号
        settingHolder.tv_big_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float font = ScreenUtils.pxToSp(Setting.INSTANCE.getFontSize());//px->sp
                // The same whole-sp step, upward, but the px result is rounded up with Math.ceil
                // before the int cast. At 2.75 px per sp, 19 sp is 52.25 px and is stored as 53.
                // Results at or above FONT_SIZE_MAX are refused with a tip.
                font = (int) font + 1;
                float px = ScreenUtils.spToPx(font);//转成px
                if (px < Setting.FONT_SIZE_MAX){
                    setFontSize((int) (Math.ceil(px)));
                    setFontBg();
                } else {
                    Tip.show("已经是最大字体了");
                }
            }
        });

        //字体切换
        settingHolder.tv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the settings sheet with the font list; FontTypeHolder's back button
                // reverses this.
                ll_font_select.setVisibility(View.VISIBLE);
                ll_setting.setVisibility(View.GONE);
            }
        });

        //亮度控制
        settingHolder.seek_bar_brightness.setMax(100);
        // The starting position is set before the change listener is attached, so it does not
        // clear "is_system_brightness". Any later change, from the user or from setProgress,
        // writes false and applies the level through setBright.
        settingHolder.seek_bar_brightness.setProgress(getCurrentBrightness());
        settingHolder.seek_bar_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SPUtils.put(BootStrap.context, "is_system_brightness", false);
                setBright(progress);
            }
        });

        settingHolder.img_brightness_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curBrightness = getCurrentBrightness();
                // Steps down by 2 only while above 2, so this button stops at 1 or 2 (e.g. 3 → 1).
                // It calls setBrightness directly as well as moving the bar, whose listener also
                // applies the level.
                if (curBrightness > 2) {
                    settingHolder.seek_bar_brightness.setProgress(curBrightness - 2);
                    setBrightness(curBrightness - 2, (Activity) BootStrap.context);
                }
            }
        });

        settingHolder.img_brightness_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curBrightness = getCurrentBrightness();
                // Steps up by 2 while below 99, e.g. 97 → 99 and 98 → 100, the max set above. The
                // bar's change listener applies the new level and clears the system-brightness
                // flag.
                if (curBrightness < 99) {
                    settingHolder.seek_bar_brightness.setProgress(curBrightness + 2);
                }
            }
        });

        settingHolder.ll_auto_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored "is_system_brightness" flag (default true). It then reapplies
                // the saved "brightness" level (default 0), so setBright also refreshes
                // img_system_light's selected state.
                boolean brightness = (boolean)SPUtils.get(BootStrap.context, "is_system_brightness", true);
                SPUtils.put(BootStrap.context, "is_system_brightness", !brightness);
                setBright(SharedPreTool.P.getInt("brightness", 0));
            }
        });

        //行距显示
        lineSpaceStyle();

        //第1种行间距
        settingHolder.linespace_standar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset passes its row spacing and margins from LineSpaceDefine to the
                // three-argument setLineSpace, not the ImageView overload below. lineSpaceStyle
                // then re-highlights from LineSpaceDefine's current type.
                setLineSpace(LineSpaceDefine.standard1_rowSpace, LineSpaceDefine.standard1_marginWidth, LineSpaceDefine.standard1_marginHeight);
                lineSpaceStyle();

            }
        });
        //第2种行间距
        settingHolder.linespace_standar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLineSpace(LineSpaceDefine.standard2_rowSpace, LineSpaceDefine.standard2_marginWidth, LineSpaceDefine.standard2_marginHeight);
                lineSpaceStyle();
            }
        });
        //第3种行间距
        settingHolder.linespace_standar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLineSpace(LineSpaceDefine.standard3_rowSpace, LineSpaceDefine.standard3_marginWidth, LineSpaceDefine.standard3_marginHeight);
                lineSpaceStyle();
            }
        });
        //第4种行间距
        settingHolder.linespace_standar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLineSpace(LineSpaceDefine.standard4_rowSpace, LineSpaceDefine.standard4_marginWidth, LineSpaceDefine.standard4_marginHeight);
                lineSpaceStyle();
            }
        });
        //第5种行间距
        settingHolder.linespace_standar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLineSpace(LineSpaceDefine.standard5_rowSpace, LineSpaceDefine.standard5_marginWidth, LineSpaceDefine.standard5_marginHeight);
                lineSpaceStyle();
            }
        });

        //覆盖翻页
        settingHolder.tv_page_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPageAnimType(ReaderEngine.TYPE_OVERLAPPED);
            }
        });

        //仿真翻页
        settingHolder.tv_page_real.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPageAnimType(ReaderEngine.TYPE_REAL_BOOK);
            }
        });

        //皮肤监听
        settingHolder.rl_t1.setOnClickListener(new BgClick(0));
        // The four tiles pass theme indexes 0 to 3 in order (rl_t1 above passes 0), matching the
        // cases in bgSelectItemStyle.
        settingHolder.rl_t2.setOnClickListener(new BgClick(1));
        settingHolder.rl_t3.setOnClickListener(new BgClick(2));
        settingHolder.rl_t4.setOnClickListener(new BgClick(3));
    }

    /*
     * 动画模式设置
     */
    public void setPageAnimType(int type){
        // The order is: highlight, persist under "page_anim_type", close the menu, then hand the
        // type to ReaderEngine.updatePageMode.
        setPageModeView(type);
        SPUtils.put(ReaderEngine.getInstance().getActivity(), "page_anim_type", type);
        hide();
        ReaderEngine.getInstance().updatePageMode(type);

    }

    /**
     * Only ReaderEngine.TYPE_REAL_BOOK selects the real-book option. Any other value, including
     * TYPE_OVERLAPPED, selects the cover option.
     */
    public void setPageModeView(int type){
        if (type == ReaderEngine.TYPE_REAL_BOOK) {
            settingHolder.tv_page_real.setTextColor(Constants.COLOR_MAIN_FRAME);
            settingHolder.tv_page_cover.setTextColor(Constants.COLOR_TEXT_GRAY);
            CommonUtil.setDrawableLeft(ReaderEngine.getInstance().getActivity(), R.drawable.icon_real_selected, settingHolder.tv_page_real);
            CommonUtil.setDrawableLeft(ReaderEngine.getInstance().getActivity(), R.drawable.icon_cover_normal, settingHolder.tv_page_cover);

        } else {
            settingHolder.tv_page_real.setTextColor(Constants.COLOR_TEXT_GRAY);
            settingHolder.tv_page_cover.setTextColor(Constants.COLOR_MAIN_FRAME);
            CommonUtil.setDrawableLeft(ReaderEngine.getInstance().getActivity(), R.drawable.icon_real_normal, settingHolder.tv_page_real);
            CommonUtil.setDrawableLeft(ReaderEngine.getInstance().getActivity(), R.drawable.icon_cover_selected, settingHolder.tv_page_cover);

        }
    }
    

    /**
     * 设置字体样式
     *
     * @return void 返回类型
     */
    private void setFontBg() {
        // Shows the current size as whole sp, truncated: at 3 px per sp, 55 px reads as 18.
        settingHolder.tv_mid_font.setText("" + (int) ScreenUtils.pxToSp(Setting.INSTANCE.getFontSize()));
    }

    /**
     * Holds the settings sheet's views, bound from the ll_setting layout passed to the
     * constructor. Its init can be called repeatedly to reapply brightness, the size label and the
     * theme marker.
     */
    class SettingHolder {
        @InjectView(R.id.tv_auto_cache)
        TextView tv_auto_cache;
        @InjectView(R.id.tv_auto_cache_desc)
        TextView tv_auto_cache_desc;
        @InjectView(R.id.sw_auto_cache)
        SwitchView sw_auto_cache;
        @InjectView(R.id.tv_auto_buy)
        TextView tv_auto_buy;
        @InjectView(R.id.sw_auto_buy)
        SwitchView sw_auto_buy;
        @InjectView(R.id.tv_min_font)
        TextView tv_min_font;//减字体
        @InjectView(R.id.tv_mid_font)
        TextView tv_mid_font;
        @InjectView(R.id.tv_big_font)
        TextView tv_big_font;//加字体
        @InjectView(R.id.tv_font)
        TextView tv_font;//字体
        @InjectView(R.id.tv_page_real)
        TextView tv_page_real;//仿真
        @InjectView(R.id.tv_page_cover)
        TextView tv_page_cover;//覆盖
        @InjectView(R.id.ll_auto_light)
        LinearLayout ll_auto_light;
        @InjectView(R.id.img_brightness_minus)
        ImageView img_brightness_minus;
        @InjectView(R.id.img_brightness_plus)
        ImageView img_brightness_plus;

        @InjectView(R.id.seek_bar_brightness)
        SeekBar seek_bar_brightness;
        @InjectView(R.id.linespace_standar1)
        ImageView linespace_standar1;
        @InjectView(R.id.linespace_standar2)
        ImageView linespace_standar2;
        @InjectView(R.id.linespace_standar3)
        ImageView linespace_standar3;
        @InjectView(R.id.linespace_standar4)
        ImageView linespace_standar4;
        @InjectView(R.id.linespace_standar5)
        ImageView linespace_standar5;

        @InjectView(R.id.img_system_light)
        ImageView img_system_light;

        @InjectView(R.id.rl_t1)
        RelativeLayout rl_t1;
        @InjectView(R.id.rl_t2)
        RelativeLayout rl_t2;
        @InjectView(R.id.rl_t3)
        RelativeLayout rl_t3;
        @InjectView(R.id.rl_t4)
        RelativeLayout rl_t4;

        @InjectView(R.id.ll_setting_content)
        LinearLayout ll_setting_content;
        View view;

        /**
         * ButterKnife.inject fills every annotated field from view and fails if any of those ids
         * is missing there.
         */
        public SettingHolder(View view) {
            this.view = view;
            ButterKnife.inject(this, view);
        }

        /**
         * setBright, setFontBg and bgSelectItemStyle read the outer settingHolder field, not this
         * instance. This method must therefore run after that field is assigned, as it is in
         * PanelParentView.init.
         */
        public void init() {
            FontUtil.setTypeface(1, tv_auto_buy, tv_auto_cache, tv_auto_cache_desc, tv_big_font, tv_font, tv_mid_font, tv_min_font, tv_big_font);
            //设置亮度控制
            setBright(SharedPreTool.P.getInt("brightness", 0));
            //设置字体样式
            setFontBg();
            //选择背景样式
            bgSelectItemStyle();
        }

    }

    /**
     * 皮肤监听事件
     */
    private class BgClick implements View.OnClickListener {

        /**
         * The theme index handed to setSkin, 0 to 3 for the four tiles.
         */
        int theme;

        public BgClick(int theme) {
            this.theme = theme;
        }

        @Override
        public void onClick(View v) {
            // setSkin runs first; bgSelectItemStyle then marks the tile that
            // Setting.INSTANCE.getTheme() reports.
            setSkin(theme);
            bgSelectItemStyle();
        }
    }

    /**
     * 设置亮度
     *
     * @param bright
     * @return void 返回类型
     */
    private void setBright(int bright) {
        // Mirrors the stored system-brightness flag (default true) on the icon, then applies the
        // level. BootStrap.context is cast to Activity, so it must hold an Activity whenever this
        // runs.
        settingHolder.img_system_light.setSelected((boolean) SPUtils.get(BootStrap.context, "is_system_brightness", true));
        setBrightness(bright, (Activity) BootStrap.context);
    }

    /**
     * 选择行间距样式
     * @return void 返回类型
     */
    private void lineSpaceStyle() {
        // Types 1 to 5 highlight the matching preset image; any other value leaves the images as
        // they were.
        int type = LineSpaceDefine.INSTANCE.getCurrentType();
        switch (type) {
            case 1:
                setLineSpace(settingHolder.linespace_standar1, R.drawable.icon_line_space_1_selected);
                break;
            case 2:
                setLineSpace(settingHolder.linespace_standar2, R.drawable.icon_line_space_2_selected);
                break;
            case 3:
                setLineSpace(settingHolder.linespace_standar3, R.drawable.icon_line_space_3_selected);
                break;
            case 4:
                setLineSpace(settingHolder.linespace_standar4, R.drawable.icon_line_space_4_selected);
                break;
            case 5:
                setLineSpace(settingHolder.linespace_standar5, R.drawable.icon_line_space_5_selected);
                break;

        }

    }

    private void setLineSpace(ImageView img, int resId) {

        Setting.INSTANCE.isNightModel();
        // All five images are reset to their normal icons before one is given the selected icon,
        // so afterwards exactly one shows as selected.
        settingHolder.linespace_standar1.setImageResource(R.drawable.icon_line_space_1);
        settingHolder.linespace_standar2.setImageResource(R.drawable.icon_line_space_2);
        settingHolder.linespace_standar3.setImageResource(R.drawable.icon_line_space_3);
        settingHolder.linespace_standar4.setImageResource(R.drawable.icon_line_space_4);
        settingHolder.linespace_standar5.setImageResource(R.drawable.icon_line_space_5);
        img.setImageResource(resId);
    }

    /*
     * 选择背景主题
     */
    private void bgSelectItemStyle() {

        // Themes 0 to 3 map to rl_t1 to rl_t4; other values leave the markers unchanged.
        int curTheme = Setting.INSTANCE.getTheme();
        switch (curTheme) {
            case 0:
                setReadBgItemVisibility(settingHolder.rl_t1);
                break;
            case 1:
                setReadBgItemVisibility(settingHolder.rl_t2);
                break;
            case 2:
                setReadBgItemVisibility(settingHolder.rl_t3);
                break;
            case 3:
                setReadBgItemVisibility(settingHolder.rl_t4);
                break;
        }
    }

    private void setReadBgItemVisibility(RelativeLayout rl) {
        // Each tile's child at index 1 is its selection marker, so every tile must have at least
        // two children or getChildAt returns null here. All four markers are hidden before the
        // chosen one is shown.
        settingHolder.rl_t1.getChildAt(1).setVisibility(View.GONE);
        settingHolder.rl_t2.getChildAt(1).setVisibility(View.GONE);
        settingHolder.rl_t3.getChildAt(1).setVisibility(View.GONE);
        settingHolder.rl_t4.getChildAt(1).setVisibility(View.GONE);
        rl.getChildAt(1).setVisibility(View.VISIBLE);
    }

    /**
     * 设置背景主题样式
     *
     * @return void 返回类型
     */
    private void initBgTheme() {
        // Night and day paint the same views, using the COLOR_BG_READ_* and COLOR_TEXT_READ_*
        // constants of that mode. The toggle's label names the mode it switches to: "白天" at night,
        // "夜间" by day.
        if (Setting.INSTANCE.isNightModel()) {
            settingHolder.ll_setting_content.setBackgroundColor(Constants.COLOR_BG_READ_NIGHT);
            ll_progress_chapter.setBackgroundResource(R.drawable.icon_read_progress_bg_night);
            ll_progress_content.setBackgroundColor(Constants.COLOR_BG_READ_NIGHT);
            ll_bottom.setBackgroundColor(Constants.COLOR_BG_READ_NIGHT);
            topView.setBackgroundColor(Constants.COLOR_BG_READ_NIGHT);
            bottom_line.setBackgroundColor(Color.parseColor("#444444"));
            ll_font_select.setBackgroundColor(Constants.COLOR_BG_READ_NIGHT);
            tv_toggle_night_day.setText("白天");
            CommonUtil.setDrawableTop(ReaderEngine.getInstance().getActivity(), R.drawable.icon_read_theme_night, tv_toggle_night_day);
            viewStatusBar.setBackgroundColor(Constants.COLOR_BG_READ_NIGHT);
            tv_directory.setTextColor(Constants.COLOR_TEXT_READ_NIGHT);
            tv_setting.setTextColor(Constants.COLOR_TEXT_READ_NIGHT);
            tv_toggle_night_day.setTextColor(Constants.COLOR_TEXT_READ_NIGHT);

        } else {
            settingHolder.ll_setting_content.setBackgroundColor(Constants.COLOR_BG_READ_DAY);
            ll_progress_chapter.setBackgroundResource(R.drawable.icon_read_progress_bg_night);
            ll_progress_content.setBackgroundColor(Constants.COLOR_BG_READ_DAY);
            ll_bottom.setBackgroundColor(Constants.COLOR_BG_READ_DAY);
            topView.setBackgroundColor(Constants.COLOR_BG_READ_DAY);
            bottom_line.setBackgroundColor(Color.parseColor("#EFEFEF"));
            ll_font_select.setBackgroundColor(Constants.COLOR_BG_READ_DAY);
            tv_toggle_night_day.setText("夜间");
            CommonUtil.setDrawableTop(ReaderEngine.getInstance().getActivity(), R.drawable.icon_read_theme_day, tv_toggle_night_day);
            viewStatusBar.setBackgroundColor(Constants.COLOR_BG_READ_DAY);
            tv_directory.setTextColor(Constants.COLOR_TEXT_READ_DAY);
            tv_setting.setTextColor(Constants.COLOR_TEXT_READ_DAY);
            tv_toggle_night_day.setTextColor(Constants.COLOR_TEXT_READ_DAY);
        }

        // update re-runs because the prev/next colours depend on the mode. It needs seek_bar and
        // the chapter buttons, so initProgress must run before the first call here, as in init.
        update();

        // Lets the registered read-state listener apply the theme; with no listener, only this
        // panel is repainted.
        if (ReaderEngine.getInstance().getReadStateChangeListener() != null) {
            ReaderEngine.getInstance().getReadStateChangeListener().updateTheme();
        }
    }

    /**
     * 显示时重置视图
     *
     * @return void 返回类型
     */
    private void reSetView() {
        // Every show starts from the progress strip with the feedback button visible, whichever
        // sub-panel was open at the last hide.
        ll_progress.setVisibility(View.VISIBLE);
        ll_setting.setVisibility(View.GONE);
        feedbackView.setVisibility(View.VISIBLE);
        ll_font_select.setVisibility(View.GONE);

    }


    /*
     * 字体选择
     */
    class FontTypeHolder {
        /**
         * These are the font list's views, bound from ll_font_select. Each rl_* row's child at
         * index 1 carries the selected state that updateFontType sets.
         */
        @InjectView(R.id.tv_font_title)
        TextView tv_font_title;
        @InjectView(R.id.tv_sys_default)
        TextView tv_sys_default;
        @InjectView(R.id.tv_fzzyj)
        TextView tv_fzzyj;
        @InjectView(R.id.tv_jdytj)
        TextView tv_jdytj;
        @InjectView(R.id.rl_default)
        RelativeLayout rl_default;
        @InjectView(R.id.rl_fzzy)
        RelativeLayout rl_fzzy;
        @InjectView(R.id.rl_jdyy)
        RelativeLayout rl_jdyy;
        @InjectView(R.id.img_font_back)
        ImageView img_font_back;

        View view;

        public FontTypeHolder(View view) {
            this.view = view;
            ButterKnife.inject(this, view);
        }

        /**
         * 初始化字体选择
         * @return void 返回类型
         */
        private void init() {
            // Applies the fonts, marks the current typeface, then attaches listeners.
            // updateFontType reads the outer fontTypeHolder and settingHolder, so this runs only
            // after init has assigned both.
            FontUtil.setTypeface(1, tv_fzzyj, tv_jdytj, tv_sys_default, tv_font_title);
            updateFontType();
            cliclEvent();
        }

        /**
         * 字体选择事件监听
         * @return void 返回类型
         */
        private void cliclEvent() {
            img_font_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back returns to the settings sheet and reruns its init, so the sheet shows
                    // the current brightness, size label and theme marker.
                    ll_font_select.setVisibility(View.GONE);
                    ll_setting.setVisibility(View.VISIBLE);
                    settingHolder.init();
                }
            });

            rl_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row sets its TypefaceDefine constant and then re-marks the rows from
                    // TypefaceDefine.INSTANCE.getCurrent().
                    setTypeface(TypefaceDefine.default_typeface_system);
                    updateFontType();
                }
            });

            rl_fzzy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTypeface(TypefaceDefine.default_typeface_fzzyj);
                    updateFontType();
                }
            });

            rl_jdyy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTypeface(TypefaceDefine.default_typeface_jdytj);
                    updateFontType();
                }
            });
        }
    }

    /**
     * 字体选择设置和视图刷新
     *
     * @return void 返回类型
     */
    private void updateFontType() {
        // Each known typeface selects exactly one row and writes its name into tv_font; an unknown
        // current value changes nothing.
        switch (TypefaceDefine.INSTANCE.getCurrent()) {
            case TypefaceDefine.default_typeface_system:
                fontTypeHolder.rl_default.getChildAt(1).setSelected(true);
                fontTypeHolder.rl_fzzy.getChildAt(1).setSelected(false);
                fontTypeHolder.rl_jdyy.getChildAt(1).setSelected(false);
                settingHolder.tv_font.setText("默认字体");
                break;
            case TypefaceDefine.default_typeface_fzzyj:
                fontTypeHolder.rl_default.getChildAt(1).setSelected(false);
                fontTypeHolder.rl_fzzy.getChildAt(1).setSelected(true);
                fontTypeHolder.rl_jdyy.getChildAt(1).setSelected(false);
                settingHolder.tv_font.setText("方正准圆");
                break;
            case TypefaceDefine.default_typeface_jdytj:
                fontTypeHolder.rl_default.getChildAt(1).setSelected(false);
                fontTypeHolder.rl_fzzy.getChildAt(1).setSelected(false);
                fontTypeHolder.rl_jdyy.getChildAt(1).setSelected(true);
                settingHolder.tv_font.setText("经典圆体");
                break;
        }

    }
}
