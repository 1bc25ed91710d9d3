/*
 * Robolectric tests of locking: LockService starting LockScreen on screen-off, and LockScreen's
 * date line, banner, slide-to-unlock and return when the user leaves.
 */
package com.valdelor.applocker.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.google.android.gms.ads.AdView;
import com.valdelor.applocker.Model.*;
import com.valdelor.applocker.R;
import com.valdelor.applocker.Services.LockService;
import com.valdelor.applocker.Util.DataUlti;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saves settings with Lock set as given and sends screen-off. It runs the main looper so the
     * receiver fires, then returns the next started activity or null.
     */
    private Intent startedAfterScreenOff(boolean activeLock) {
        DataModel data = new DataModel();
        data.setActiveLock(activeLock);
        DataUlti.saveData(app, data);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffShowsLockScreenOnlyWhileLockIsOn() {
        // Creating the service registers its screen-off receiver; without it, both checks would
        // see null.
        Robolectric.buildService(LockService.class).create();
        assertNull(startedAfterScreenOff(false));
        assertEquals(LockScreen.class.getName(), startedAfterScreenOff(true).getComponent().getClassName());
    }

    /**
     * Sends DOWN at the first fraction of the slider's width, MOVE at the rest and UP at the last.
     * For example, 0 and 0.5f on a 200-pixel slider lift at x 100.
     */
    private void slide(View slider, float... xs) {
        int action = MotionEvent.ACTION_DOWN;
        for (float x : xs) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * slider.getWidth(), 10, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xs[xs.length - 1] * slider.getWidth(), 10, 0));
    }

    @Test
    public void showsDateAndAdAndUnlocksOnlyBySlidingToTheEnd() {
        ActivityController<LockScreen> controller = Robolectric.buildActivity(LockScreen.class).setup();
        LockScreen lock = controller.get();
        Calendar now = Calendar.getInstance();
        // Expects the English weekday name, day of month, month name and year, separated by
        // commas.
        assertEquals(String.format(Locale.ENGLISH, "%tA, %d, %tB, %d", now, now.get(Calendar.DATE), now, now.get(Calendar.YEAR)),
                lock.<TextView>findViewById(R.id.text_day).getText().toString());
        AdView ad = (AdView) lock.<ViewGroup>findViewById(R.id.adView).getChildAt(0);
        // The container's first child is the banner. Its unit id must come from AppId, and the
        // "Ad" text is set by loadAd.
        assertEquals(AppId.getIdquangcaobaner() + " Ad", ad.getAdUnitId() + " " + ad.getText());

        lock.onBackPressed();
        // A half slide springs back, so after Back and this slide the screen must still be open.
        slide(lock.findViewById(R.id.slide_view), 0, 0.5f);
        assertFalse(lock.isFinishing());
        slide(lock.findViewById(R.id.slide_view), 0, 1);
        assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(lock.isFinishing());
        // After unlocking, leaving must not relaunch the lock screen.
        controller.userLeaving();
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void leavingBringsLockScreenBack() {
        // Leaving while locked finishes this instance and starts a new LockScreen in its place.
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().userLeaving().get();
        assertTrue(lock.isFinishing());
        assertEquals(LockScreen.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }
}
