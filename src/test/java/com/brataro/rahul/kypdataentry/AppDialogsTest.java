/*
 * Checks the two AppDialogs alerts on a Login activity under Robolectric. Each shows the given
 * message in R.id.message and closes when R.id.tv_no is pressed. The internet alert then starts
 * nothing, while the GPS alert starts the location-settings screen for a result.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;

import com.brataro.rahul.kypdataentry.utilities.AppDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    @Test
    public void internetAlertShowsTheMessageAndNoCloses() {
        Activity activity = Robolectric.setupActivity(Login.class);
        AppDialogs.showInternetAlertDialog(activity, "No Internet");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No Internet", AgainstStandIn.text(dialog.getWindow().getDecorView(), R.id.message).toString());
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        // A null next intent shows that this No button only dismisses the alert.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gpsAlertNoOpensLocationSettings() {
        Activity activity = Robolectric.setupActivity(Login.class);
        AppDialogs.showGPSAlertDialog(activity, "Turn on GPS");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Turn on GPS", AgainstStandIn.text(dialog.getWindow().getDecorView(), R.id.message).toString());
        dialog.findViewById(R.id.tv_no).performClick();
        // The for-result variant returns the started intent together with its request code, which
        // the plain getter drops.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        // The dialog must start settings with request code 1001, so a result handler can recognise
        // the return from settings.
        assertEquals(1001, started.requestCode);
        assertFalse(dialog.isShowing());
    }
}
