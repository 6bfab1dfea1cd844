/*
 * Shows the users returned for the logged-in user's id and lets the user register a new one
 * through a dialog. onResume fetches the list. The GET_USERS_TAG reply is mapped to UserListModel
 * objects with Gson and bound to the recycler view, or the empty-state layout is shown. The
 * floating button opens the registration dialog, whose submit view shares this activity's click
 * listener. saveNewUser validates the dialog fields, shows a progress dialog and posts the new
 * user, and the SAVE_USER_POST_TAG reply shows its message and closes both dialogs. Search text
 * filters the loaded list by name or contact number.
 */
package com.brataro.rahul.kypdataentry.fragmnt;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.adapter.UserListAdapter;
import com.brataro.rahul.kypdataentry.adapter.UserListModel;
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

public class ManageUser extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface, SearchView.OnQueryTextListener {
    private Dialog dialog;
    private FloatingActionButton floatingActionButton;
    /**
     * Request tags that onJsonResponse switches on. The save and list-fetch values must differ or
     * their replies would be handled by the wrong branch.
     */
    private static final int SAVE_USER_POST_TAG = 6;
    private static final int GET_USERS_TAG = 2;
    private TextView submit;
    private LinearLayout ll_no_case;
    private EditText ed_Address, ed_ContactNumber, ed_EmailID, ed_FatherName, ed_Name, ed_Password, ed_UserName;
    private RadioButton yes, no;
    /**
     * Values read from the dialog on each submit. Because they are static, every instance of this
     * activity shares them, and each submit overwrites them before validation.
     */
    private static String Address, ContactNumber, EmailID, FatherName, Name, Password, Status, UserId, RefBy, UserTypeId, RefContactNo, UserName;
    private ProgressDialog progressDialog;
    private RecyclerView userList;
    private UserListAdapter userListAdapter;
    /**
     * The full list loaded from the service. Searches filter a copy of it, so the list itself is
     * only replaced by a new non-empty reply.
     */
    private List<UserListModel> userListModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_user);
        floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(this);
        ll_no_case = findViewById(R.id.ll_no_case);
        userList = findViewById(R.id.list1);
    }

    @Override
    public void onResume() {
        // The list is requested before the framework's resume work, and every return to this
        // screen fetches it again.
        getRequestList();
        super.onResume();
    }

    private void getRequestList() {

        new VolleyInvokeWebService(this, 1, this, Request.Method.GET).
                hitWithOutTokenService(
                        "http://dataentry.example/api/voter/GetAllUserByRefId?userid=" + SharedPrefernceManger.getUserId(), null, GET_USERS_TAG);

    }

    @Override
    public void onClick(View v) {
        // The floating button and the dialog's submit view both use this listener and are told
        // apart by view id.
        switch (v.getId()) {
            case R.id.fab:
                Registration();
                break;
            case R.id.submit:
                saveNewUser();
                break;
            default:
                break;
        }
    }

    private void saveNewUser() {
        // The edit-text fields are only bound in Registration, so this path relies on the dialog
        // having been opened first.
        Address = ed_Address.getText().toString().trim();
        ContactNumber = ed_ContactNumber.getText().toString().trim();
        EmailID = ed_EmailID.getText().toString().trim();
        FatherName = ed_FatherName.getText().toString().trim();
        Name = ed_Name.getText().toString().trim();
        Password = ed_Password.getText().toString().trim();
        UserName = ed_UserName.getText().toString().trim();


        // Any state other than yes being checked, including neither button checked, sends Status
        // "0".
        if (yes.isChecked()) {
            Status = "1";
        } else {
            Status = "0";
        }
        // The first empty field in this order gets focus and an error, and the rest are not
        // checked. No progress dialog or request happens until all seven fields have text.
        if (Address.isEmpty()) {
            ed_Address.requestFocus();
            ed_Address.setError("please enter Address");
        } else if (ContactNumber.isEmpty()) {
            ed_ContactNumber.requestFocus();
            ed_ContactNumber.setError("please enter Contact Number");
        } else if (EmailID.isEmpty()) {
            ed_EmailID.requestFocus();
            ed_EmailID.setError("please enter Email ID");
        } else if (FatherName.isEmpty()) {
            ed_FatherName.requestFocus();
            ed_FatherName.setError("please enter FatherName");
        } else if (Name.isEmpty()) {
            ed_Name.requestFocus();
            ed_Name.setError("please enter Name");
        } else if (Password.isEmpty()) {
            ed_Password.requestFocus();
            ed_Password.setError("please enter Password");
        } else if (UserName.isEmpty()) {
            ed_UserName.requestFocus();
            ed_UserName.setError("please enter UserName");
        } else {
            // Cancelable, so the user can close it early. Otherwise the save reply or onError
            // dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Please Wait.....");
            progressDialog.setCancelable(true);
            progressDialog.show();
            JSONObject jsonParam = new JSONObject();
            try {
                // UserId "0" and UserTypeId "2" are sent as fixed values. RefBy is the logged-in
                // user's id, and RefContactNo is always sent as an empty string.
                jsonParam.put("UserId", "0");
                jsonParam.put("Address", Address);
                jsonParam.put("ContactNumber", ContactNumber);
                jsonParam.put("EmailID", EmailID);
                jsonParam.put("FatherName", FatherName);
                jsonParam.put("Name", Name);
                jsonParam.put("Password", Password);
                jsonParam.put("RefBy", SharedPrefernceManger.getUserId());
                jsonParam.put("UserTypeId", "2");
                jsonParam.put("RefContactNo", "");
                jsonParam.put("UserName", UserName);
                jsonParam.put("Status", Status);
                // Log the request without the password
                JSONObject logParam = new JSONObject(jsonParam.toString());
                logParam.remove("Password");
                Log.e("saveUser: ", logParam.toString());
                new VolleyInvokeWebService(this, 1, this, Request.Method.POST).
                        hitWithOutTokenService("http://dataentry.example/api/voter/SaveUser", jsonParam, SAVE_USER_POST_TAG);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Posts a ready-made body to the same endpoint with the same tag as saveNewUser, so the reply
     * goes through the same branch. No field validation happens here.
     */
    public void saveUser(JSONObject postRequestObject) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait.....");
        progressDialog.setCancelable(true);
        progressDialog.show();
        new VolleyInvokeWebService(this, 1, this, Request.Method.POST).
                hitWithOutTokenService("http://dataentry.example/api/voter/SaveUser", postRequestObject, SAVE_USER_POST_TAG);
    }

    private void Registration() {
        // A new dialog is built on each tap, so the fields start empty and the edit-text
        // references are rebound to the newest dialog.
        dialog = new Dialog(ManageUser.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reg_layout);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first so that only the width is changed when
        // they are set back.
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The width is the screen width minus the d_10dp dimension. For example, a 1080-pixel
        // screen and a 30-pixel dimension give 1050.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_10dp));
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        submit = dialog.findViewById(R.id.submit);
        submit.setOnClickListener(this);

        ed_Address = dialog.findViewById(R.id.Address);
        ed_ContactNumber = dialog.findViewById(R.id.ContactNumber);
        ed_EmailID = dialog.findViewById(R.id.EmailID);
        ed_FatherName = dialog.findViewById(R.id.FatherName);
        ed_Name = dialog.findViewById(R.id.Name);
        ed_Password = dialog.findViewById(R.id.Password);
        ed_UserName = dialog.findViewById(R.id.username);
        no = dialog.findViewById(R.id.no);
        yes = dialog.findViewById(R.id.yes);
        dialog.show();
    }

    @Override
    public void onJsonResponse(JSONObject object, int requestTag) {

        switch (requestTag) {
            case GET_USERS_TAG:
                if (object != null) {
                    try {
                        final Gson gson = new GsonBuilder().create();
                        // A reply without this key changes nothing. An empty array shows the
                        // no-entries layout but keeps whatever list and adapter were bound before.
                        if (object.has("lsttUserData")) {
                            JSONArray jsonArray = object.getJSONArray("lsttUserData");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                userListModelList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Each element is turned back into a string so Gson can map
                                    // its keys onto UserListModel fields.
                                    userListModelList.add(gson.fromJson(jsonObject.toString(), UserListModel.class));
                                }
                                setUserAdapter(userListModelList);
                            } else {
                                ll_no_case.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;
            case SAVE_USER_POST_TAG:
                try {
                    // The dismissals come after the message read, so a reply without a message
                    // leaves both dialogs showing.
                    Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
                    if (dialog != null) dialog.dismiss();
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
        Log.e("json res", object.toString());
    }

    private void setUserAdapter(List<UserListModel> userlist) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        userList.setLayoutManager(layoutManager);
        // Builds a new adapter each time a list arrives. The false flag is passed to
        // UserListAdapter unchanged.
        userListAdapter = new UserListAdapter(this, userlist,false);
        userList.setAdapter(userListAdapter);
    }

    @Override
    public void onJsonArrayResponse(JSONArray array, int requestTag) {
        dialog.dismiss();

    }

    @Override
    public void onStringResponse(String response, int requestTag) {
        dialog.dismiss();

    }

    @Override
    public void onStatusCodeResponse(int statusCode, int requestTag) {
        dialog.dismiss();
    }

    @Override
    public void onError(VolleyError error, int requestTag) {
        // The null checks let this run for a failed list fetch that arrives before any dialog has
        // been created.
        if (dialog != null) dialog.dismiss();
        if (progressDialog != null) progressDialog.dismiss();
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
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Case-insensitive substring match on name or contact number. For example, "98" keeps any
        // user whose number contains 98, and empty text keeps everyone.
        final String userInput = newText.toLowerCase();
        final ArrayList<UserListModel> newList = new ArrayList<>();
        for (final UserListModel model : userListModelList) {
            final String name = model.getName().toLowerCase();
            final String contactNumber = model.getContactNumber().toLowerCase();
            if (name.contains(userInput) || contactNumber.contains(userInput)) {
                newList.add(model);
            }
        }
        // Guards the adapter, which stays null until a non-empty list reply has arrived. Filtering
        // always starts from the full list, so shortening the text widens the results again.
        if (userListModelList.size() > 0) {
            userListAdapter.setFilter(newList);
        }
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
