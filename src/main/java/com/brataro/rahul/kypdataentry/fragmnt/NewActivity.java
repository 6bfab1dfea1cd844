/*
 * A dashboard screen that shows the signed-in user's name and two entry counts, with tiles that
 * open the entry, list and management screens. Each time the screen resumes, onResume calls
 * getTotal, which sends a GET through VolleyInvokeWebService with this activity as the callback.
 * The reply arrives in onJsonResponse, which writes both counts into the text views. The
 * management tiles are shown only for user type "1". The logout menu item clears the stored
 * preferences, returns to Login and closes this screen.
 */
package com.brataro.rahul.kypdataentry.fragmnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brataro.rahul.kypdataentry.Login;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;
import com.brataro.rahul.kypdataentry.utilities.UtilityClass;
import com.brataro.rahul.kypdataentry.utilities.VolleyInvokeWebService;
import com.brataro.rahul.kypdataentry.utilities.VolleyResponseInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewActivity extends AppCompatActivity implements VolleyResponseInterface, View.OnClickListener {

    /**
     * Passed to the web-service helper as both the constructor tag and the request tag, and handed
     * back to the callbacks. Only one request is made here, so onJsonResponse does not check it.
     */
    private static final int GET_REQUEST_TAG = 1;
    private LinearLayout notverfied,
            totalentry, ll_newentry,ll_manageUser,ll_mangageEntry;
    private TextView count, notcount ,tv_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        setTitle(getString(R.string.app_name));
        initVariables();
    }

    private void initVariables() {
        notverfied = findViewById(R.id.notverfied);
        ll_newentry = findViewById(R.id.ll_newentry);
        totalentry = findViewById(R.id.totalentry);
        count = findViewById(R.id.count);
        notcount = findViewById(R.id.notcount);
        tv_username = findViewById(R.id.tv_username);
        ll_manageUser = findViewById(R.id.ll_manageUser);
        ll_mangageEntry = findViewById(R.id.ll_mangageEntry);
        // Only user type "1", compared ignoring case, sees the two management tiles. Any other
        // value sets them to GONE, so they take no space in the layout.
        if (SharedPrefernceManger.getUserTypeId().equalsIgnoreCase("1")) {
           ll_manageUser.setVisibility(View.VISIBLE);
            ll_mangageEntry.setVisibility(View.VISIBLE);
        } else {
            ll_manageUser.setVisibility(View.GONE);
            ll_mangageEntry.setVisibility(View.GONE);

        }
        tv_username.setText(SharedPrefernceManger.getUserName());
        // Every tile shares this activity as its listener, and onClick tells them apart by view
        // id.
        notverfied.setOnClickListener(this);
        ll_newentry.setOnClickListener(this);
        totalentry.setOnClickListener(this);
        ll_manageUser.setOnClickListener(this);
        ll_mangageEntry.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only on creation, so the counts refresh after the user
        // returns from the entry or management screens.
        if (UtilityClass.isConnected(this)) {
            getTotal("http://api.example/api/voter/GetTotalCount?userid=" + SharedPrefernceManger.getUserId());
        } else {
            Toast.makeText(this, "No Internet Connnection ", Toast.LENGTH_LONG).show();
        }
    }

    private void getTotal(String url) {
        // The GET is sent with a null body, and the result comes back through this activity's
        // VolleyResponseInterface methods.
        new VolleyInvokeWebService(this, GET_REQUEST_TAG, this, Request.Method.GET).hitWithOutTokenService(url, null, GET_REQUEST_TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.logout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.logout) {
            // Preferences are cleared before Login starts, so the stored user id, name and type
            // are gone. finish removes the dashboard from the back stack.
            SharedPrefernceManger.clearSharedPreference();
            startActivity(new Intent(NewActivity.this, Login.class));
            finish();
        }


        // Every item, logout included, still falls through to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStringResponse(String response, int tag) {

    }

    @Override
    public void onJsonResponse(JSONObject response, int tag) {
        try {
            Log.e("onJsonResponse: ", response.toString());

            // Expects a JSON object with the keys totalCount and notVerifiedCount. getString
            // throws if a key is missing, and the catch below keeps the old text. For example, if
            // totalCount is absent, the exception fires before notcount is touched, so neither
            // count changes.
            count.setText("" + response.getString("totalCount"));
            notcount.setText("" + response.getString("notVerifiedCount"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onJsonArrayResponse(JSONArray response, int tag) {

    }

    @Override
    public void onError(VolleyError error, int tag) {

    }

    @Override
    public void onStatusCodeResponse(int responseCode, int tag) {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notverfied:
                Intent obj = new Intent(NewActivity.this, NotVerfiedList.class);
                // The "userid" extra carries the fixed string "leader", not the stored user id.
                obj.putExtra("userid","leader");
                obj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(obj);
                break;

            case R.id.ll_newentry:
                startActivity(new Intent(NewActivity.this, NewEntry.class));
                break;

            case R.id.ll_manageUser:
                startActivity(new Intent(NewActivity.this, ManageUser.class));
                break;

            case R.id.ll_mangageEntry:
                startActivity(new Intent(NewActivity.this, ManageEntry.class));
                break;

            case R.id.totalentry:
                startActivity(new Intent(NewActivity.this, TotalEntry.class));
                break;
        }
    }
}
