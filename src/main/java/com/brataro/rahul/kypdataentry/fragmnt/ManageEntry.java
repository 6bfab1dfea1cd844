/*
 * Lists the user detail records returned for the logged-in user and filters them by name as the
 * search text changes. Each onResume fetches the list again. onJsonResponse turns every array
 * element into a UserDetailModel with Gson and binds a fresh adapter. onQueryTextChange filters
 * against that same list field. The search view is wired up in the options menu, and filtering
 * reaches the adapter only after a non-empty reply has been bound.
 */
package com.brataro.rahul.kypdataentry.fragmnt;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.adapter.UserDetailAdpater;
import com.brataro.rahul.kypdataentry.adapter.UserDetailModel;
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

public class ManageEntry extends AppCompatActivity implements VolleyResponseInterface, SearchView.OnQueryTextListener {
    private static final int GET_REQUEST_TAG = 1;
    private RecyclerView userdetail;
    /**
     * Starts empty, so a search before the first reply finds nothing and never touches the
     * adapter. Each non-empty reply replaces the list rather than adding to it, and it stays the
     * full list that every search filters from.
     */
    private List<UserDetailModel> userDetailModels = new ArrayList<>();
    private UserDetailAdpater userDetailAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_entry);
        userdetail = findViewById(R.id.userdetail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the list from the service.
        new VolleyInvokeWebService(this, 1, this, Request.Method.GET).
                hitWithOutTokenService(
                        "http://dataentry.example/api/voter/GetUserDataForLeader?userid=" + SharedPrefernceManger.getUserId(), null, GET_REQUEST_TAG);
    }

    @Override
    public void onJsonResponse(JSONObject object, int requestTag) {
        if (requestTag == GET_REQUEST_TAG) {
            try {
                if (object != null) {
                    final Gson gson = new GsonBuilder().create();
                    if (object.has("lstGetUserDetailByLeader")) {
                        JSONArray jsonArray = object.getJSONArray("lstGetUserDetailByLeader");
                        // A missing key or an empty array leaves the previous list and adapter in
                        // place.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            userDetailModels = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each element is turned back into a string so Gson can map its
                                // keys onto UserDetailModel fields.
                                userDetailModels.add(gson.fromJson(jsonObject.toString(), UserDetailModel.class));
                            }
                            setUserAdapter(userDetailModels);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on each call instead of updating the old adapter.
     * The false flag is passed to UserDetailAdpater unchanged.
     */
    private void setUserAdapter(final List<UserDetailModel> userDetailModels) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        userdetail.setLayoutManager(layoutManager);
        userDetailAdpater = new UserDetailAdpater(this, userDetailModels,false);
        userdetail.setAdapter(userDetailAdpater);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.clsoe) {
            // The close item is consumed here without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the search view's default behaviour, since
        // filtering already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test on the name only. For example, "ra"
        // matches "Rahul", and empty text keeps every row.
        final String userInput = newText.toLowerCase();
        final ArrayList<UserDetailModel> newList = new ArrayList<>();
        for (final UserDetailModel model : userDetailModels) {
            final String name = model.getName().toLowerCase();
            if (name.contains(userInput)) {
                newList.add(model);
            }
        }
        // Guards the adapter, which stays null until a non-empty reply arrives. Because the filter
        // always starts from the full list, deleting characters widens the results again.
        if (userDetailModels.size() > 0) {
            userDetailAdpater.setFilter(newList);
        }
        return true;
    }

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
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
