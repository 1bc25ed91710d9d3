/*
 * Robolectric tests for the RequestPermission settings screen. Each test saves a DataModel, opens
 * the screen and flips one switch. It then checks what was saved, which prompt or system action
 * followed, and effects on device admin, alarms, notifications, the launcher component and
 * permissions.
 */
package com.valdelor.applocker.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.app.admin.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.*;

import com.valdelor.applocker.Model.DataModel;
import com.valdelor.applocker.R;
import com.valdelor.applocker.Util.DataUlti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RequestPermission screen;

    /**
     * Settings are saved before setup so the screen reads them while it is built. Callers that
     * need only the screen pass 0 and ignore the result.
     */
    private Switch open(DataModel saved, int id) {
        DataUlti.saveData(app, saved);
        screen = Robolectric.buildActivity(RequestPermission.class).setup().get();
        return screen.findViewById(id);
    }

    /**
     * Formats the latest alert dialog as "title: message"; a success prompt with empty content
     * reads "Success: ".
     */
    private String dialog() {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return dialog.getTitle() + ": " + dialog.getMessage();
    }

    @Test
    public void switchesShowSavedSettingsAndToolbarBackCloses() {
        DataModel saved = new DataModel();
        saved.setActiveLock(true);
        saved.setCall(true);
        open(saved, 0);
        // Opening the screen first sends the user to usage-access settings, so later tests pop
        // this intent before checking others.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        String shown = "";
        for (int id : new int[] {R.id.sw_lock, R.id.sw_admin, R.id.sw_notification, R.id.sw_hideIcon, R.id.sw_callApp}) {
            shown += screen.<Switch>findViewById(id).isChecked() ? 1 : 0;
        }
        // The switches are in the order lock, admin, notification, hide icon, call app, so "10001"
        // means only the saved Lock and Call flags show as on.
        assertEquals("10001", shown);
        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adminSwitchAsksForAndRemovesDeviceAdmin() {
        Switch admin = open(new DataModel(), R.id.sw_admin);
        // Discards the usage-access intent queued at startup.
        shadowOf(screen).getNextStartedActivity();
        admin.setChecked(true);
        // Turning the switch on asks for device admin with a result callback, and the intent
        // carries the DeviceAdmin component.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        ComponentName component = ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        // Simulates the system granting admin, which DeviceAdmin records in both stores checked
        // below.
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(component));
        ShadowLooper.idleMainLooper();
        assertTrue(DataUlti.getData(app).isAdmin() && RequestPermission.checkDeviceAdminPermission(app));

        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        // Marks the admin active so that turning the switch off can be seen to remove it.
        shadowOf(dpm).setActiveAdmin(component);
        admin.setChecked(false);
        assertFalse(dpm.isAdminActive(component));
        // The disable broadcast is sent by hand so DeviceAdmin clears both stores.
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(component));
        ShadowLooper.idleMainLooper();
        assertFalse(DataUlti.getData(app).isAdmin() || RequestPermission.checkDeviceAdminPermission(app));
    }

    @Test
    public void notificationSwitchSetsDailyAlarmThatNotifiesAndRemovesItWhenOff() throws Exception {
        Switch notification = open(new DataModel(), R.id.sw_notification);
        notification.setChecked(true);
        assertTrue(DataUlti.getData(app).isNotification());
        // Enabling notifications shows a success prompt with no text.
        assertEquals("Success: ", dialog());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarm must repeat daily. Sending its PendingIntent runs AlarmReceiver, which must
        // post exactly one notification.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);
        alarms.peekNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        notification.setChecked(false);
        // Turning the switch off cancels the alarm through the matching PendingIntent, leaving
        // none scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void hideIconSwitchDisablesLauncherAndTellsTheDialCode() {
        Switch hide = open(new DataModel(), R.id.sw_hideIcon);
        ComponentName launcher = new ComponentName(app, EnterActivity.class);
        hide.setChecked(true);
        assertTrue(DataUlti.getData(app).isHide());
        // Hiding disables the EnterActivity component, and the prompt gives the dial code that
        // CallReceiver listens for.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertEquals("Success: Run Applocker by call: *#1234#*", dialog());
        hide.setChecked(false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void callAppSwitchSavesOnlyWhenPermissionsAreGranted() {
        Switch call = open(new DataModel(), R.id.sw_callApp);
        // Grants every requested permission except PROCESS_OUTGOING_CALLS, so the check reports
        // only that one as denied.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        call.setChecked(true);
        // The denied list reaches the screen as a toast, the denied message is shown, and nothing
        // is saved.
        assertEquals("Permission Denied\n[" + Manifest.permission.PROCESS_OUTGOING_CALLS + "]", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().contains("If you reject permission"));
        assertFalse(DataUlti.getData(app).isCall());
        shadowOf(app).grantPermissions(Manifest.permission.PROCESS_OUTGOING_CALLS);
        // Turning the switch off and on again reruns the check, which now finds nothing denied.
        call.setChecked(false);
        call.setChecked(true);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        assertTrue(DataUlti.getData(app).isCall());
        assertEquals("Success: ", dialog());
    }
}
