/*
 * Tests ManageUser as admin user 1, whose list holds Bala Das and Chitra Sen. It covers search by
 * name or contact number, adding a user through the add dialog and then logging in as them,
 * editing a user through the update dialog, and granting a booth through three chained spinners.
 * It also checks that failed requests with the server down do not crash the screen or leave a
 * progress dialog showing. Checks read the server directly through ask, so they prove what was
 * stored, not only what the screen shows.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.brataro.rahul.kypdataentry.adapter.UserListAdapter;
import com.brataro.rahul.kypdataentry.fragmnt.ManageUser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ManageUserTest extends AgainstStandIn {
    private ManageUser screen;
    private RecyclerView list;

    /**
     * Runs before each test and waits until both rows are bound, since the list loads
     * asynchronously.
     */
    @Before
    public void openAsAdmin() {
        loggedIn("1", "Asha Rao", "1");
        screen = Robolectric.setupActivity(ManageUser.class);
        list = screen.findViewById(R.id.list1);
        waitFor(() -> list.getChildCount() == 2);
    }

    /**
     * Clicks a button inside a row and returns the view of the dialog it opened; position 0 is
     * Bala and 1 is Chitra.
     */
    private View row(int position, int button) {
        list.getChildAt(position).findViewById(button).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Looks the user up by UserName in user 1's list and returns null when absent, so callers
     * chaining get would throw.
     */
    private static JsonObject user(String userName) throws Exception {
        for (JsonElement u : ask("api/voter/GetAllUserByRefId?userid=1").getAsJsonObject()
                .getAsJsonArray("lsttUserData")) {
            if (u.getAsJsonObject().get("UserName").getAsString().equals(userName)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void listsSearchesAndRegistersAUserWhoCanThenLogIn() throws Exception {
        assertEquals("Bala Das", text(list.getChildAt(0), R.id.name).toString());
        SearchView search = find(screen.getWindow().getDecorView(), SearchView.class);
        search.setQuery("chit", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // A contact number matches as well as a name.
        search.setQuery("9800000002", false);
        assertEquals(1, list.getAdapter().getItemCount());

        screen.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        type(form, R.id.Address, "7 Hill Road");
        type(form, R.id.ContactNumber, "9800000009");
        type(form, R.id.EmailID, "dev@example.org");
        type(form, R.id.FatherName, "Ram");
        type(form, R.id.Name, "Dev Nair");
        type(form, R.id.Password, "dev123");
        form.findViewById(R.id.submit).performClick();
        // Every field but the username is filled, so this error can only come from the username
        // check.
        assertEquals("please enter UserName", ((EditText) form.findViewById(R.id.username)).getError().toString());
        type(form, R.id.username, "dev");
        ((RadioButton) form.findViewById(R.id.yes)).setChecked(true);
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "User saved".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save closes the add dialog.
        assertFalse(dialog.isShowing());
        // A login with the new credentials proves the password was stored, not only the listed
        // fields.
        assertEquals("success", ask("api/user/GetUserLogin?username=dev&password=dev123")
                .getAsJsonObject().get("status").getAsString());
        assertEquals("Dev Nair", user("dev").get("Name").getAsString());
    }

    @Test
    public void updateOpensTheUserFilledAndSavesTheChangeUnderTheirId() throws Exception {
        // Row 1 is Chitra; the form opens filled with her data, and No is checked because she is
        // inactive.
        View form = row(1, R.id.update);
        assertEquals("Chitra Sen", text(form, R.id.Name).toString());
        assertEquals("chitra", text(form, R.id.username).toString());
        assertTrue(((RadioButton) form.findViewById(R.id.no)).isChecked());
        type(form, R.id.Address, "10 Lake View");
        ((RadioButton) form.findViewById(R.id.yes)).setChecked(true);
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "User updated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(noProgressShows());
        JsonObject chitra = user("chitra");
        // The UserId is unchanged at 3, so the submit updated the existing user instead of adding
        // one.
        assertEquals("3", chitra.get("UserId").getAsString());
        assertEquals("10 Lake View", chitra.get("Address").getAsString());
        // Checking Yes is stored as IsActive "1".
        assertEquals("1", chitra.get("IsActive").getAsString());
    }

    @Test
    public void permissionSendsTheChosenBoothAndTheServerKeepsIt() throws Exception {
        // Each Volley queue starts NetworkDispatcher threads, so an equal count at the end shows
        // the permission flow created no extra queue.
        long threads = volleyThreads();
        View dialog = row(1, R.id.permission);
        Spinner state = dialog.findViewById(R.id.spState);
        Spinner constituency = dialog.findViewById(R.id.spineertConstituency);
        Spinner booth = dialog.findViewById(R.id.spineerBooth);
        waitFor(() -> booth.getAdapter() != null);
        // Keeps the booth spinner's first adapter, so a replaced adapter shows that booths
        // reloaded after the state was picked.
        Object noBooths = booth.getAdapter();
        pick(state, "Assam", "Bihar");
        // The constituency spinner must hold "Select" plus one choice.
        waitFor(() -> constituency.getAdapter().getCount() == 2 && booth.getAdapter() != noBooths);
        pick(constituency, "Patna Sahib");
        pick(booth, "301");
        // Picking booth "301" sets the static booth id to "4", which the Next button then sends.
        waitFor(() -> "4".equals(UserListAdapter.strBoothID));
        dialog.findViewById(R.id.next).performClick();
        answer("Permission saved");
        assertEquals(threads, volleyThreads());
        // The server now keeps Bihar as the only state for user 3, Chitra.
        assertEquals("[{\"StateId\":\"2\",\"StateName\":\"Bihar\"}]", ask("api/voter/GetSate?userid=3").toString());
    }

    @Test
    public void failedRequestsNeitherCrashNorLeaveTheSpinner() {
        // With the server down, the screen is opened again; its list never loads, so the search
        // and the add form run against nothing.
        server.stop();
        ManageUser offline = Robolectric.setupActivity(ManageUser.class);
        find(offline.getWindow().getDecorView(), SearchView.class).setQuery("bala", false);
        offline.findViewById(R.id.fab).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int id : new int[] {R.id.Address, R.id.ContactNumber, R.id.EmailID, R.id.FatherName, R.id.Name, R.id.Password, R.id.username}) {
            type(form, id, "x");
        }
        form.findViewById(R.id.submit).performClick();
        // Right after submit a progress dialog is showing, and the wait that follows requires the
        // failed request to close it.
        assertFalse(noProgressShows());
        waitFor(AgainstStandIn::noProgressShows);
    }
}
