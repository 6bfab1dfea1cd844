/*
 * Shows one voter record, passed in through Intent extras, in editable fields, checks the edited
 * values when submit is tapped, and posts them as JSON to the voter update service. onCreate
 * copies the extras into fields and prefills the form, and the submit click goes to onClick.
 * onClick checks connectivity, trims every input, maps the radio buttons to a gender string and
 * either flags the first empty field or calls uploadData. uploadData combines the edited values
 * with the VoterlistId, state, constituency and booth ids kept from the extras, so onCreate must
 * have run first. The reply comes back through onJsonResponse under UPDATE_VOTER_DATA_TAG and is
 * shown in a dialog whose OK button can open NewActivity.
 */
package com.brataro.rahul.kypdataentry.fragmnt;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.adapter.ListModel;
import com.brataro.rahul.kypdataentry.adapter.VerfiedListAdaopter;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;
import com.brataro.rahul.kypdataentry.utilities.UtilityClass;
import com.brataro.rahul.kypdataentry.utilities.VolleyInvokeWebService;
import com.brataro.rahul.kypdataentry.utilities.VolleyResponseInterface;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotVerfied extends AppCompatActivity implements VolleyResponseInterface, View.OnClickListener {

    /**
     * Request codes passed to VolleyInvokeWebService and handed back to onJsonResponse, whose
     * switch tells replies apart by them; a reply with a code other than UPDATE_VOTER_DATA_TAG
     * matches no case and is ignored.
     */
    private static final int GET_REQUEST_TAG = 2;
    private static final int UPDATE_VOTER_DATA_TAG = 1;

    private RecyclerView listrecycler;
    private List<ListModel> listModels;
    private VerfiedListAdaopter displayAdapter;
    private LinearLayout ll_no_case;

    private EditText serialnumber;
    private EditText voterid;
    private EditText Name;
    private EditText sonof;
    private EditText houseNumber;
    private EditText age;
    private RadioButton male;
    private RadioButton female;
    private RadioButton other;
    private TextView submit;
    private TextView text;
    /**
     * Values read from the Intent extras in onCreate; uploadData sends back VoterlistId,
     * FK_StateId, Fk_ConstituencyId and Fk_BoothId from here, while the editable values are taken
     * from the EditTexts instead.
     */
    private String VoterlistId;
    private String SrNo;
    private String VoterId;
    private String VoterName;
    private String VoterS_O;
    private String HouseNo;
    private String Age;
    private String Gender;
    private String CreatedBy;
    private String CreatedOn;
    private String UpdatedOn;
    private String UpdatedBy;
    private String Status;
    private String Fk_BoothId;
    private String Fk_ConstituencyId;
    private String FK_StateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_verfied);

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is looked up by its exact key, so a key spelled differently by the sender
            // yields null for that field.
            VoterlistId = intent.getExtras().getString("VoterlistId");
            FK_StateId = intent.getExtras().getString("FK_StateId");
            Fk_ConstituencyId = intent.getExtras().getString("Fk_ConstituencyId");
            SrNo = intent.getExtras().getString("SrNo");
            VoterId = intent.getExtras().getString("VoterId");
            VoterName = intent.getExtras().getString("VoterName");
            VoterS_O = intent.getExtras().getString("VoterS_O");
            HouseNo = intent.getExtras().getString("HouseNo");
            Age = intent.getExtras().getString("Age");
            Gender = intent.getExtras().getString("Gender");
            CreatedBy = intent.getExtras().getString("CreatedBy");
            CreatedOn = intent.getExtras().getString("CreatedOn");
            UpdatedBy = intent.getExtras().getString("UpdatedBy");
            UpdatedOn = intent.getExtras().getString("UpdatedOn");
            Status = intent.getExtras().getString("Status");
            Fk_BoothId = intent.getExtras().getString("Fk_BoothId");

        }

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

        // Prefilling means onClick reads these values back, so a field the user leaves untouched
        // is submitted with its original value.
        serialnumber.setText(SrNo);
        voterid.setText(VoterId);
        Name.setText(VoterName);
        sonof.setText(VoterS_O);
        houseNumber.setText(HouseNo);
        age.setText(Age);

        // The match ignores case, so "Male" or "MALE" checks male; any other value, such as "F",
        // falls through to other.
        if (Gender.equalsIgnoreCase("male")) {
            male.setChecked(true);
        } else if (Gender.equalsIgnoreCase("female")) {
            female.setChecked(true);
        } else {
            other.setChecked(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a GET on the user entry service with the id stored by SharedPrefernceManger as the
     * userid query value, tagged GET_REQUEST_TAG.
     */
    private void getListRequest() {
        new VolleyInvokeWebService(NotVerfied.this,
                1, NotVerfied.this, Request.Method.GET)
                .hitWithOutTokenService(
                "http://api.example/api/voter/GetUserEntryDetails?userid=" + SharedPrefernceManger.getUserId(),
                null, GET_REQUEST_TAG);
    }

    @Override
    public void onJsonResponse(JSONObject response, int requestCode) {

        switch (requestCode) {

            case UPDATE_VOTER_DATA_TAG: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);

                try {

                    // The dialog text is the reply's "status" value; if that key is missing,
                    // getString throws, neither message nor OK button is set, and the dialog below
                    // is still shown with only its title, because create and show sit outside the
                    // try.
                    builder.setMessage(response.getString("status").toString());

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (response != null) {
                                try {
                                    // Both reads come before the status check, so a reply lacking
                                    // "sequence" or "VoterId" throws into the empty catch and the
                                    // OK press only closes the dialog.
                                    response.getString("sequence");
                                    response.getString("VoterId");

                                    // Exact string comparison: "1" opens NewActivity, while "0",
                                    // "true" or " 1" leave the user on this screen.
                                    if (response.getString("status").equals("1")) {

                                        Intent intent = new Intent(NotVerfied.this, NewActivity.class);
                                        startActivity(intent);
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
            }
        }
    }


    @Override
    public void onJsonArrayResponse(JSONArray response, int requestCode) {

    }

    @Override
    public void onStringResponse(String response, int requestCode) {

    }

    @Override
    public void onError(VolleyError error, int requestCode) {

    }

    @Override
    public void onStatusCodeResponse(int errorCode, int requestCode) {


    }

    @Override
    public void onClick(View view) {

        // Connectivity is checked before anything is read, so offline nothing is validated or sent
        // and only the long toast appears.
        if (UtilityClass.isConnected(NotVerfied.this)) {
            //server call

            String serialno = serialnumber.getText().toString().trim();
            // Trimming makes a field holding only spaces count as empty in the checks below.
            String voterId = voterid.getText().toString().trim();
            String voterName = Name.getText().toString().trim();
            String voterS_O = sonof.getText().toString().trim();
            String houseNo = houseNumber.getText().toString().trim();
            String voterAge = age.getText().toString().trim();
            String gender = "";

            // Lowercase strings match what onCreate compares against ignoring case; if no radio
            // button is checked, gender stays empty and the last check below stops the upload.
            if (male.isChecked()) {
                gender = "male";
            } else if (female.isChecked()) {
                gender = "female";
            } else if (other.isChecked()) {

                gender = "other";
            }


            // Checks run in form order and stop at the first empty field, e.g. with both voter id
            // and name empty only the voter id field gets focus and the error; nothing is sent
            // until every check passes.
            if (serialno.isEmpty()) {
                serialnumber.requestFocus();
                serialnumber.setError("Please Enter Serial Number");
            } else if (voterId.isEmpty()) {
                voterid.requestFocus();
                voterid.setError("Please Enter Voter Id");
            } else if (voterName.isEmpty()) {
                Name.requestFocus();
                Name.setError("Please Enter Name");

            } else if (voterS_O.isEmpty()) {
                sonof.requestFocus();
                sonof.setError("Please Enter  S/o W/o");
            } else if (houseNo.isEmpty()) {
                houseNumber.requestFocus();
                houseNumber.setError("Please Enter house Number");

            } else if (voterAge.isEmpty()) {
                age.requestFocus();
                age.setError("Please Enter Age");

            } else if (gender.isEmpty()) {
                Toast.makeText(this, "please Gemder Select", Toast.LENGTH_SHORT).show();
            } else {
                uploadData(serialno, voterId, voterName, voterS_O, houseNo, voterAge, gender);

            }


        } else {
            Toast.makeText(this, "No Internet Connnection ", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * JSON keys repeat the extra names read in onCreate; CreatedBy is the user id stored by
     * SharedPrefernceManger, not the CreatedBy extra, and an exception from put is only printed,
     * so the request still goes out with whatever keys were added.
     */
    private void uploadData(String serialno, String voterId, String voterName, String voterS_O, String houseNo, String voterAge, String gender) {
        JSONObject jsonsender = new JSONObject();
        try {

            jsonsender.put("VoterlistId", VoterlistId);
            jsonsender.put("FK_StateId", FK_StateId);
            jsonsender.put("Fk_ConstituencyId", Fk_ConstituencyId);
            jsonsender.put("SrNo", serialno);
            jsonsender.put("VoterId", voterId);
            jsonsender.put("VoterName", voterName);
            jsonsender.put("VoterS_O", voterS_O);
            jsonsender.put("HouseNo", houseNo);
            jsonsender.put("Age", voterAge);
            jsonsender.put("Gender", gender);
            jsonsender.put("Fk_BoothId", Fk_BoothId);
            jsonsender.put("CreatedBy", SharedPrefernceManger.getUserId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // POSTed with UPDATE_VOTER_DATA_TAG so the reply lands in the dialog branch of
        // onJsonResponse.
        new VolleyInvokeWebService(NotVerfied.this, 1, NotVerfied.this, Request.Method.POST)
                .hitWithOutTokenService(
                "http://api.example/api/voter/UpdateVoterData",
                jsonsender, UPDATE_VOTER_DATA_TAG);
    }


}
