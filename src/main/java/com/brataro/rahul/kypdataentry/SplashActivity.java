/*
 * Shows the splash layout, then one second after each onResume sends the user to Login when no
 * user id is stored, or to NewActivity otherwise, and finishes itself either way. The stored user
 * id is the one Login saves after a successful sign-in.
 */
package com.brataro.rahul.kypdataentry;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.brataro.rahul.kypdataentry.fragmnt.NewActivity;
import com.brataro.rahul.kypdataentry.utilities.ApplicationClass;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;

/**
 * This the First activity of the Application which is Loaded .
 * It will check for the App Last Login user , before performing any task.
 */

public class SplashActivity extends AppCompatActivity {

    private ApplicationClass mInstance;
    /**
     * Delay in milliseconds between onResume and the routing step.
     */
    private static int SPLASH_TIME_OUT = 1000;
    private final String Tag = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mInstance = ApplicationClass.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting from onResume rather than onCreate means every return to this activity schedules
        // the routing again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // An empty stored user id means no successful login has been saved yet.
                if (SharedPrefernceManger.getUserId().equalsIgnoreCase("")) {
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    // Called right after startActivity so the given enter and exit animations
                    // apply to this switch.
                    overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                    finish();

                } else {
                        startActivity(new Intent(getApplicationContext(), NewActivity.class));
                        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                        finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }
}
