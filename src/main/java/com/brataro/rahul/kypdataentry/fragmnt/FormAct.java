/*
 * Collects one voter record per submit, posts it to a voter web service, and moves the serial
 * number forward between entries. On create it asks the service for the last saved entry for the
 * current user, state, constituency and booth. These values come from NewEntry's static fields and
 * SharedPrefernceManger. Each submit click checks connectivity and the required fields, then
 * uploadData builds a JSON body and posts it. Both requests answer through onJsonResponse, told
 * apart by request tag, and a reply with status "1" shows the last serial and voter id and
 * pre-fills the next serial number.
 */
package com.brataro.rahul.kypdataentry.fragmnt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;
import com.brataro.rahul.kypdataentry.utilities.UtilityClass;
import com.brataro.rahul.kypdataentry.utilities.VolleyInvokeWebService;
import com.brataro.rahul.kypdataentry.utilities.VolleyResponseInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormAct extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface {
    private EditText serialnumber, voterid, Name, sonof, houseNumber, age;
    private RadioButton male, female, other;
    private TextView submit;
    /**
     * Request tags sent with each service call and matched in onJsonResponse to tell the save
     * reply from the last-entry reply, so the two values must stay distinct.
     */
    private static final int SAVEVOTERDATA = 1;
    private static final int GET_LAST_ENTRY_TAG = 2;
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        serialnumber = findViewById(R.id.serialnumber);
        voterid = findViewById(R.id.voterid);
        Name = findViewById(R.id.Name);
        sonof = findViewById(R.id.sonof);
        houseNumber = findViewById(R.id.houseNumber);
        age = findViewById(R.id.age);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        other = findViewById(R.id.other);
        submit = findViewById(R.id.submit);
        text = findViewById(R.id.text);
        submit.setOnClickListener(this);
        // The query string is built by plain concatenation, so the ids go in exactly as stored.
        // The reply arrives later in the GET_LAST_ENTRY_TAG branch of onJsonResponse and may
        // pre-fill the serial field.
        getLastEntry("http://dataentry.example/api/voter/GetLastEntry?userid=" + SharedPrefernceManger.getUserId() + "&stateid=" + NewEntry.strState + "&contid=" + NewEntry.strCons + "&boothid=" + NewEntry.strBoothID);
    }

    private void getLastEntry(String url) {

        // A GET with a null body. The tag given here is what routes the reply to the matching
        // switch case.
        new VolleyInvokeWebService(this, 1, this, Request.Method.GET).
                hitWithOutTokenService(url, null,GET_LAST_ENTRY_TAG );
        Log.e("getLastEntry", url);
    }

    @Override
    public void onClick(View v) {
        // When offline nothing is read or validated, and only the toast in the else branch shows.
        if (UtilityClass.isConnected(FormAct.this)) {
            String strserialnumber = (serialnumber.getText().toString().trim());
            String strvoterid = (voterid.getText().toString().trim());
            String strName= (Name.getText().toString().trim());
            String strsonof = (sonof.getText().toString().trim());
            String strhouseNumber = (houseNumber.getText().toString().trim());
            String strage = (age.getText().toString().trim());
            // Stays empty when no radio button is checked, and the last validation branch catches
            // that case. The checks run male, then female, then other, so the first checked one
            // wins.
            String strGender = "";
            if (male.isChecked()) {
                strGender = "male";
            } else if (female.isChecked()) {
                strGender = "female";
            } else if (other.isChecked()) {
                strGender = "other";
            }


            // Fields are checked in form order, and only the first empty one gets focus and an
            // error, so each click reports one problem. Because of the trims above, input made
            // only of spaces counts as empty.
            if (strserialnumber.isEmpty()) {
                serialnumber.requestFocus();
                serialnumber.setError("Please Enter Serial Number");
            } else if (strvoterid.isEmpty()) {
                voterid.requestFocus();
                voterid.setError("Please Enter Voter Id");
            } else if (strName.isEmpty()) {
                Name.requestFocus();
                Name.setError("Please Enter Name");
            } else if (strsonof.isEmpty()) {
                sonof.requestFocus();
                sonof.setError("Please Enter  S/o W/o");
            } else if (strhouseNumber.isEmpty()) {
                houseNumber.requestFocus();
                houseNumber.setError("Please Enter house Number");
            } else if (strage.isEmpty()) {
                age.requestFocus();
                age.setError("Please Enter Age");
            } else if (strGender.isEmpty()) {
                Toast.makeText(this, "please Gemder Select", Toast.LENGTH_SHORT).show();
            } else {
                // Reached only when all six text values are non-empty and a gender is chosen.
                uploadData(strserialnumber, strvoterid, strName, strsonof, strhouseNumber, strage, strGender);
            }
        } else {
            Toast.makeText(this, "No Internet Connnection ", Toast.LENGTH_LONG).show();

        }
    }

    private void uploadData(String strserialnumber, String strvoterid, String strName, String strsonof, String strhouseNumber, String strage, String strGender) {
        // Every value is sent as a string, serial number and age included. State, constituency and
        // booth come from NewEntry's static fields, and CreatedBy is the logged-in user's id.
        JSONObject ob = new JSONObject();
        try {
            ob.put("FK_StateId", NewEntry.strState);
            ob.put("Fk_ConstituencyId", NewEntry.strCons);
            ob.put("SrNo", strserialnumber);
            ob.put("VoterId", strvoterid);
            ob.put("VoterName", strName);
            ob.put("VoterS_O", strsonof);
            ob.put("HouseNo", strhouseNumber);
            ob.put("Age", strage);
            ob.put("Gender", strGender);
            ob.put("Fk_BoothId", NewEntry.strBoothID);
            ob.put("CreatedBy", SharedPrefernceManger.getUserId());
            Log.e("uploadData: ", ob.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        new VolleyInvokeWebService(this, 1, this, Request.Method.POST)
                .hitWithOutTokenService(
                        "http://dataentry.example/api/voter/SaveVoterData"
                        , ob,SAVEVOTERDATA);
    }

    @Override
    public void onJsonResponse(final JSONObject object, int requestTag) {
        switch (requestTag) {
            case SAVEVOTERDATA:
                AlertDialog.Builder builder = new AlertDialog.Builder(FormAct.this);
                builder.setTitle(R.string.app_name);
                try {
                    // The dialog shows the raw status value from the reply. If the reply has no
                    // status, the exception skips the message and the OK button, but the dialog is
                    // still created and shown below.
                    builder.setMessage(object.getString("status").toString());
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // The form changes only after the user taps OK, so the entered values stay
                        // visible while the dialog is up.
                        public void onClick(DialogInterface dialog, int which) {
                            if (object != null) {
                                try {
                                    String sequence = object.getString("sequence");
                                    String VoterId = object.getString("VoterId");
                                    String status = object.getString("status");
                                    // Only status "1" advances the form. For example, sequence
                                    // "41" shows "Sr No:41" with the last voter id and puts 42 in
                                    // the serial field. The other text fields are cleared, and the
                                    // gender radio buttons keep their state.
                                    if (status.equals("1")) {
                                        text.setVisibility(View.VISIBLE);
                                        text.setText("Sr No:" + sequence + "\t \t \t \tLast:" + VoterId);
                                        serialnumber.setText("" + (Integer.parseInt(sequence) + 1));
                                        voterid.setText("");
                                        Name.setText("");
                                        sonof.setText("");
                                        houseNumber.setText("");
                                        age.setText("");
                                    }
                                } catch (JSONException e) {

                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case GET_LAST_ENTRY_TAG:
                // Same handling as the OK button above, but it runs at once, since no dialog is
                // shown for the initial load.
                if (object != null) {
                    try {
                        String sequence = object.getString("sequence");
                        String VoterId = object.getString("VoterId");
                        String status = object.getString("status");
                        if (status.equals("1")) {
                            text.setVisibility(View.VISIBLE);
                            text.setText("Sr No:" + sequence + "\t \t \t \tLast:" + VoterId);
                            serialnumber.setText("" + (Integer.parseInt(sequence) + 1));
                            voterid.setText("");
                            Name.setText("");
                            sonof.setText("");
                            houseNumber.setText("");
                            age.setText("");
                        }
                    } catch (JSONException e) {

                    }
                }
                break;
            default:
                break;
        }


    }

    /**
     * The array, string, status-code and error callbacks do nothing here, so those replies leave
     * the screen unchanged.
     */
    @Override
    public void onJsonArrayResponse(JSONArray array, int requestTag) {

    }

    @Override
    public void onStringResponse(String response, int requestTag) {

    }

    @Override
    public void onStatusCodeResponse(int statusCode, int requestTag) {

    }

    @Override
    public void onError(VolleyError error, int requestTag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
