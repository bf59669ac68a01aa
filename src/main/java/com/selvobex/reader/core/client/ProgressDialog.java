/*
 * Keeps a single loading dialog with a looping animation for the reader activity. showDialog
 * builds a fresh non-cancelable dialog only when none is showing, and cancelDialog dismisses it.
 * Any key press while the dialog is up finishes the reader activity.
 */
package com.selvobex.reader.core.client;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.qz.reader.R;

public class ProgressDialog {
    private static ProgressDialog INSTANCE = null;

    InnerDialog dialog;

    /**
     * Lazily creates the instance on first call.
     */
    public static final ProgressDialog getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProgressDialog();
        }
        return INSTANCE;
    }

    /**
     * Clears only the static reference; a later getInstance builds a new object without the old
     * dialog.
     */
    public void destroy() {
        INSTANCE = null;
    }

    public void showDialog() {
        // A new dialog is built each time the previous one is absent or dismissed, so it binds to
        // the current activity; exceptions from show are only printed.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new InnerDialog(ReaderEngine.getInstance().getActivity());
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void cancelDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class InnerDialog extends Dialog {
        public InnerDialog(Context context) {
            super(context, R.style.my_dialog);
            // Not cancelable, so back does not dismiss it; key handling falls to onKeyDown.
            setCancelable(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.view_loading_reader);

            ImageView iv = (ImageView) findViewById(R.id.iv_cat);
            iv.setBackgroundResource(R.drawable.refreshing_anim_circle);
            // The cast requires the background resource to be an animation drawable.
            AnimationDrawable rocketAnimation = (AnimationDrawable) iv.getBackground();
            rocketAnimation.start();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (ReaderEngine.getInstance() != null && ReaderEngine.getInstance().getActivity() != null) {
                ReaderEngine.getInstance().getActivity().finish();
            }
            return super.onKeyDown(keyCode, event);
        }
    }
}
