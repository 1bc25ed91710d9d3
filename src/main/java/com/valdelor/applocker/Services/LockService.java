/*
 * Service that, while it runs, listens for the screen turning off and starts LockScreen if the
 * saved Lock flag is on. The receiver lives from onCreate to onDestroy, so locking works only
 * while the service is alive.
 */
package com.valdelor.applocker.Services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.valdelor.applocker.Activity.LockScreen;
import com.valdelor.applocker.Util.DataUlti;

/** Started by EnterActivity: brings up LockScreen when the screen turns off while Lock is on. */
public class LockService extends Service {
    /**
     * Registered at runtime because screen-off broadcasts are not delivered to receivers declared
     * in the manifest.
     */
    private final BroadcastReceiver screenOff = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Settings are reread on every event, so toggling Lock takes effect without restarting
            // the service.
            if (DataUlti.getData(context).isActiveLock()) {
                // NEW_TASK is required when starting an activity from a context that is not an
                // activity.
                startActivity(new Intent(context, LockScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOff);
        super.onDestroy();
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
