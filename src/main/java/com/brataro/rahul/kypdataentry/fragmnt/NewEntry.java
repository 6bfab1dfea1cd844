/*
 * A cascading State, Constituency and Booth picker that must be completed before the data-entry
 * form opens. Each level is filled by a Volley StringRequest on the application-wide queue. Each
 * response rebuilds a names list and an ids list that share indexes, with index 0 reserved for the
 * "Select"/"0" placeholder. Choosing a state loads its constituencies, and choosing a constituency
 * loads its booths. The choices are kept in static fields that outlive this activity instance. The
 * Next view checks the three choices in order and opens FormAct.
 */
package com.brataro.rahul.kypdataentry.fragmnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.utilities.ApplicationClass;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;
import com.brataro.rahul.kypdataentry.utilities.UtilityClass;
import com.brataro.rahul.kypdataentry.utilities.VolleyInvokeWebService;
import com.brataro.rahul.kypdataentry.utilities.VolleyResponseInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewEntry extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface{
    private Spinner spineertConstituency, spineerBooth, spState;
    private TextView next;
    /**
     * These are parallel lists: the name at index i belongs to the id at index i, so a spinner
     * position indexes both.
     */
    private ArrayList<String> StateName, StateId, ConstituencyName;
    private ArrayList<String> ConstituencyId, BoothName, BoothId;
    /**
     * These tags are used only by the getAllState and onJsonResponse path. The three loadX methods
     * use their own Volley listeners instead.
     */
    private static final int GET_STATE_TAG = 1, GET_CONTI_TAG = 2, GET_BOOTH_TAG = 3;
    /**
     * These fields are static, so a selection survives beyond this instance for as long as the
     * process lives. strBooth holds the booth label shown in the spinner, and strBoothID holds its
     * id.
     */
    public static String strCons, strBooth, strBoothID,
            strState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_entry);
        spineerBooth = findViewById(R.id.spineerBooth);
        spineertConstituency = findViewById(R.id.spineertConstituency);
        spState = findViewById(R.id.spState);
        next = findViewById(R.id.next);
        next.setOnClickListener(this);
        BoothId = new ArrayList<>();
        BoothName = new ArrayList<>();
        // Each list is seeded with the placeholder so it is not empty before the first response
        // arrives. Index 0 always means no choice.
        BoothName.add("Select");
        BoothId.add("0");
        ConstituencyId = new ArrayList<>();
        ConstituencyName = new ArrayList<>();
        ConstituencyName.add("Select");
        ConstituencyId.add("0");
        if (UtilityClass.isConnected(this)) {
            // The state list is requested once, here. StateId and StateName stay null until its
            // response arrives.
            loadState("http://api.example/api/voter/GetSate?userid=" + SharedPrefernceManger.getUserId());
        } else {
            Toast.makeText(this, "No Internet Connnection ", Toast.LENGTH_LONG).show();
        }

        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                // The spinner position indexes StateId directly. Setting an adapter on a Spinner
                // normally fires this callback for position 0, so the first call sends stateid
                // "0".
                strState = StateId.get(position);
                // The lists are emptied before the request, and the response handler refills them
                // starting with the placeholder.
                ConstituencyId.clear();
                ConstituencyName.clear();
                if (UtilityClass.isConnected(NewEntry.this)) {
                    loadConstituency("http://api.example/api/voter/GetConstituency?stateid=" + strState + "&userid=" + SharedPrefernceManger.getUserId());

                } else {
                    Toast.makeText(NewEntry.this, "No Internet Connnection ", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spineertConstituency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                // This follows the same pattern one level down. The chosen constituency id drives
                // the booth request.
                strCons = ConstituencyId.get(position);
                BoothId.clear();
                BoothName.clear();
                if (UtilityClass.isConnected(NewEntry.this)) {
                    loadBooth("http://api.example/api/voter/GetBooth?constituencyid=" + strCons + "&userid=" + SharedPrefernceManger.getUserId());

                } else {
                    Toast.makeText(NewEntry.this, "No Internet Connnection ", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spineerBooth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                // Only the booth id is recorded. No further request follows from a booth choice.
                strBoothID = BoothId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    private void loadBooth(String URL) {
        StringRequest obj = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                try {
                    // The lists are cleared again and the placeholder is re-added before parsing.
                    // For example, a reply holding two booths leaves both lists with three
                    // entries, and positions 1 and 2 map to those booth ids.
                    BoothName.clear();
                    BoothId.clear();
                    BoothName.add("Select");
                    BoothId.add("0");
                    // The response must be a JSON array of objects that have BoothNo and BoothId.
                    // A parse failure or a missing key is caught, which leaves whatever rows were
                    // already added and does not replace the spinner adapter.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        // The whole response is logged once for each element, not once per
                        // request.
                        Log.e("onResponse: ", response.toString());
                        JSONObject object = array.getJSONObject(i);
                        String name = object.getString("BoothNo");
                        String id = object.getString("BoothId");
                        BoothId.add(id);
                        BoothName.add(name);
                        Log.e("name: ", name.toString());
                    }
                    // A new adapter is bound to the same list. Rebinding resets the selection to
                    // position 0, which sets strBoothID back to "0".
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(NewEntry.this, android.R.layout.simple_spinner_dropdown_item, BoothName);
                    spineerBooth.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only shows a toast. The lists stay as the selection
                // listener left them.
                Toast.makeText(NewEntry.this, "Could not load the list, please try again", Toast.LENGTH_LONG).show();
            }
        });

        // The request goes onto the application-wide RequestQueue. Volley delivers both listeners
        // on the main thread, so the spinners can be updated directly.
        ApplicationClass.getInstance().getRequestQueue().add(obj);
    }

    private void loadConstituency(String URL) {
        StringRequest obj = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                try {
                    ConstituencyName.clear();
                    ConstituencyId.clear();
                    ConstituencyName.add("Select");
                    ConstituencyId.add("0");
                    // The reply must be a JSON array of objects that have ConstituencyName and
                    // ConstituencyId. Errors are handled the same way as in loadBooth.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        Log.e("onResponse: ", response.toString());
                        JSONObject object = array.getJSONObject(i);
                        String name = object.getString("ConstituencyName");
                        String id = object.getString("ConstituencyId");
                        ConstituencyId.add(id);
                        ConstituencyName.add(name);
                        Log.e("name: ", name.toString());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(NewEntry.this, android.R.layout.simple_spinner_dropdown_item, ConstituencyName);
                    // Binding this adapter fires the constituency listener for position 0, which
                    // requests booths for constituency id "0".
                    spineertConstituency.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NewEntry.this, "Could not load the list, please try again", Toast.LENGTH_LONG).show();
            }
        });

        ApplicationClass.getInstance().getRequestQueue().add(obj);
    }

    private void getAllState() {
        // Asks for the state list without a user id through the shared helper. The reply is
        // handled in onJsonResponse under GET_STATE_TAG.
        Log.e("getAllState: ", "http://api.example/api/voter/GetSate");
        new VolleyInvokeWebService(this,
                GET_STATE_TAG, this, Request.Method.GET)
                .hitWithOutTokenService("http://api.example/api/voter/GetSate", null, GET_STATE_TAG);
    }

    @Override
    public void onClick(View v) {
         try{
            // Reads the label the booth spinner currently shows. Any exception while reading it,
            // such as when nothing is selected yet, is treated as no booth chosen.
            strBooth =
                    spineerBooth.getItemAtPosition(
                            spineerBooth.getSelectedItemPosition()).toString();
        } catch (Exception e) {
            strBooth = null;
        }

         // Nothing chosen yet (e.g. lists not loaded) counts as unselected
         if (strState == null || strState.equalsIgnoreCase("0")) {
            // The checks run in the order state, constituency, booth, so only the first missing
            // choice is reported. An id equal to the placeholder "0", or a booth label equal to
            // "Select" ignoring case, counts as missing.
            Toast.makeText(this, "Please Select State", Toast.LENGTH_SHORT).show();
        } else if (strCons == null || strCons.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Please Select Constituency", Toast.LENGTH_SHORT).show();
        }   else if (strBooth == null || strBooth.equalsIgnoreCase("select")) {
            Toast.makeText(this, "Please Select Booth", Toast.LENGTH_SHORT).show();
        } else {
            // FormAct gets no extras. The chosen values are available through the static fields.
            startActivity(new Intent(NewEntry.this, FormAct.class));
        }
    }

    private void loadState(String URL) {
        StringRequest obj = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                try {
                    // New list objects are created instead of clearing the old ones, because these
                    // fields start out null.
                    StateId = new ArrayList<>();
                    StateName = new ArrayList<>();
                    StateName.add("Select");
                    StateId.add("0");
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        Log.e("onResponse: ", response.toString());
                        JSONObject object = array.getJSONObject(i);
                        String name = object.getString("StateName");
                        String id = object.getString("StateId");
                        StateId.add(id);
                        StateName.add(name);
                        Log.e("name: ", name.toString());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(NewEntry.this, android.R.layout.simple_spinner_dropdown_item, StateName);
                    // Binding the adapter fires the state listener for position 0, which starts
                    // the cascade with stateid "0".
                    spState.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NewEntry.this, "Could not load the list, please try again", Toast.LENGTH_LONG).show();
            }
        });

        ApplicationClass.getInstance().getRequestQueue().add(obj);
    }


    @Override
    public void onStringResponse(String response, int tag) {
    }

    @Override
    public void onJsonResponse(JSONObject response, int webApiTag) {
        // Only GET_STATE_TAG rebuilds anything. The booth and constituency tags only log the
        // reply.
        switch (webApiTag) {
            case GET_STATE_TAG:
                try {
                    Log.e("onJsonResponse: ", response.toString());

                    StateId = new ArrayList<>();
                    StateName = new ArrayList<>();
                    StateName.add("Select");
                    StateId.add("0");
                    // The object's text is re-parsed as an array. Any failure is caught below,
                    // which leaves the state spinner unchanged.
                    JSONArray array = new JSONArray(response.toString());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        StateId.add(object.getString("StateId"));
                        StateName.add(object.getString("StateName"));
                    }
                    setStateSpinner(StateId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GET_BOOTH_TAG:

                Log.e("onJsonResponse: ", response.toString());
                break;

            case GET_CONTI_TAG:
                Log.e("onJsonResponse: ", response.toString());
                break;
        }

    }

    @Override
    public void onJsonArrayResponse(JSONArray response, int tag) {

    }

    @Override
    public void onError(VolleyError error, int tag) {

    }

    /**
     * The adapter is built over whichever list is passed in. The closed spinner uses
     * simple_spinner_item, and the dropdown uses single-choice rows.
     */
    private void setStateSpinner(final ArrayList<String> stateIdList) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewEntry.this,
                android.R.layout.simple_spinner_item, stateIdList) ;
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spState.setAdapter(dataAdapter);

    }

    @Override
    public void onStatusCodeResponse(int responseCode, int tag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
