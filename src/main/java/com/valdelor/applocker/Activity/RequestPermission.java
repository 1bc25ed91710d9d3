/*
 * Settings screen whose switches turn app lock features on or off and request the system
 * permissions they need. On Lollipop and later, onCreate opens the usage access settings when no
 * usage stats come back. onResume loads the saved DataModel through DataUlti, sets each switch
 * from it, and only then attaches the listeners. The notification, hide-icon, lock and call
 * listeners each read a fresh DataModel, change one flag and save it back. The admin switch only
 * starts or removes device administration and writes nothing to the DataModel.
 */
package com.valdelor.applocker.Activity;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import cn.refactor.lib.colordialog.PromptDialog;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.valdelor.applocker.Alarm.AlarmUltity;
import com.valdelor.applocker.Base.BaseActivity;
import com.valdelor.applocker.Model.DataModel;
import com.valdelor.applocker.R;
import com.valdelor.applocker.Services.DeviceAdmin;
import com.valdelor.applocker.Util.ColorManager;
import com.valdelor.applocker.Util.DataUlti;

import java.util.ArrayList;
import java.util.List;

public class RequestPermission extends BaseActivity {

    private Switch mSwAdmin;
    private Switch mSwNotification;
    private Switch mSwLock;
    private Switch mSwHideIcon;
    private Switch mSwCallApp;
    private Button hideicon;
    boolean ab;
    ColorManager colorManager;
    SharedPreferences.Editor editor;
    Button goDA;
    SharedPreferences preferences;
    Button reqDeviceAdmin;
    RelativeLayout reqLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_permission);

        initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Usage access is checked only on Lollipop and later, and the settings screen opens again
        // on each onCreate until stats are returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !checkUsageStatsPermission(this)) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each switch mirrors one flag of the DataModel that DataUlti saved.
        DataModel dataModel = DataUlti.getData(this);
        if (dataModel.isActiveLock()) {
            mSwLock.setChecked(true);
        } else {
            mSwLock.setChecked(false);
        }
        if (dataModel.isAdmin()) {
            mSwAdmin.setChecked(true);
        } else {
            mSwAdmin.setChecked(false);
        }
        if (dataModel.isHide()) {
            mSwHideIcon.setChecked(true);
        } else {
            mSwHideIcon.setChecked(false);
        }
        if (dataModel.isNotification()) {
            mSwNotification.setChecked(true);
        } else {
            mSwNotification.setChecked(false);
        }
        if(dataModel.isCall()){
            mSwCallApp.setChecked(true);
        }else{
            mSwCallApp.setChecked(false);
        }

        // On the first resume, no listener is attached yet, so setting the switches fires nothing.
        // On later resumes, the listeners from the previous call are still attached during the
        // setChecked calls, so a flag that changed while away fires its listener before addEvent
        // replaces them.
        addEvent();
    }

    /**
     * Usage access counts as granted when a daily query from the epoch up to now returns any
     * entries. An empty result counts as not granted.
     */
    public static boolean checkUsageStatsPermission(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis());
        return !queryUsageStats.isEmpty();

    }



    /**
     * Reads the get_da flag from the private device_admin preferences file and returns false when
     * the key is absent.
     */
    public static boolean checkDeviceAdminPermission(Context context){
        SharedPreferences sp = context.getSharedPreferences("device_admin",MODE_PRIVATE);
        return sp.getBoolean("get_da",false);
    }

    /**
     * Opens the system dialog for making DeviceAdmin a device administrator, showing the
     * explanation text. The outcome comes back to onActivityResult under ACTIVATION_REQUEST.
     */
    private void requestDeviceAdmin(){
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);

        ComponentName mDeviceAdmin = new ComponentName(this, DeviceAdmin.class);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdmin);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                "You must enable device administration for your privacy and security to lock uninstall this application");
        startActivityForResult(intent, ACTIVATION_REQUEST);
    }

    static final int ACTIVATION_REQUEST = 47; // Identifies the call to the activity that enables device admin.

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the activation request is handled here, and it returns without calling super. All
        // other request codes go to the superclass. A refusal or cancel is only logged.
        switch (requestCode) {
            case ACTIVATION_REQUEST:
                if (resultCode != RESULT_OK) { // RESULT_CANCELED or anything else means failure.
                    Log.i("DeviceAdminSample", "Administration enable FAILED!");
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    private void initView() {
        mSwAdmin = findViewById(R.id.sw_admin);
        mSwNotification = findViewById(R.id.sw_notification);
        mSwLock = findViewById(R.id.sw_lock);
        mSwHideIcon = findViewById(R.id.sw_hideIcon);
        mSwCallApp = findViewById(R.id.sw_callApp);

    }

    /**
     * Each call replaces the previous listener on every switch, so calling this on every resume
     * still leaves one listener per switch.
     */
    public void addEvent() {
        mSwAdmin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking starts the activation dialog. Unchecking removes DeviceAdmin as an
                // active admin at once, without asking.
                if(b){
                    requestDeviceAdmin();
                }else{
                    ComponentName compName = new ComponentName(RequestPermission.this,
                            DeviceAdmin.class);
                    Context context = getApplicationContext();
                    DevicePolicyManager mDPM = (DevicePolicyManager) context
                            .getSystemService(Context.DEVICE_POLICY_SERVICE);
                    mDPM.removeActiveAdmin(compName);
                }
            }
        });
        mSwNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The whole DataModel is read, edited and saved back, so each toggle is stored
                // immediately.
                DataModel dataModel = DataUlti.getData(RequestPermission.this);
                if (b) {
                    dataModel.setNotification(true);
                    // The daily alarm is set or removed through AlarmUltity with the same argument
                    // 1 in both calls.
                    AlarmUltity.setAlarmLearnDaily(RequestPermission.this, 1);
                } else {
                    dataModel.setNotification(false);
                    AlarmUltity.removeAlarmLearnDaily(RequestPermission.this, 1);
                }
                DataUlti.saveData(RequestPermission.this, dataModel);
                // The success dialog appears for both turning on and turning off.
                showPromptDlg("Success", "", PromptDialog.DIALOG_TYPE_SUCCESS,
                        new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        });

        mSwHideIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
                DataModel dataModel = DataUlti.getData(RequestPermission.this);
                if (b) {
                    dataModel.setHide(true);
                    // Disabling the EnterActivity component with DONT_KILL_APP hides its launcher
                    // entry without stopping the running app. The warning dialog then tells the
                    // user how to open the app.
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(RequestPermission.this, EnterActivity.class);
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,   PackageManager.DONT_KILL_APP);
                    showPromptDlg("Success", "Run Applocker by call: *#1234#*", PromptDialog.DIALOG_TYPE_WARNING,
                            new PromptDialog.OnPositiveListener() {
                                @Override
                                public void onClick(PromptDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    dataModel.setHide(false);
                    // Re-enabling EnterActivity brings its launcher entry back.
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(RequestPermission.this, EnterActivity.class);
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,   PackageManager.DONT_KILL_APP);

                }
                DataUlti.saveData(RequestPermission.this, dataModel);
            }

        });

        mSwLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                DataModel dataModel = DataUlti.getData(RequestPermission.this);
                if (b) {
                    // This listener only stores the flag and starts no service or alarm itself.
                    dataModel.setActiveLock(true);
                } else {
                    dataModel.setActiveLock(false);
                }
                DataUlti.saveData(RequestPermission.this, dataModel);
                showPromptDlg("Success", "", PromptDialog.DIALOG_TYPE_SUCCESS,
                        new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }

        });



         mSwCallApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // The call flag is saved only after every listed permission is granted, using the
                // switch value captured when it was toggled. On denial, only a toast appears, the
                // saved flag keeps its old value and the switch keeps its new position.
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Toast.makeText(RequestPermission.this, "Permission Granted", Toast.LENGTH_SHORT).show();

                        DataModel dataModel = DataUlti.getData(RequestPermission.this);
                        if (b) {
                            dataModel.setCall(true);
                        } else {
                            dataModel.setCall(false);
                        }
                        DataUlti.saveData(RequestPermission.this, dataModel);
                        showPromptDlg("Success", "", PromptDialog.DIALOG_TYPE_SUCCESS,
                                new PromptDialog.OnPositiveListener() {
                                    @Override
                                    public void onClick(PromptDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toast.makeText(RequestPermission.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };

                // TedPermission asks for the storage, camera and outgoing-call permissions
                // together and reports to the listener above. The denied message is shown when the
                // user refuses.
                TedPermission.with(RequestPermission.this)
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.PROCESS_OUTGOING_CALLS)
                        .check();
            }
        });


    }


}
