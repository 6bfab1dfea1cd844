/*
 * Tests the admin's ManageEntry screen. Entries saved for user 2, some of them verified, appear as
 * per-user totals and not-verified counts, and the search filters the rows. Tapping a user opens
 * NotVerfiedList with that user's unverified entries, and the pay dialog rejects an empty count,
 * then confirms a payment.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;

import com.brataro.rahul.kypdataentry.fragmnt.ManageEntry;
import com.brataro.rahul.kypdataentry.fragmnt.NotVerfiedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ManageEntryTest extends AgainstStandIn {

    @Test
    public void listsCountsSearchesOpensAUsersListAndPays() throws Exception {
        String entry = "{FK_StateId:'1', Fk_ConstituencyId:'1', Fk_BoothId:'1', SrNo:'1', VoterId:'V1', VoterName:'Ravi', Gender:'male', CreatedBy:'2'}";
        // Three entries are saved and then verified together. One more is saved afterwards, so
        // Bala's row should read total 4 and not verified 1.
        for (int i = 0; i < 3; i++) {
            ask("api/voter/SaveVoterData", entry);
        }
        ask("api/voter/VerifiedEntry?userid=2");
        ask("api/voter/SaveVoterData", entry);
        loggedIn("1", "Asha Rao", "1");
        ManageEntry screen = Robolectric.setupActivity(ManageEntry.class);
        RecyclerView list = screen.findViewById(R.id.userdetail);
        // The admin's list holds two users, and the test waits until both rows are bound.
        waitFor(() -> list.getChildCount() == 2);
        View bala = list.getChildAt(0);
        assertEquals("Bala Das", text(bala, R.id.name).toString());
        assertEquals("4", text(bala, R.id.totalcount).toString());
        assertEquals("1", text(bala, R.id.notverifed).toString());

        SearchView search = find(screen.getWindow().getDecorView(), SearchView.class);
        // "chitra" matches one user only; clearing the query afterwards brings both rows back.
        search.setQuery("chitra", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);

        bala.performClick();
        NotVerfiedList entries = opened(screen, NotVerfiedList.class);
        RecyclerView rows = entries.findViewById(R.id.cattleRequest);
        // One row is expected: the single entry saved after the verify call.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(View.GONE, entries.findViewById(R.id.verfiedAllRecord).getVisibility());

        bala.findViewById(R.id.pay).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("please Enter count", ((EditText) dialog.findViewById(R.id.counttotal)).getError().toString());
        type(dialog, R.id.counttotal, "2");
        dialog.findViewById(R.id.submit).performClick();
        // The toast echoes the entered count of 2, proving it was sent.
        waitFor(() -> "Payment saved for 2 entries".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * User type 2 gets no user list, so the search runs before any adapter exists; it must not
     * crash and the adapter stays null.
     */
    @Test
    public void searchWithNoUsersListedFindsNothing() {
        loggedIn("2", "Bala Das", "2");
        ManageEntry screen = Robolectric.setupActivity(ManageEntry.class);
        find(screen.getWindow().getDecorView(), SearchView.class).setQuery("bala", false);
        assertNull(((RecyclerView) screen.findViewById(R.id.userdetail)).getAdapter());
    }
}
