/*
 * Schedules and cancels the daily reminder alarm that wakes AlarmReceiver. Both methods build the
 * same PendingIntent, so cancel matches what set registered.
 */
package com.valdelor.applocker.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmUltity {
    /**
     * PendingIntents match on request code and intent, so set and remove must get the same id.
     * FLAG_UPDATE_CURRENT reuses an existing intent.
     */
    private static PendingIntent learnDaily(Context context, int id) {
        return PendingIntent.getBroadcast(context, id, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void setAlarmLearnDaily(Context context, int id) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm fires one day from now and then every 24 hours. RTC_WAKEUP uses
        // wall-clock time and wakes the device.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, learnDaily(context, id));
    }

    public static void removeAlarmLearnDaily(Context context, int id) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(learnDaily(context, id));
    }
}
