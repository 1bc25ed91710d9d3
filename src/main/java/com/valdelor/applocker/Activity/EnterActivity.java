/*
 * Launcher entry point: it seeds the stored settings, starts LockService, hands off to the
 * RequestPermission settings screen and closes itself.
 */
package com.valdelor.applocker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valdelor.applocker.Model.DataModel;
import com.valdelor.applocker.Services.LockService;
import com.valdelor.applocker.Util.DataUlti;

/** The launcher: saves the default settings once, starts the lock service, opens the settings. */
public class EnterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null means nothing was saved yet, so the all-false defaults are written only on first
        // launch and later settings are kept.
        if (DataUlti.getData(this) == null) {
            DataUlti.saveData(this, new DataModel());
        }
        startService(new Intent(this, LockService.class));
        startActivity(new Intent(this, RequestPermission.class));
        // Finishing here means Back from the settings screen does not return to this activity.
        finish();
    }
}
