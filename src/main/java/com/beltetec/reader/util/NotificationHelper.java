/*
 * Builds and posts a message notification whose tap target depends on the integer "action_id" in a
 * JSON extras object. The switch picks an Intent: the reply-comments screen for the given
 * comment_id, an HTML activity page for the given url, or the main activity for 2 and for any
 * other value. That Intent is then wrapped in a PendingIntent and attached to a NotificationCompat
 * notification, which is posted through the supplied manager.
 */
package com.beltetec.reader.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.qz.reader.R;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.ui.activity.Navigator;

import org.json.JSONObject;

public class NotificationHelper {

    /**
     * 显示通知信息
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void showMessageNotification(final Context context,
                                               NotificationManager manager,
                                               String title,
                                               String message,
                                               JSONObject extras) {

        Intent intent;
        // optInt yields 0 when "action_id" is missing or not numeric, so such messages take the
        // default branch and open the main activity.
        int actionId = extras.optInt("action_id");
        final Navigator navigator = new Navigator(context);
        switch (actionId) {
            case 1:
                String comment_id = extras.optString("comment_id");
                intent = navigator.getReCommentsIntent(comment_id);
                break;
            case 2:
                intent = new Intent(context, MainNewUIActivity.class);
                break;
            case 3:
                //活动消息
                String url = extras.optString("url");
                intent = navigator.getActivityHtmlIntent("活动", url);
                break;
            default:
                intent = new Intent(context, MainNewUIActivity.class);
                break;
        }

        // setFlags replaces every flag already on the intent, including any the Navigator set.
        // SINGLE_TOP reuses the target activity when it is already on top instead of stacking
        // another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the PendingIntent of the previous
        // notification, so only the latest intent and its extras can be delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        Notification notify = new NotificationCompat.Builder(context)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.class_icon)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true) // 当点击消息时就会清除消息
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // The fixed id 121 makes each call replace the notification already shown instead of
        // adding another one.
        manager.notify(121, notify);
    }
}
