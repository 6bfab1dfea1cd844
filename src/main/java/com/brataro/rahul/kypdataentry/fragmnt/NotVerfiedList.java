/*
 * Lists voter entries fetched from the server for one user, filters them as the user types in the
 * search view and, in the "leader" case, offers a button that marks all entries as verified.
 * onResume calls getListRequest each time the screen returns to the front, and replies arrive in
 * onJsonResponse, told apart by GET_REQUEST_TAG or VERIFY_ALL_TAG. List replies are parsed with
 * Gson into listModels and shown through a VerfiedListAdaopter made by setEntryAdapter.
 * onQueryTextChange filters listModels and passes the matches to that adapter. Tapping
 * verfiedAllRecord asks for confirmation before sendAllReq, and the server's message is then shown
 * in a dialog whose OK opens NewActivity.
 */
package com.brataro.rahul.kypdataentry.fragmnt;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.adapter.ListModel;
import com.brataro.rahul.kypdataentry.adapter.VerfiedListAdaopter;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;
import com.brataro.rahul.kypdataentry.utilities.VolleyInvokeWebService;
import com.brataro.rahul.kypdataentry.utilities.VolleyResponseInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotVerfiedList extends AppCompatActivity implements VolleyResponseInterface, View.OnClickListener, SearchView.OnQueryTextListener {
    /**
     * Request codes handed to VolleyInvokeWebService and returned to onJsonResponse to pick the
     * matching branch.
     */
    private static final int GET_REQUEST_TAG = 1;
    private static final int VERIFY_ALL_TAG = 2;
    private RecyclerView listrecycler;
    private List<ListModel> listModels;
    private VerfiedListAdaopter displayAdapter;
    private LinearLayout ll_no_case;
    private TextView verfiedAllRecord;
    /**
     * Extra that picks whose entries load: the literal "leader" loads the stored user's own
     * entries and shows the verify-all button; any other value is used directly as the userid
     * query value.
     */
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_verfied_list);

        listrecycler = findViewById(R.id.cattleRequest);
        ll_no_case = findViewById(R.id.ll_no_case);
        listModels = new ArrayList<>();
        verfiedAllRecord = findViewById(R.id.verfiedAllRecord);
        verfiedAllRecord.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Read in onCreate because onResume, which runs after it, needs userid for the first
            // fetch.
            userid = intent.getExtras().getString("userid");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the user comes back
        // from another screen, such as after editing an entry.
        getListRequest();
    }

    private void getListRequest() {
        if (userid.equalsIgnoreCase("leader")) {
            new VolleyInvokeWebService(NotVerfiedList.this,
                    1, NotVerfiedList.this, Request.Method.GET)
                    .hitWithOutTokenService(
                    "http://api.example/api/voter/GetUserEntryDetails?userid=" + SharedPrefernceManger.getUserId(),
                    null, GET_REQUEST_TAG);
            // Visibility is set as soon as the request is queued, before any data arrives; a later
            // empty reply hides the button again.
            verfiedAllRecord.setVisibility(View.VISIBLE);
        } else {
            new VolleyInvokeWebService(NotVerfiedList.this,
                    1, NotVerfiedList.this, Request.Method.GET)
                    .hitWithOutTokenService(
                    "http://api.example/api/voter/GetUserEntryDetails?userid=" + userid,
                    null, GET_REQUEST_TAG);
            verfiedAllRecord.setVisibility(View.GONE);
        }

    }


    @Override
    public void onJsonResponse(JSONObject response, int requestCode) {
        switch (requestCode) {
            case GET_REQUEST_TAG: {
                try {
                    if (response != null) {
                        // A null reply or one without "lstUserEntry" leaves the current list and
                        // views as they were.
                        if (response.has("lstUserEntry")) {
                            JSONArray jsonArray = response.getJSONArray("lstUserEntry");

                            if (jsonArray != null) {
                                if (jsonArray.length() > 0) {

                                    // the list is reloaded on every resume
                                    listModels.clear();
                                    // Each array element is turned back into text and parsed by
                                    // Gson into a ListModel, so list fields are filled from
                                    // matching JSON names.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Gson gson = new GsonBuilder().create();
                                        ListModel data = gson.fromJson(jsonObject.toString(), ListModel.class);
                                        listModels.add(data);
                                    }

                                    // setEntryAdapter builds a fresh adapter on each non-empty
                                    // load, so displayAdapter always refers to the adapter showing
                                    // the latest list, the one onQueryTextChange filters.
                                    setEntryAdapter(listModels);
                                    listrecycler.setVisibility(View.VISIBLE);
                                    ll_no_case.setVisibility(View.GONE);
                                } else {
                                    // An empty array clears the list, hides the verify-all button
                                    // even for "leader" and shows the empty placeholder instead of
                                    // the recycler.
                                    listModels.clear();
                                    verfiedAllRecord.setVisibility(View.GONE);
                                    listrecycler.setVisibility(View.GONE);
                                    ll_no_case.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            break;
            case VERIFY_ALL_TAG: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);

                try {
                    // The dialog shows the reply's "message"; if that key is missing, getString
                    // throws, no message or OK button is set, and a title-only dialog is still
                    // shown below.
                    builder.setMessage(response.getString("message").toString());
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(NotVerfiedList.this, NewActivity.class);
                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AlertDialog alert = builder.create();
                alert.show();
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


    /**
     * Sets a vertical, non-reversed layout manager and a new adapter over the given list each time
     * it is called.
     */
    private void setEntryAdapter(List<ListModel> entries) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotVerfiedList.this, LinearLayoutManager.VERTICAL, false);
        listrecycler.setLayoutManager(linearLayoutManager);
        displayAdapter = new VerfiedListAdaopter(NotVerfiedList.this, entries, true);
        listrecycler.setAdapter(displayAdapter);
    }

    @Override
    public void onClick(View view) {
        // Confirmation step before verifying everything: YES calls sendAllReq, NO just cancels the
        // dialog and sends nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Delete...");
        builder.setMessage("Are you sure you want Submit this?");
        builder.setIcon(R.drawable.kyplogo);
        builder.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        sendAllReq();

                    }
                });

        builder.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    /**
     * Uses the id stored by SharedPrefernceManger rather than the userid extra, tagged
     * VERIFY_ALL_TAG so the reply opens the message dialog.
     */
    public void sendAllReq() {
        new VolleyInvokeWebService(NotVerfiedList.this,
                1, NotVerfiedList.this, Request.Method.GET)
                .hitWithOutTokenService(
                "http://api.example/api/voter/VerifiedEntry?userid=" + SharedPrefernceManger.getUserId(),
                null, VERIFY_ALL_TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // Registering this activity as the listener makes each keystroke in the search field call
        // onQueryTextChange.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The close item is consumed here with no further action; any other item goes to the
            // default handling.
            case R.id.clsoe:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filter by voter name, voter id or serial number
        final String lowerCaseQuery = newText.toLowerCase();

        final ArrayList<ListModel> filteredModelList = new ArrayList<>();
        for (ListModel model : listModels) {
            final String text = model.getVoterName().toLowerCase();
            final String voterid = model.getVoterId().toLowerCase();
            final String number = model.getSrNo().toLowerCase();
            if (text.contains(lowerCaseQuery) || voterid.contains(lowerCaseQuery) || number.contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }


        // setFilter is called only when listModels has entries, which is the same case in which a
        // load has created displayAdapter through setEntryAdapter.
        if (listModels.size() > 0) {
            displayAdapter.setFilter(filteredModelList);
        }
        return true;
    }

}
