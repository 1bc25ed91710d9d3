package com.valdelor.applocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.Switch;

import com.valdelor.applocker.Model.DataModel;
import com.valdelor.applocker.R;
import com.valdelor.applocker.Services.DeviceAdmin;
import com.valdelor.applocker.Util.DataUlti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private RequestPermission open(DataModel saved) {
        DataUlti.saveData(app, saved);
        return Robolectric.buildActivity(RequestPermission.class).setup().get();
    }

    private Switch sw(RequestPermission screen, int id) {
        return screen.findViewById(id);
    }

    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void switchesShowSavedSettingsAndToolbarBackCloses() {
        DataModel saved = new DataModel();
        saved.setActiveLock(true);
        saved.setCall(true);
        RequestPermission screen = open(saved);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(sw(screen, R.id.sw_lock).isChecked());
        assertTrue(sw(screen, R.id.sw_callApp).isChecked());
        assertFalse(sw(screen, R.id.sw_admin).isChecked() || sw(screen, R.id.sw_hideIcon).isChecked()
                || sw(screen, R.id.sw_notification).isChecked());
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adminSwitchAsksAndRemovesDeviceAdmin() {
        RequestPermission screen = open(new DataModel());
        shadowOf(screen).getNextStartedActivity();
        sw(screen, R.id.sw_admin).setChecked(true);
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        ComponentName admin = ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(DeviceAdmin.class.getName(), admin.getClassName());

        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        ShadowLooper.idleMainLooper();
        assertTrue(DataUlti.getData(app).isAdmin() && RequestPermission.checkDeviceAdminPermission(app));

        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(admin);
        sw(screen, R.id.sw_admin).setChecked(false);
        assertFalse(dpm.isAdminActive(admin));
        new DeviceAdmin().onDisabled(app, new Intent());
        assertFalse(DataUlti.getData(app).isAdmin() || RequestPermission.checkDeviceAdminPermission(app));
    }

    @Test
    public void notificationSwitchSetsDailyAlarmThatNotifiesOnlyWhileOn() throws Exception {
        RequestPermission screen = open(new DataModel());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        sw(screen, R.id.sw_notification).setChecked(true);
        assertTrue(DataUlti.getData(app).isNotification());
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        notifications.cancelAll();
        sw(screen, R.id.sw_notification).setChecked(false);
        assertFalse(DataUlti.getData(app).isNotification());
        alarms.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void hideIconSwitchDisablesLauncherAndTellsTheDialCode() {
        RequestPermission screen = open(new DataModel());
        ComponentName launcher = new ComponentName(app, EnterActivity.class);
        sw(screen, R.id.sw_hideIcon).setChecked(true);
        assertTrue(DataUlti.getData(app).isHide());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertEquals("Run Applocker by call: *#1234#*", dialogMessage());
        sw(screen, R.id.sw_hideIcon).setChecked(false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void callAppSwitchSavesOnlyWhenPermissionsAreGranted() {
        RequestPermission screen = open(new DataModel());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        sw(screen, R.id.sw_callApp).setChecked(true);
        assertEquals("Permission Denied\n[" + Manifest.permission.PROCESS_OUTGOING_CALLS + "]", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogMessage().startsWith("If you reject permission"));
        assertFalse(DataUlti.getData(app).isCall());

        shadowOf(app).grantPermissions(Manifest.permission.PROCESS_OUTGOING_CALLS);
        sw(screen, R.id.sw_callApp).setChecked(false);
        sw(screen, R.id.sw_callApp).setChecked(true);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        assertTrue(DataUlti.getData(app).isCall());
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
