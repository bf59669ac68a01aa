/*
 * Shows a paged list of book reviews from the server, with pull-down refresh, automatic loading of
 * further pages, liking, voice clips, opening a review's detail, and a head button that leads to
 * choosing a book to review. onCreate builds the adapter and list listeners in initListView before
 * the first requestData call, so every response finds the adapter in place. requestData sends the
 * list's current page; a first-page result replaces the rows and any later page is appended, and
 * the list widget is told success, no more data or error. A like is sent for one row's review id
 * and, on success, only that row's liked flag and count are updated locally. Playback stops on
 * pause, and rows are redrawn on resume so their voice views reset.
 */
package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.BookReview;
import com.beltetec.reader.newui.bean.BookReviewList;
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.bean.ReviewLikeResult;
import com.beltetec.reader.newui.util.MediaPlayerUtil;
import com.beltetec.reader.newui.widget.VoiceView;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

public class BookReviewActivity extends BaseActivity {
    @InjectView(R.id.lv_review)
    MyPullToRefreshListView lvReview;

    /**
     * Rows shown in lvReview; created in initListView and then read by the row renderer, the item
     * click, the like request and onResume.
     */
    private QuickAdapter<BookReview> adapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_review);
        ButterKnife.inject(this);
        initPubliceView();
        initTitleBar("书评");
        setHeadImage(R.drawable.icon_edit_review);
        initListView();
        // The loading bar shown here is hidden in both the success and the error callback of
        // requestData.
        showLoadingBar();
        requestData();
    }

    @Override
    public void doHeadRightClick() {
        super.doHeadRightClick();
        // The head image set in onCreate makes the right-hand head button open the book selection
        // screen.
        startActivity(new Intent(this, ReviewSelectBooksActvity.class));
    }

    private void initListView() {
        adapter = new QuickAdapter<BookReview>(mContext, R.layout.item_book_review_lv) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final BookReview item) {
                // Only the last row hides its bottom divider, e.g. with 10 items the row at
                // position 9.
                if(helper.getPosition() == adapter.getCount() - 1) {
                    helper.setVisible(R.id.line_bottom, false);
                } else {
                    helper.setVisible(R.id.line_bottom, true);
                }
                // A non-empty msg is treated as the voice clip URL, with msg_time as its duration;
                // without it the voice view is hidden.
                if(!StringUtils.isNullOrEmpty(item.getMsg())) {
                    helper.setVisible(R.id.voice_review, true);
                    final VoiceView voiceReview = (VoiceView)helper.getView(R.id.voice_review);
                    voiceReview.setVoiceUrl(item.getMsg());
                    voiceReview.setDuration(item.getMsg_time());
                    // Views are reused across rows, so each voice view is stopped whenever the
                    // shared player is idle; the redraw in onResume relies on this after onPause
                    // has stopped playback.
                    if(!MediaPlayerUtil.getInstance().getIsPlaying()) {
                        voiceReview.stop();
                    }
                } else {
                    helper.setVisible(R.id.voice_review, false);
                }
                // The like count is turned into text by concatenation, and the word count is shown
                // after a " | " separator.
                helper.setText(R.id.tv_author, item.getNickname())
                        .setText(R.id.tv_thumb_up, "" + item.getLike())
                        .setText(R.id.tv_review, item.getContent())
                        .setText(R.id.tv_book_name, item.getBook_name())
                        .setText(R.id.tv_book_words, " | " + CommonUtil.getWords(item.getWords()))
                        .setText(R.id.tv_end_type, CommonUtil.getEndType("" + item.getEnd_type()))
                        .setText(R.id.tv_sub_category, item.getSub_category());

                // The nickname colour depends on the review author's vip value.
                CommonUtil.setNickNameColor((TextView) helper.getView(R.id.tv_author),item.getVip());
                // A null or empty avatar or cover URL falls back to a bundled default image.
                if(item.getAvatar() != null && !item.getAvatar().isEmpty()) {
                    helper.setImageUrl(R.id.img_author_head, item.getAvatar());
                }
                else {
                    helper.setImageResource(R.id.img_author_head, R.drawable.icon_boy_head);
                }

                if(item.getCover() != null && !item.getCover().isEmpty()) {
                    helper.setImageUrl(R.id.img_book_cover, item.getCover());
                }
                else {
                    helper.setImageResource(R.id.img_book_cover, R.drawable.default_conver);
                }
                TextView tvThumbUp = helper.getView(R.id.tv_thumb_up);
                // Only liked == 1 shows the liked icon; any other value shows the plain thumb-up
                // icon.
                if(item.getLiked() == 1) {
                    CommonUtil.setDrawableLeft(mContext, R.drawable.icon_liked, tvThumbUp);
                } else {
                    CommonUtil.setDrawableLeft(mContext, R.drawable.icon_thumb_up, tvThumbUp);
                }
                // A tap sends a like only while liked is 0; after a successful like the row is set
                // to 1, so further taps do nothing. The position is read at tap time, not when the
                // row was bound.
                tvThumbUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.getLiked() == 0) {
                            reviewLike(helper.getPosition());
                        }
                    }
                });
                // Three tags fill all three labels, two tags fill the first two, and any other
                // non-empty count, including more than three, shows only the first tag; null or
                // empty hides all three.
                if(item.getTags() != null && item.getTags().size() > 0) {
                    if(item.getTags().size() == 3) {
                        helper.setText(R.id.tv_tag1, item.getTags().get(0).getName())
                                .setText(R.id.tv_tag2, item.getTags().get(1).getName())
                                .setText(R.id.tv_tag3, item.getTags().get(2).getName());
                        helper.setVisible(R.id.tv_tag1, true)
                                .setVisible(R.id.tv_tag2, true)
                                .setVisible(R.id.tv_tag3, true);
                    } else if (item.getTags().size() == 2) {
                        helper.setText(R.id.tv_tag1, item.getTags().get(0).getName())
                                .setText(R.id.tv_tag2, item.getTags().get(1).getName());
                        helper.setVisible(R.id.tv_tag1, true)
                                .setVisible(R.id.tv_tag2, true)
                                .setVisible(R.id.tv_tag3, false);
                    } else {
                        helper.setText(R.id.tv_tag1, item.getTags().get(0).getName());
                        helper.setVisible(R.id.tv_tag1, true)
                                .setVisible(R.id.tv_tag2, false)
                                .setVisible(R.id.tv_tag3, false);
                    }
                } else {
                    helper.setVisible(R.id.tv_tag1, false)
                            .setVisible(R.id.tv_tag2, false)
                            .setVisible(R.id.tv_tag3, false);
                }
            }
        };

        // Pulling down reloads through requestData; pulling up does nothing, because further pages
        // come from the auto-load listener.
        lvReview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        lvReview.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestData();
            }
        });

        lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one higher than the adapter index, e.g. list position 1
                // opens adapter item 0.
                startActivity(BookReviewDetailActivity.getLaunchIntent(mContext, adapter.getItem(position-1).getReview_id()));
            }
        });

        lvReview.setAdapter(adapter);
    }

    private void requestData() {
        // The page number comes from the list widget, which also decides through its first-page
        // check whether the rows are replaced or appended.
        BookReviewRequestHelper.reviewList(mContext, lvReview.getCurPage(), new IResponseCallBack<BookReviewList>() {
            @Override
            public void onResponse(BookReviewList response) {
                hideLoadingBar();
                if(response != null) {
                    // Only status 0 with a non-empty list counts as data; a non-zero status, a
                    // null or empty list, or a null response all end the load as NO_MORE_DATA.
                    if(response.getStatus() == 0 && response.getList() != null && response.getList().size() > 0) {
                        lvReview.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                        // A first-page result replaces the old rows so a refresh drops them; later
                        // pages are added after the existing rows.
                        if(lvReview.isFistPage()) {
                            adapter.replaceAll(response.getList());
                        } else {
                            adapter.addAll(response.getList());
                        }
                    }
                    else {
                        lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                } else {
                    lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                // A failed request clears the loading bar and marks the load as failed instead of
                // as no more data.
                lvReview.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
            }
        });
    }

    /**
     * postion is an adapter index; the request sends that row's review id, and the same index is
     * used to update the row when the answer arrives.
     */
    private void reviewLike(final int postion) {
        showLoadingBar();
        BookReviewRequestHelper.reviewLike(mContext, new IResponseCallBack<ReviewLikeResult>() {
            @Override
            public void onResponse(ReviewLikeResult response) {
                hideLoadingBar();
                if(response != null) {
                    if(response.getStatus() == 0) {
                        // The like is applied locally without reloading, e.g. a count of 5 becomes
                        // 6, and the redraw switches the icon and blocks further likes on that
                        // row.
                        adapter.getItem(postion).setLiked(1);
                        adapter.getItem(postion).setLike(adapter.getItem(postion).getLike() + 1);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-zero status shows the server's own message; a null response or a
                        // network error shows the fixed failure text.
                        Tip.show(response.getMsg());
                    }
                } else {
                    Tip.show("点赞失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                Tip.show("点赞失败");
            }
        }, adapter.getItem(postion).getReview_id());
    }

    /**
     * 播放中切换Activity，返回时候重置声音波形动画
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared player so no clip keeps playing while another screen is in front.
        MediaPlayerUtil.getInstance().stopPlay();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding every row runs the voice view check in the row renderer, which stops any
        // animation left from before the pause.
        adapter.notifyDataSetChanged();
    }
}
