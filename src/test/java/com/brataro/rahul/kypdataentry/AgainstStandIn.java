package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Runs the app's screens against the stand-in server of stubs/, started afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AgainstStandIn {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start().pointAppAtIt();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores a logged-in user the way Login does. */
    protected static void loggedIn(String userId, String name, String userTypeId) {
        SharedPrefernceManger.setUserId(userId);
        SharedPrefernceManger.setUserName(name);
        SharedPrefernceManger.setUserTypeId(userTypeId);
    }

    /** Runs the main looper, its clock moving on, until the condition holds, while the app's requests come back. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** Waits for the spinner to hold the given choices after "Select", then picks the last one. */
    protected static void pick(Spinner spinner, String... choices) {
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == choices.length + 1);
        for (int i = 0; i < choices.length; i++) {
            assertEquals(choices[i], spinner.getAdapter().getItem(i + 1));
        }
        spinner.setSelection(choices.length, false);
    }

    /** Opens the activity that the given one started, as Android would. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    /** Waits for an alert that shows the message, then presses its positive button. */
    protected static void answer(String message) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(text(dialog.getWindow().getDecorView(), android.R.id.message).toString());
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when no progress dialog is left spinning. */
    protected static boolean noProgressShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** How many Volley network threads are alive in this JVM. */
    protected static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** The first view of the given class under root, such as the search box in the action bar. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asks the stand-in directly, to see what it stored, or to store something (a body is POSTed). */
    protected static JsonElement ask(String pathAndQuery, String... body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/" + pathAndQuery).openConnection();
        if (body.length > 0) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body[0].getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
