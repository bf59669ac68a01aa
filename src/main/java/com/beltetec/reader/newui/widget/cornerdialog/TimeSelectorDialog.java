/*
 * Shows a full-width, bottom-aligned 24-hour time picker with a title and cancel/OK buttons.
 * onCreate inflates and binds the views, then initViews positions the window, presets the picker
 * and wires the buttons, so it must be called after the dialog has been created. The picker's
 * change callback keeps hour and mins current, and both buttons dismiss the dialog and report
 * those values to the listener.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.util.ScreenUtils;

public class TimeSelectorDialog extends Dialog {
    private Context mContext;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.time_picker)
    TimePicker timePicker;
    /**
     * The preselected time is 08:00, and these values are reported if the user never moves the
     * picker.
     */
    private int hour = 8;
    private int mins = 0;
    /**
     * Set to this in the constructor so the inner click handlers can pass the dialog to the
     * listener.
     */
    private TimeSelectorDialog mInstance;
    private TimeSelectorListener listener;

    public TimeSelectorDialog(Context context) {
        super(context, R.style.my_dialog);
        this.mContext = context;
        mInstance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_time_selector, null);
        setContentView(view);
        ButterKnife.inject(this, view);
    }

    public void initViews(String title) {
        // Changes the window, so it only takes effect once the dialog's window exists.
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the full screen width as measured by ScreenUtils.
        lp.width = ScreenUtils.getScreenWidth(mContext);
        getWindow().setAttributes(lp);

        timePicker.setIs24HourView(true);
        // Presets the picker from the stored fields; the change listener is attached later, so
        // this does not feed back into hour and mins.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(mins);
        tvTitle.setText(title);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectorDialog.this.dismiss();
                // Cancel also reports the currently picked time, not the preselected one.
                if (listener != null) listener.onCancel(mInstance, hour, mins);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectorDialog.this.dismiss();
                if (listener != null) listener.onOk(mInstance, hour, mins);
            }
        });
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // The picker reports hours 0–23, matching the 24-hour view set above.
                hour = hourOfDay;
                mins = minute;
            }
        });
    }

    public void setTimeSelectorListener(TimeSelectorListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectorListener {
        void onOk(TimeSelectorDialog dialog, int hour, int minutes);

        void onCancel(TimeSelectorDialog dialog, int hour, int minutes);
    }
}
