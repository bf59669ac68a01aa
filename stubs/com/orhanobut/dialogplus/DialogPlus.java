package com.orhanobut.dialogplus;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * Stand-in for DialogPlus (the served 1.11 has no Gravity and no DialogUtils): a dialog showing an
 * optional header above the holder's view, at the bottom or the centre of the screen. A click on
 * any child view with an id (and no click listener of its own) goes to the OnClickListener with
 * that view. Back and a touch outside close it.
 */
public class DialogPlus {

    public enum Gravity {
        BOTTOM, CENTER
    }

    private final Dialog dialog;

    DialogPlus(Activity activity, Holder holder, View header, final OnClickListener listener, Gravity gravity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(android.R.color.white);
        if (header != null) {
            root.addView(header);
        }
        root.addView(holder.getView());
        if (listener != null) {
            assignClickListener(root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(DialogPlus.this, v);
                }
            });
        }
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity == Gravity.BOTTOM ? android.view.Gravity.BOTTOM : android.view.Gravity.CENTER);
    }

    private static void assignClickListener(View view, View.OnClickListener listener) {
        if (view instanceof AdapterView) {
            return;
        }
        if (view.getId() != View.NO_ID && !view.hasOnClickListeners()) {
            view.setOnClickListener(listener);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                assignClickListener(group.getChildAt(i), listener);
            }
        }
    }

    void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
