/*
 * Robolectric tests of the entry points: the launcher's first-run path into settings, DataUlti's
 * empty and saved reads, and the dial code CallReceiver handles in an outgoing-call broadcast.
 */
package com.valdelor.applocker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.widget.Switch;

import com.valdelor.applocker.Activity.*;
import com.valdelor.applocker.Model.*;
import com.valdelor.applocker.Services.LockService;
import com.valdelor.applocker.Util.DataUlti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherSavesDefaultsStartsLockServiceAndOpensSettings() {
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        assertEquals(LockService.class.getName(), shadowOf(enter).getNextStartedService().getComponent().getClassName());
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(RequestPermission.class.getName(), next.getComponent().getClassName());
        assertTrue(enter.isFinishing());
        // Opens settings with the exact intent the launcher sent; Lock shows off because the
        // defaults were just saved.
        RequestPermission settings = Robolectric.buildActivity(RequestPermission.class, next).setup().get();
        assertFalse(settings.<Switch>findViewById(R.id.sw_lock).isChecked());
    }

    @Test
    public void dataIsNullBeforeFirstSaveThenReadBack() {
        // With nothing stored, both getters give null rather than a default object.
        assertNull(DataUlti.getData(app));
        assertNull(DataUlti.getAppId(app));
        DataModel data = new DataModel();
        data.setHide(true);
        DataUlti.saveData(app, data);
        DataUlti.saveAppID(app, new AppId());
        // Saved flags read back as set, and unset ones stay false.
        assertTrue(DataUlti.getData(app).isHide() && !DataUlti.getData(app).isCall());
        assertNotNull(DataUlti.getAppId(app));
    }

    /**
     * Saves settings with only Call set as given and sends an ordered outgoing-call broadcast with
     * the number as initial result data. It returns the result data the final receiver sees after
     * CallReceiver ran: null for a cancelled call, otherwise the number.
     */
    private String dial(boolean call, String number) {
        DataModel data = new DataModel();
        data.setCall(call);
        DataUlti.saveData(app, data);
        String[] result = {null};
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        ShadowLooper.idleMainLooper();
        return result[0];
    }

    @Test
    public void dialCodeOpensSettingsOnlyWhileCallAppIsOn() {
        // With Call off, the code passes through unchanged.
        assertEquals("*#1234#*", dial(false, "*#1234#*"));
        // With Call on, other numbers pass through and open nothing.
        assertEquals("5550100", dial(true, "5550100"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only the code with Call on clears the result data, cancelling the call, and opens
        // settings.
        assertNull(dial(true, "*#1234#*"));
        assertEquals(RequestPermission.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
