/*
 * Receives the repeating alarm built by AlarmUltity and posts a fixed reminder notification titled
 * with the app name.
 */
package com.valdelor.applocker.Alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.valdelor.applocker.R;

/** Receives the daily alarm that AlarmUltity sets while notifications are on: a reminder. */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String name = context.getString(R.string.app_name);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26). Without the "daily" channel
        // the notification would not show there, and re-creating an existing channel is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("daily", name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed notification id 1 makes each day's reminder replace the previous one rather
        // than stack.
        nm.notify(1, new NotificationCompat.Builder(context, "daily").setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(name).setContentText("Your apps are locked.").build());
    }
}
