/*
 * Shows a full-screen lock screen over the keyguard with a clock, the current date, a banner ad
 * and a slide control. onCreate sets the window flags before super.onCreate and setContentView,
 * then builds the ad view in code and places it in the layout. An ad is requested only when a
 * network is connected. Sliding to the end sets isUnlock, sends the user to the home screen and
 * finishes. Leaving any other way relaunches the activity, and the back key is ignored.
 */
package com.valdelor.applocker.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import cheekiat.slideview.SlideView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valdelor.applocker.Model.AppId;
import com.valdelor.applocker.R;
import com.valdelor.applocker.Util.ConnectionUltil;

import java.util.Calendar;
import java.util.Locale;

public class LockScreen extends AppCompatActivity implements View.OnClickListener {

    private ImageView mBackground;
    private TextClock mTextClock;
    private TextView mTextDay;
    private SlideView mSlideView;
    /**
     * Set only by the slide control's finish callback. onUserLeaveHint reads it to tell a real
     * unlock from simply leaving.
     */
    private boolean isUnlock = false;
    private AdView mAdView;
    private AdRequest adRequest;
    private Window window;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        window = getWindow();
        // From Jelly Bean on, content is laid out behind the system bars through decor view flags.
        // Older versions fall back to the full-screen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Lets the window appear above the keyguard and turns the screen on when the activity
        // shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen);
        initView();

        // The ad view is created in code with a medium rectangle size and the unit id from AppId,
        // then added to the LinearLayout with id adView.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(AppId.getIdquangcaobaner());
        LinearLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(mAdView);

        mSlideView.setOnFinishListener(new SlideView.OnFinishListener() {
            @Override
            public void onFinish() {
                // Marked first so that onUserLeaveHint, if it runs while going home, does not
                // relaunch the lock screen.
                isUnlock = true;
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                finish();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is sent only when ConnectionUltil reports a network.
        if (ConnectionUltil.isNetworkConnected(LockScreen.this)) {
            if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                mAdView.loadAd(adRequest);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    public void aboveLockScreen() {

    }

    @Override
    protected void onUserLeaveHint() {
        // Finishing first, with a task-clearing, no-history launch, lets the new copy replace this
        // one instead of stacking on top of it.
        if (!isUnlock) {
            finish();
            // Bring the lock screen straight back when the user tries to leave it without unlocking
            startActivity(new Intent(this, LockScreen.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        super.onUserLeaveHint();

    }

    /**
     * The empty override swallows the back key, so the lock screen cannot be dismissed with it.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onResume() {

        super.onResume();
    }


    private void initView() {
        mTextClock = findViewById(R.id.textClock);
        mTextDay = findViewById(R.id.text_day);
        Calendar calendar = Calendar.getInstance();
        // The date line is always built with English names, in the order day name, day of month,
        // month name and year, separated by commas.
        String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                Calendar.LONG, Locale.ENGLISH);
        String month = calendar.getDisplayName(Calendar.MONTH,
                Calendar.LONG, Locale.ENGLISH);
        String date = "" + calendar.get(Calendar.DATE);
        String year = "" + calendar.get(Calendar.YEAR);
        mTextDay.setText(day + ", " + date + ", " + month + ", " + year);
        mBackground = findViewById(R.id.background);
        mSlideView = findViewById(R.id.slide_view);

    }


    @Override
    public void onClick(View view) {
        view.getId();
    }
}
