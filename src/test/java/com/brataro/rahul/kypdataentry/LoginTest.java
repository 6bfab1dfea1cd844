/*
 * Exercises Login against the test server. A good sign-in stores id, name, type and a 36-character
 * token and opens NewActivity, while a refusal shows the server's message and stores nothing.
 * Empty fields are flagged with the password checked first, no network gives a toast before any
 * request, and an unreachable server ends in a failure toast with no progress dialog left.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.brataro.rahul.kypdataentry.fragmnt.NewActivity;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AgainstStandIn {

    /**
     * Each call builds a fresh Login, so field errors from an earlier attempt never carry over.
     */
    private Login signIn(String user, String password) {
        Login login = Robolectric.setupActivity(Login.class);
        type(login.getWindow().getDecorView(), R.id.login_username, user);
        type(login.getWindow().getDecorView(), R.id.login_pwd, password);
        login.findViewById(R.id.login_sign_in).performClick();
        return login;
    }

    @Test
    public void goodLoginStoresTheUserAndOpensHome() {
        Login login = signIn("admin", "admin123");
        // The reply comes back asynchronously through Volley, so the test waits until a user id
        // has been stored.
        waitFor(() -> !SharedPrefernceManger.getUserId().isEmpty());
        assertEquals("1", SharedPrefernceManger.getUserId());
        assertEquals("Asha Rao", SharedPrefernceManger.getUserName());
        assertEquals("1", SharedPrefernceManger.getUserTypeId());
        assertEquals(36, SharedPrefernceManger.getToken().length());
        opened(login, NewActivity.class);
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        Login login = signIn("admin", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefernceManger.getUserId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreFlaggedPasswordFirst() {
        Login login = signIn("", "");
        assertEquals("Please Enter password", ((EditText) login.findViewById(R.id.login_pwd)).getError().toString());
        // The password is now filled, so only the username error can appear.
        login = signIn("", "admin123");
        assertEquals("please enter username", ((EditText) login.findViewById(R.id.login_username)).getError().toString());
    }

    @Test
    public void noConnectionShowsAToast() {
        ConnectivityManager manager = (ConnectivityManager) Robolectric.setupActivity(Login.class)
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network on this manager also affects the Login that signIn builds
        // next, so isConnected returns false there.
        shadowOf(manager).setActiveNetworkInfo(null);
        signIn("admin", "admin123");
        // The text is compared exactly, trailing space included.
        assertEquals("No Internet Connnection ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerClosesTheSpinnerAndSaysSo() {
        // Stopping the server before sign-in makes Volley fail to connect, which drives the error
        // path rather than a refused reply.
        server.stop();
        signIn("admin", "admin123");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(noProgressShows());
    }
}
