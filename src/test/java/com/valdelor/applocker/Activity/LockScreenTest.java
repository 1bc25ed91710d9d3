package com.valdelor.applocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valdelor.applocker.Model.AppId;
import com.valdelor.applocker.Model.DataModel;
import com.valdelor.applocker.R;
import com.valdelor.applocker.Services.LockService;
import com.valdelor.applocker.Util.DataUlti;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent lockAfterScreenOff(boolean activeLock) {
        DataModel data = new DataModel();
        data.setActiveLock(activeLock);
        DataUlti.saveData(app, data);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffShowsLockScreenOnlyWhileLockIsOn() {
        Robolectric.buildService(LockService.class).create();
        assertNull(lockAfterScreenOff(false));
        assertEquals(LockScreen.class.getName(), lockAfterScreenOff(true).getComponent().getClassName());
    }

    private void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void showsDateAndAdAndUnlocksOnlyBySliding() {
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        Calendar now = Calendar.getInstance();
        String day = String.format(Locale.ENGLISH, "%tA, %d, %tB, %d", now, now.get(Calendar.DATE), now, now.get(Calendar.YEAR));
        assertEquals(day, lock.<TextView>findViewById(R.id.text_day).getText().toString());
        AdView ad = (AdView) lock.<LinearLayout>findViewById(R.id.adView).getChildAt(0);
        assertEquals(AppId.getIdquangcaobaner(), ad.getAdUnitId());
        assertEquals("Ad", ad.getText().toString());

        lock.onBackPressed();
        View slider = lock.findViewById(R.id.slide_view);
        touch(slider, MotionEvent.ACTION_DOWN, 1);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f);
        assertFalse(lock.isFinishing());
        touch(slider, MotionEvent.ACTION_DOWN, 1);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth());
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth());
        assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void leavingBringsLockScreenBack() {
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().userLeaving().get();
        assertTrue(lock.isFinishing());
        assertEquals(LockScreen.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }
}
