/*
 * Checks where the splash screen leads: to Login when no user id is stored, and to the home screen
 * once one is.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brataro.rahul.kypdataentry.fragmnt.NewActivity;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String next() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Moves the main looper one second ahead, so any start the splash posts with a delay of up
        // to one second has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginWithoutUserAndHomeWithOne() {
        assertEquals(Login.class.getName(), next());
        // Storing an id between the two launches is the only change behind the second result.
        SharedPrefernceManger.setUserId("2");
        assertEquals(NewActivity.class.getName(), next());
    }
}
