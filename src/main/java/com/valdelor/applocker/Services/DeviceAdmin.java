/*
 * Device-admin receiver whose enable and disable callbacks store the new state in two places: the
 * admin flag of the saved settings and the get_da boolean in the "device_admin" preferences.
 */
package com.valdelor.applocker.Services;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdelor.applocker.Model.DataModel;
import com.valdelor.applocker.Util.DataUlti;

/** Records whether the app is a device admin for the admin switch and checkDeviceAdminPermission. */
public class DeviceAdmin extends DeviceAdminReceiver {
    @Override
    public void onEnabled(Context context, Intent intent) {
        save(context, true);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        save(context, false);
    }

    /**
     * getData gives null before the first save, so this needs settings to have been saved already,
     * as EnterActivity does on launch.
     */
    private void save(Context context, boolean enabled) {
        DataModel dataModel = DataUlti.getData(context);
        dataModel.setAdmin(enabled);
        DataUlti.saveData(context, dataModel);
        // commit() writes synchronously, so a check made right after the callback sees the new
        // value.
        context.getSharedPreferences("device_admin", Context.MODE_PRIVATE).edit()
                .putBoolean("get_da", enabled).commit();
    }
}
