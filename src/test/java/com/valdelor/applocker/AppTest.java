package com.valdelor.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valdelor.applocker.Activity.EnterActivity;
import com.valdelor.applocker.Activity.RequestPermission;
import com.valdelor.applocker.Services.LockService;
import com.valdelor.applocker.Util.DataUlti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launcherSavesDefaultsStartsLockServiceAndOpensSettings() {
        assertNull(DataUlti.getData(RuntimeEnvironment.getApplication()));
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        assertEquals(LockService.class.getName(), shadowOf(enter).getNextStartedService().getComponent().getClassName());
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(RequestPermission.class.getName(), next.getComponent().getClassName());
        assertEquals(true, enter.isFinishing());
        RequestPermission settings = Robolectric.buildActivity(RequestPermission.class, next).setup().get();
        assertEquals(false, settings.<android.widget.Switch>findViewById(R.id.sw_lock).isChecked());
    }
}
