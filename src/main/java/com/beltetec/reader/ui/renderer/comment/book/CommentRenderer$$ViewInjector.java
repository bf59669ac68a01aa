/*
 * Binds the six views of a comment row to a CommentRenderer's fields and clears them again. inject
 * looks up each id in the source view and casts it to the declared field type. The description
 * strings appear in the exception raised when a view is absent or of the wrong type.
 */
package com.beltetec.reader.ui.renderer.comment.book;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.CircleImageView;

public class CommentRenderer$$ViewInjector<T extends CommentRenderer> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The cover is cast to CircleImageView, so img_user_cover in the layout must be that
        // widget or this cast fails.
        view = finder.findRequiredView(source, R.id.img_user_cover, "field 'img_user_cover'");
        target.img_user_cover = finder.castView(view, R.id.img_user_cover, "field 'img_user_cover'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_count_comment, "field 'tvCountComment'");
        target.tvCountComment = finder.castView(view, R.id.tv_count_comment, "field 'tvCountComment'");
        view = finder.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment'");
        target.tvSendComment = finder.castView(view, R.id.tv_send_comment, "field 'tvSendComment'");
    }

    /**
     * Clears the six view fields.
     */
    @Override public void reset(T target) {
        // After reset the fields are null, so render must not run until inject has bound them
        // again.
        target.img_user_cover = null;
        target.tvUserName = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvCountComment = null;
        target.tvSendComment = null;
    }
}
