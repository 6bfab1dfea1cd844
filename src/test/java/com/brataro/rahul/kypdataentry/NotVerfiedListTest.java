/*
 * Exercises the list of unverified entries: searching it, verifying every entry at once, what it
 * shows when nothing is left, and opening one row to edit and resubmit it. Before each test, three
 * entries are saved by user 2 in booth 2, with serial numbers 15 to 17. The list is always built
 * with a "userid" extra of "leader", and list() waits for either the rows or the empty view before
 * handing it over.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brataro.rahul.kypdataentry.fragmnt.NewActivity;
import com.brataro.rahul.kypdataentry.fragmnt.NotVerfied;
import com.brataro.rahul.kypdataentry.fragmnt.NotVerfiedList;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NotVerfiedListTest extends AgainstStandIn {

    /**
     * Runs before each test, so every test sees the same three rows. The rows differ in serial
     * number, voter id and name, which the searches below match on.
     */
    @Before
    public void threeEntries() throws Exception {
        loggedIn("2", "Bala Das", "2");
        String[][] rows = {{"15", "ABX", "Ravi"}, {"16", "CDY", "Sita"}, {"17", "EFZ", "Gopal"}};
        for (String[] row : rows) {
            ask("api/voter/SaveVoterData", "{FK_StateId:'1', Fk_ConstituencyId:'1', Fk_BoothId:'2', SrNo:'" + row[0]
                    + "', VoterId:'" + row[1] + "', VoterName:'" + row[2] + "', VoterS_O:'Hari', HouseNo:'4', Age:'30', Gender:'male', CreatedBy:'2'}");
        }
    }

    /**
     * Builds and starts the activity with the given extra, then waits. For rows of 0 it waits
     * until the empty view is visible; otherwise until the recycler has an adapter and exactly
     * that many child views. The controller is returned rather than the activity, so a test can
     * pause and resume it later.
     */
    private static ActivityController<NotVerfiedList> list(String userid, int rows) {
        ActivityController<NotVerfiedList> controller = Robolectric.buildActivity(NotVerfiedList.class,
                new Intent().putExtra("userid", userid)).setup();
        NotVerfiedList list = controller.get();
        RecyclerView recycler = list.findViewById(R.id.cattleRequest);
        waitFor(() -> rows == 0 ? list.findViewById(R.id.ll_no_case).getVisibility() == View.VISIBLE
                : recycler.getAdapter() != null && recycler.getChildCount() == rows);
        return controller;
    }

    @Test
    public void listsSearchesAndVerifiesAllThenShowsTheEmptyView() throws Exception {
        NotVerfiedList list = list("leader", 3).get();
        RecyclerView recycler = list.findViewById(R.id.cattleRequest);
        SearchView search = find(list.getWindow().getDecorView(), SearchView.class);
        // Each query should leave one row: "sit" matches a name, "efz" a voter id typed in another
        // case, and "16" a serial number. The empty query brings all three rows back.
        String[] queries = {"sit", "efz", "16", ""};
        int[] found = {1, 1, 1, 3};
        for (int i = 0; i < queries.length; i++) {
            search.setQuery(queries[i], false);
            // The query is passed as the assertion message, so a failure names the search that
            // went wrong.
            assertEquals(queries[i], found[i], recycler.getAdapter().getItemCount());
        }
        list.findViewById(R.id.verfiedAllRecord).performClick();
        // The two dialog texts are answered in the order they appear: first the confirmation, then
        // the result naming all three entries.
        answer("Are you sure you want Submit this?");
        answer("3 entries verified");
        opened(list, NewActivity.class);

        // A fresh list built after verifying should show only the empty view, with the verify-all
        // button hidden.
        ActivityController<NotVerfiedList> empty = list("leader", 0);
        assertEquals(View.GONE, empty.get().findViewById(R.id.verfiedAllRecord).getVisibility());
        // One new unverified entry is saved while the empty screen stays open. Pausing and
        // resuming that screen should reload the list, giving one row and bringing back the
        // recycler and the button.
        ask("api/voter/SaveVoterData", "{FK_StateId:'1', Fk_ConstituencyId:'1', Fk_BoothId:'2', SrNo:'18', VoterId:'GHW', VoterName:'Uma', CreatedBy:'2'}");
        empty.pause().resume();
        RecyclerView rows = empty.get().findViewById(R.id.cattleRequest);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, empty.get().findViewById(R.id.ll_no_case).getVisibility());
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.verfiedAllRecord).getVisibility());
    }

    @Test
    public void tappingARowOpensItFilledAndSubmitUpdatesIt() throws Exception {
        NotVerfiedList list = list("leader", 3).get();
        ((RecyclerView) list.findViewById(R.id.cattleRequest)).getChildAt(1).performClick();
        NotVerfied entry = opened(list, NotVerfied.class);
        View root = entry.getWindow().getDecorView();
        assertEquals("16", text(root, R.id.serialnumber).toString());
        assertEquals("CDY", text(root, R.id.voterid).toString());
        assertEquals("Sita", text(root, R.id.Name).toString());
        assertTrue(((RadioButton) entry.findViewById(R.id.male)).isChecked());

        // Clearing the house number first checks that submit is refused with an error on that
        // field, before valid values are typed.
        type(root, R.id.houseNumber, "");
        entry.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter house Number", ((EditText) entry.findViewById(R.id.houseNumber)).getError().toString());
        type(root, R.id.houseNumber, "4");
        type(root, R.id.Name, "Sita Devi");
        ((RadioButton) entry.findViewById(R.id.female)).setChecked(true);
        entry.findViewById(R.id.submit).performClick();
        answer("1");
        opened(entry, NewActivity.class);
        // Reads the stored copy back from the server. Index 1 is the second of user 2's entries,
        // so the edit must have changed that entry in place, and UpdatedBy must name the logged-in
        // user.
        JsonObject stored = ask("api/voter/GetUserEntryDetails?userid=2").getAsJsonObject()
                .getAsJsonArray("lstUserEntry").get(1).getAsJsonObject();
        assertEquals("Sita Devi", stored.get("VoterName").getAsString());
        assertEquals("female", stored.get("Gender").getAsString());
        assertEquals("2", stored.get("UpdatedBy").getAsString());
    }
}
