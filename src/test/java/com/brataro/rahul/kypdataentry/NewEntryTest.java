/*
 * Walks the NewEntry screen through its three chained spinners: state, constituency and booth.
 * Each choice should load the next list, and Next should refuse with a toast until all three are
 * chosen. Once they are, Next opens FormAct, and the chosen ids are left in NewEntry's static
 * fields.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.brataro.rahul.kypdataentry.fragmnt.FormAct;
import com.brataro.rahul.kypdataentry.fragmnt.NewEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewEntryTest extends AgainstStandIn {

    /**
     * Clicks Next and expects exactly the given toast, with no screen started.
     */
    private static void nextSays(NewEntry entry, String toast) {
        entry.findViewById(R.id.next).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void eachChoiceLoadsTheNextAndNextSaysWhatIsMissing() {
        loggedIn("2", "Bala Das", "2");
        NewEntry entry = Robolectric.setupActivity(NewEntry.class);
        Spinner state = entry.findViewById(R.id.spState);
        Spinner constituency = entry.findViewById(R.id.spineertConstituency);
        Spinner booth = entry.findViewById(R.id.spineerBooth);
        // "Select" in each list loads the next, empty, list
        waitFor(() -> booth.getAdapter() != null);
        nextSays(entry, "Please Select State");
        // The empty booth list is kept so the wait below can tell when a fresh adapter replaces
        // it.
        Object noBooths = booth.getAdapter();
        pick(state, "Assam");
        // its constituencies come, and "Select" among them empties the booths again
        waitFor(() -> constituency.getAdapter().getCount() == 2 && booth.getAdapter() != noBooths);
        nextSays(entry, "Please Select Constituency");
        pick(constituency, "Dispur");
        waitFor(() -> booth.getAdapter().getCount() == 3);
        nextSays(entry, "Please Select Booth");
        pick(booth, "101", "102");
        // The booth id is set only once the selection has been handled, so the test waits for it
        // before pressing Next.
        waitFor(() -> "2".equals(NewEntry.strBoothID));
        entry.findViewById(R.id.next).performClick();
        opened(entry, FormAct.class);
        // State and constituency ids are read from NewEntry's static fields after FormAct has
        // opened.
        assertEquals("1", NewEntry.strState);
        assertEquals("1", NewEntry.strCons);
    }
}
