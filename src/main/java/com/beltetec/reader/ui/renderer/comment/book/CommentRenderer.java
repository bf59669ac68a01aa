/*
 * Renders one Comment as a row of a book's comment list. The Renderer base class inflates
 * item_book_comment, setUpView binds the six views, and render then fills them from getContent.
 * Each render sets the text, avatar, date, name colour and typefaces afresh, so nothing from the
 * previous item survives in a recycled row.
 */
package com.beltetec.reader.ui.renderer.comment.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.book.BookDetailPresenter;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;

import javax.inject.Inject;

public class CommentRenderer extends Renderer<Comment> {
    private final Context context;
    private final BookDetailPresenter bookDetailPresenter;
    Navigator navigator;
    @InjectView(R.id.img_user_cover)
    CircleImageView img_user_cover;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_count_comment)
    TextView tvCountComment;
    @InjectView(R.id.tv_send_comment)
    TextView tvSendComment;

    @Inject
    public CommentRenderer(Context context, BookDetailPresenter bookDetailPresenter, Navigator navigator) {
        this.context = context;
        this.bookDetailPresenter = bookDetailPresenter;
        this.navigator=navigator;
    }

    @Override
    protected void setUpView(View rootView) {
        ButterKnife.inject(this, rootView);
    }

    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false since the list adapter attaches the row itself.
        return inflater.inflate(R.layout.item_book_comment, parent, false);
    }

    @Override
    public void render() {
        Comment comment = getContent();
        render(comment);
    }

    private void render(Comment comment) {
        // The comment text is inserted into the content string resource used as a format template,
        // so the template decides any surrounding text.
        tvContent.setText(String.format(context.getString(R.string.content),comment.getContent()));
        tvUserName.setText(comment.getUser_name());
        // icon_boy_head is passed for both drawable arguments, so whichever case ImageUtil uses
        // each one for, the same default head is shown.
        ImageUtil.setImageUri(context,img_user_cover,comment.getAvatar(),R.drawable.icon_boy_head,R.drawable.icon_boy_head);
        tvTime.setText(StringUtils.getDataFormatStr(comment.getCreate_time(),"yyyy-MM-dd"));
        CommonUtil.setNickNameColor(tvUserName,comment.getVip());
        // The name gets typeface style 1, while content, time and the send-comment view share
        // style 2.
        FontUtil.setTypeface(1,tvUserName);
        FontUtil.setTypeface(2,tvContent,tvTime,tvSendComment);

    }
}
