package com.valdelor.applocker.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdelor.applocker.Activity.RequestPermission;
import com.valdelor.applocker.Util.DataUlti;

/** While "Call app" is on, dialling the code cancels the call and opens the settings screen. */
public class CallReceiver extends BroadcastReceiver {
    static final String CODE = "*#1234#*";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DataUlti.getData(context).isCall() && CODE.equals(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER))) {
            setResultData(null);
            context.startActivity(new Intent(context, RequestPermission.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
