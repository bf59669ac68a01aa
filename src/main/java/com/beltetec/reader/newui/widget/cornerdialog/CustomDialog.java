/*
 * Builder collects the texts and listeners, and create builds the whole view tree in code. The
 * tree is a white rounded vertical panel holding an optional bold title, the message, a 1 px rule
 * and a 45 dp row of buttons. Buttons are added negative first, then positive, with a 1 px divider
 * only when both exist, and each takes an equal share of the row by weight. A tapped button passes
 * the dialog and its DialogInterface button constant to its listener, or dismisses the dialog when
 * it has no listener.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.config.Constants;

/**
 * Plain question dialog with a title, a message and up to two buttons, built by Builder. The
 * buttons call their listener with this dialog; the listener decides whether to dismiss it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    /**
     * Every field is optional; each setter returns the builder for chaining, and a later call
     * replaces an earlier value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and new views, so one builder can create several dialogs.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            // 16 dp in pixels, used for both the title and the message padding.
            int padding = (int) (16 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * density);
            root.setBackgroundDrawable(bg);

            // The title is added only when set, with zero bottom padding so the message's top
            // padding alone separates the two.
            if (title != null) {
                TextView tvTitle = text(title, 17, Color.parseColor("#333333"));
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setPadding(padding, padding, padding, 0);
                root.addView(tvTitle);
            }
            // The message view is always added, even when no message was set.
            TextView tvMessage = text(message, 15, Color.parseColor("#666666"));
            tvMessage.setPadding(padding, padding, padding, padding);
            root.addView(tvMessage);

            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // One pixel tall, not one dp, so the rule is a hairline at any density.
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (45 * density)));
            // A null text means no button; with neither text set the row is an empty 45 dp strip.
            if (negativeText != null) {
                addButton(dialog, buttons, negativeText, Color.parseColor("#999999"), negativeListener,
                        DialogInterface.BUTTON_NEGATIVE);
            }
            if (negativeText != null && positiveText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (positiveText != null) {
                addButton(dialog, buttons, positiveText, Constants.COLOR_MAIN_FRAME, positiveListener,
                        DialogInterface.BUTTON_POSITIVE);
            }
            dialog.setContentView(root);
            return dialog;
        }

        private TextView text(String text, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        private void addButton(final CustomDialog dialog, LinearLayout buttons, String label, int color,
                               final DialogInterface.OnClickListener listener, final int which) {
            TextView button = text(label, 16, color);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so a listener shared by
                        // both buttons can tell them apart.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Width 0 with weight 1 makes the buttons split the row evenly, while the divider
            // keeps its fixed 1 px width.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
