/*
 * Handles a click on a push notification by reading action_id and action from the extra object of
 * the JSON body. If ReaderApplication reports the home screen open, the action runs at once;
 * otherwise LaunchActivity is started with the two values so it can run them after launch. The
 * activity finishes in both cases.
 */
package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.ui.activity.LaunchActivity;
import com.beltetec.reader.util.CommonUtil;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

public class UPushLaunchActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upush_launch);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        // Defaults used when body is missing, is not valid JSON or has no extra object. If extra
        // is present but has no action_id, optInt gives 0.
        int action_id = 1;
        String action = "";
        try {
            JSONObject object = new JSONObject(body);
            JSONObject extra = object.optJSONObject("extra");
            if (extra != null) {
                action_id = extra.optInt("action_id");
                action = extra.optString("action");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ReaderApplication.getInstance().isOpenHome()) {
            CommonUtil.dealNoticeCustomAction(UPushLaunchActivity.this, action_id, action);
        } else {
            Intent intent1 = new Intent(getApplicationContext(), LaunchActivity.class);
            intent1.putExtra("action_id", action_id);
            intent1.putExtra("action", action);
            // NEW_TASK is set because the activity is started from the application context.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }
        finish();
    }
}
