/*
 * Drives the home screen NewActivity under Robolectric after logging a user in through the shared
 * base class. It checks the name and entry counts the screen shows, that each tile starts its
 * matching screen, and that logout clears the stored user and opens Login. Each test logs in
 * before calling home(), because the activity is built there.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.brataro.rahul.kypdataentry.fragmnt.ManageEntry;
import com.brataro.rahul.kypdataentry.fragmnt.ManageUser;
import com.brataro.rahul.kypdataentry.fragmnt.NewActivity;
import com.brataro.rahul.kypdataentry.fragmnt.NewEntry;
import com.brataro.rahul.kypdataentry.fragmnt.NotVerfiedList;
import com.brataro.rahul.kypdataentry.fragmnt.TotalEntry;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class NewActivityTest extends AgainstStandIn {

    /**
     * Builds the activity through its whole start-up, then blocks until R.id.count holds text, so
     * the count assertions cannot run before the count has been filled in.
     */
    private NewActivity home() {
        NewActivity home = Robolectric.setupActivity(NewActivity.class);
        waitFor(() -> text(home.getWindow().getDecorView(), R.id.count).length() > 0);
        return home;
    }

    @Test
    public void showsTheUserAndTheServersCounts() throws Exception {
        // One voter row for state 1, constituency 1 and booth 1, created by user 2; the same row
        // is saved three times.
        String entry = "{FK_StateId:'1', Fk_ConstituencyId:'1', Fk_BoothId:'1', SrNo:'1', VoterId:'V1', CreatedBy:'2'}";
        ask("api/voter/SaveVoterData", entry);
        ask("api/voter/SaveVoterData", entry);
        // Verifying between the saves marks the first two as done. Of user 2's three entries, one
        // stays unverified, so the screen should read 3 in all and 1 not verified.
        ask("api/voter/VerifiedEntry?userid=2");
        ask("api/voter/SaveVoterData", entry);
        loggedIn("2", "Bala Das", "2");
        NewActivity home = home();
        View root = home.getWindow().getDecorView();
        assertEquals("Bala Das", text(root, R.id.tv_username).toString());
        assertEquals("3", text(root, R.id.count).toString());
        assertEquals("1", text(root, R.id.notcount).toString());
        // With this login both admin tiles stay hidden, unlike the type-one login of the next
        // test.
        assertEquals(View.GONE, home.findViewById(R.id.ll_manageUser).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_mangageEntry).getVisibility());
    }

    @Test
    public void eachTileOpensItsScreenAndAdminTilesShowForTypeOne() {
        loggedIn("1", "Asha Rao", "1");
        NewActivity home = home();
        // The two arrays pair up by index, so each tile id must sit at the same position as the
        // screen class it is expected to start.
        int[] tiles = {R.id.notverfied, R.id.ll_newentry, R.id.ll_manageUser, R.id.ll_mangageEntry, R.id.totalentry};
        Class<?>[] screens = {NotVerfiedList.class, NewEntry.class, ManageUser.class, ManageEntry.class, TotalEntry.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(View.VISIBLE, home.findViewById(tiles[i]).getVisibility());
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each click is
            // checked against the screen it started and not an earlier one.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        loggedIn("1", "Asha Rao", "1");
        NewActivity home = home();
        // A RoboMenuItem is handed straight to the handler, so no options menu has to be opened.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        assertEquals("", SharedPrefernceManger.getUserId());
        assertEquals("", SharedPrefernceManger.getUserName());
        // opened gives back the started Login screen, whose sign-in button must be showing, while
        // the home screen must be finishing.
        Activity login = opened(home, Login.class);
        assertEquals(true, login.findViewById(R.id.login_sign_in).isShown());
        assertEquals(true, home.isFinishing());
    }
}
