/*
 * Drives FormAct through one booth's entry flow. A prior entry is seeded on the server, and the
 * form must show it as the last entry and propose the next serial. The test then checks
 * validation, makes two saves and reads the last save's gender back from the server.
 */
package com.brataro.rahul.kypdataentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brataro.rahul.kypdataentry.fragmnt.FormAct;
import com.brataro.rahul.kypdataentry.fragmnt.NewEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FormActTest extends AgainstStandIn {

    /**
     * Fills every text field but leaves gender alone, so each test step chooses or keeps the radio
     * button itself.
     */
    private static void fill(View form, String voterId) {
        type(form, R.id.voterid, voterId);
        type(form, R.id.Name, "Ravi Kumar");
        type(form, R.id.sonof, "Mohan Kumar");
        type(form, R.id.houseNumber, "12A");
        type(form, R.id.age, "41");
    }

    @Test
    public void showsTheLastEntryChecksTheFormSavesAndMovesTheSerialOn() throws Exception {
        loggedIn("2", "Bala Das", "2");
        // The seeded entry belongs to user 3, yet user 2's form shows it, so the last entry is
        // looked up per booth, not per user.
        ask("api/voter/SaveVoterData", "{FK_StateId:'1', Fk_ConstituencyId:'1', Fk_BoothId:'1', SrNo:'7', VoterId:'XYZ007', CreatedBy:'3'}");
        // These static fields are set before the activity is built, because the form takes its
        // state, constituency and booth from them.
        NewEntry.strState = "1";
        NewEntry.strCons = "1";
        NewEntry.strBoothID = "1";
        FormAct form = Robolectric.setupActivity(FormAct.class);
        View root = form.getWindow().getDecorView();
        // The last-entry line stays hidden until the reply arrives, so its visibility marks the
        // load as done.
        waitFor(() -> form.findViewById(R.id.text).getVisibility() == View.VISIBLE);
        assertEquals("Sr No:7\t \t \t \tLast:XYZ007", text(root, R.id.text).toString());
        // The proposed serial is the last SrNo plus one: 7 becomes 8.
        assertEquals("8", text(root, R.id.serialnumber).toString());

        form.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Voter Id", ((EditText) form.findViewById(R.id.voterid)).getError().toString());
        fill(root, "XYZ008");
        form.findViewById(R.id.submit).performClick();
        assertEquals("please Gemder Select", ShadowToast.getTextOfLatestToast());
        // With no dialog at all, not even a progress dialog, the missing gender stopped the submit
        // before any request.
        assertNull(ShadowDialog.getLatestDialog());

        ((RadioButton) form.findViewById(R.id.female)).setChecked(true);
        form.findViewById(R.id.submit).performClick();
        // The server's reply message "1" appears in an alert. Confirming it clears the text fields
        // and reloads the last entry, now XYZ008 with serial 8, proposing 9.
        answer("1");
        assertEquals("Sr No:8\t \t \t \tLast:XYZ008", text(root, R.id.text).toString());
        assertEquals("9", text(root, R.id.serialnumber).toString());
        assertEquals("", text(root, R.id.voterid).toString());
        assertEquals("", text(root, R.id.age).toString());

        // Gender is not chosen again: the female radio stays checked after the reset, which clears
        // only text.
        fill(root, "XYZ009");
        form.findViewById(R.id.submit).performClick();
        answer("1");
        assertEquals("Sr No:9\t \t \t \tLast:XYZ009", text(root, R.id.text).toString());
        // User 2's entries are XYZ008 then XYZ009, so index 1 proves the second save still sent
        // "female".
        assertEquals("female", ask("api/voter/GetUserEntryDetails?userid=2").getAsJsonObject()
                .getAsJsonArray("lstUserEntry").get(1).getAsJsonObject().get("Gender").getAsString());
    }
}
