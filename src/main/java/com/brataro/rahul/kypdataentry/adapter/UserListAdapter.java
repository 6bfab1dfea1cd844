/*
 * Shows a list of users in a RecyclerView and gives each row two actions: editing the user's
 * details and assigning a state, constituency and booth to that user. The edit action opens a
 * dialog filled from the row's UserListModel, checks its seven text fields and hands a JSON object
 * to ManageUser.saveUser. The permission action opens a second dialog whose three spinners fill in
 * a chain. The state list loads when the dialog opens, choosing a state loads its constituencies,
 * and choosing a constituency loads its booths, each through a GET on the application's Volley
 * queue. The chosen ids sit in static fields until submitPermission posts them, and the reply
 * comes back through the VolleyResponseInterface callbacks. Both dialogs write to the same
 * instance fields, so those fields always point at the views of the most recently opened dialog.
 */
package com.brataro.rahul.kypdataentry.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.fragmnt.ManageUser;
import com.brataro.rahul.kypdataentry.utilities.ApplicationClass;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;
import com.brataro.rahul.kypdataentry.utilities.UtilityClass;
import com.brataro.rahul.kypdataentry.utilities.VolleyInvokeWebService;
import com.brataro.rahul.kypdataentry.utilities.VolleyResponseInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> implements VolleyResponseInterface {

    private static final int GET_BOOTH_TAG = 3;
    private static final int GET_STATE_TAG = 1;
    private static final int GET_CONTI_TAG = 4;
    private static final int GET_USERS_TAG = 2;
    /**
     * The hosting ManageUser screen; the edit dialog calls saveUser on it, so the save request is
     * sent by the screen and not by this adapter.
     */
    ManageUser activity;
    /**
     * Display lists for the three spinners. Each is kept index-aligned with the matching id list
     * on the next line, so a spinner position can be turned straight into an id.
     */
    private ArrayList<String> BoothName, ConstituencyName, StateName;
    private ArrayList<String> BoothId, ConstituencyId, StateId;
    private TextView submit;
    private EditText ed_Address, ed_ContactNumber, ed_EmailID
            , ed_FatherName, ed_Name, ed_Password, ed_UserName;
    private RadioButton no, yes;
    /**
     * Static, so the last values typed into the edit dialog are shared by every instance of this
     * adapter.
     */
    private static String Address, ContactNumber, EmailID, FatherName,
            Name, Password, UserName, Status;
    private static String RefBy, UserTypeId, RefContactNo, UserId;
    /**
     * Ids picked in the permission dialog. They are read later by submitPermission, so they must
     * be set by spinner selection before the next button is pressed.
     */
    public static String strState, strCons, strBooth;
    private Spinner spState, spineerBooth, spineertConstituency;
    private List<UserListModel> mRequestModelList;
    private LayoutInflater mInflater;
    private Context mContext;

    private Dialog dialog;
    private TextView next;
    private boolean mFromList;
    private ApplicationClass mInstance;
    private ProgressDialog progressDialog;
    /**
     * Booth id to submit. It is reset to "0" whenever the dialog opens or a higher level changes,
     * so a booth picked under an earlier constituency is not sent with a new one.
     */
    public static String strBoothID;
    /**
     * Tag passed with the permission POST. VolleyInvokeWebService returns it to the callbacks
     * below.
     */
    private static final int PERMISSION_TAG = 5;

    /**
     * The context argument is both the Context used for inflating, dialogs and toasts and the
     * ManageUser that receives saveUser. It is therefore stored in two fields.
     */
    public UserListAdapter(ManageUser context, List<UserListModel> mRequestModelList, boolean fromList) {

        mContext = context;
        activity = context;
        this.mRequestModelList = mRequestModelList;
        this.mFromList = fromList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInstance = ApplicationClass.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.user_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Animates every row as it is bound, including rows that are recycled while scrolling.
        mInstance.setScaleAnimation(holder.itemView);
        holder.name.setText(mRequestModelList.get(position).getName());
        holder.EmailID.setText(mRequestModelList.get(position).getEmailID());
        holder.Password.setText(mRequestModelList.get(position).getPassword());
        holder.phoneNumber.setText(mRequestModelList.get(position).getContactNumber());
        holder.userName.setText(mRequestModelList.get(position).getUserName());

        // Each click builds a new Dialog and overwrites the shared dialog, submit and edit-field
        // references, so earlier dialogs lose their link to these fields.
        holder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.reg_layout);
                WindowManager.LayoutParams windowManagerLayout = new WindowManager.LayoutParams();
                windowManagerLayout.copyFrom(dialog.getWindow().getAttributes());
                // Makes the dialog nearly full width: screen pixels minus the d_10dp dimension,
                // already converted to pixels. For example, 1080 px minus 30 px gives 1050 px.
                windowManagerLayout.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimension(R.dimen.d_10dp));
                dialog.getWindow().setAttributes(windowManagerLayout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                submit = dialog.findViewById(R.id.submit);

                // The listener reads the edit fields only when it is clicked. By then the
                // assignments further down in this method have run, so the fields are not null.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Address = ed_Address.getText().toString().trim();
                        ContactNumber = ed_ContactNumber.getText().toString().trim();
                        EmailID = ed_EmailID.getText().toString().trim();
                        FatherName = ed_FatherName.getText().toString().trim();
                        Name = ed_Name.getText().toString().trim();
                        Password = ed_Password.getText().toString().trim();
                        UserName = ed_UserName.getText().toString().trim();

                        // Status is "1" when the yes radio is checked and "0" otherwise, the same
                        // encoding read from getIsActive below.
                        if (yes.isChecked()) {
                            Status = "1";
                        } else Status = "0";
                        // Checks the fields in a fixed order and flags only the first empty one.
                        // Because the text was trimmed, "   " counts as empty. Nothing is sent
                        // until all seven hold text.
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

                            progressDialog = new ProgressDialog(mContext);
                            progressDialog.setTitle("Please Wait.....");
                            progressDialog.setCancelable(true);
                            progressDialog.show();
                            JSONObject mainObj = new JSONObject();
                            try {
                                // The user id comes from the row this listener was created for.
                                // The backend uses it to tell which user to update.
                                mainObj.put("UserId", mRequestModelList.get(position).getUserId());
                                mainObj.put("Address", Address);
                                mainObj.put("ContactNumber", ContactNumber);
                                mainObj.put("EmailID", EmailID);
                                mainObj.put("FatherName", FatherName);
                                mainObj.put("Name", Name);
                                mainObj.put("Password", Password);
                                // RefBy is the id of the logged-in user stored in
                                // SharedPrefernceManger, not the id of the user being edited.
                                mainObj.put("RefBy", SharedPrefernceManger.getUserId());
                                mainObj.put("UserTypeId", "2");
                                mainObj.put("RefContactNo", "");
                                mainObj.put("UserName", UserName);
                                mainObj.put("Status", Status);
                                // log a copy without the password
                                JSONObject logObj = new JSONObject(mainObj.toString());
                                logObj.remove("Password");
                                Log.e("saveUser: ", logObj.toString());
                                // ManageUser takes over sending the update, so this adapter gets
                                // no callback for it.
                                activity.saveUser(mainObj);
                                // ManageUser shows its own until the reply comes
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                            }
                        }
                    }
                });
                // Looks up the dialog's views after setContentView, so they exist in the dialog's
                // layout.
                ed_Address = dialog.findViewById(R.id.Address);
                ed_ContactNumber = dialog.findViewById(R.id.ContactNumber);
                ed_EmailID = dialog.findViewById(R.id.EmailID);
                ed_FatherName = dialog.findViewById(R.id.FatherName);
                ed_Name = dialog.findViewById(R.id.Name);
                ed_Password = dialog.findViewById(R.id.Password);
                ed_UserName = dialog.findViewById(R.id.username);
                no = dialog.findViewById(R.id.no);
                yes = dialog.findViewById(R.id.yes);

                // Prefills the form from the current row so the user only changes what differs.
                ed_Address.setText(mRequestModelList.get(position).getAddress());
                ed_ContactNumber.setText(mRequestModelList.get(position).getContactNumber());
                ed_EmailID.setText(mRequestModelList.get(position).getEmailID());
                ed_FatherName.setText(mRequestModelList.get(position).getFatherName());
                ed_Name.setText(mRequestModelList.get(position).getName());
                ed_Password.setText(mRequestModelList.get(position).getPassword());
                ed_UserName.setText(mRequestModelList.get(position).getUserName());


                // Any IsActive value other than "1" (case ignored) shows the user as inactive by
                // checking the no radio.
                if (mRequestModelList.get(position).getIsActive().equalsIgnoreCase("1")) {
                    yes.setChecked(true);
                    no.setChecked(false);
                } else {
                    yes.setChecked(false);
                    no.setChecked(true);
                }

                dialog.show();

            }


        });
        // The permission dialog reuses the same shared dialog and submit fields as the edit
        // dialog, and adds the three spinners and the next button.
        holder.permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.row_permission);
                WindowManager.LayoutParams windowManagerLayout = new WindowManager.LayoutParams();
                windowManagerLayout.copyFrom(dialog.getWindow().getAttributes());
                windowManagerLayout.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimension(R.dimen.d_10dp));

                dialog.getWindow().setAttributes(windowManagerLayout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                submit = dialog.findViewById(R.id.submit);
                spineerBooth = dialog.findViewById(R.id.spineerBooth);
                spineertConstituency = dialog.findViewById(R.id.spineertConstituency);
                spState = dialog.findViewById(R.id.spState);
                next = dialog.findViewById(R.id.next);
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the ids chosen so far, then closes the dialog. The reply is shown
                        // later in onJsonResponse as an alert tied to mContext.
                        submitPermission(mRequestModelList.get(position).getUserId());
                        dialog.dismiss();
                    }
                });

                // Fresh booth and constituency lists each start with a "Select" entry whose id is
                // "0", so position 0 always means nothing was chosen.
                BoothId = new ArrayList<String>();
                BoothName = new ArrayList<>();
                BoothName.add("Select");
                BoothId.add("0");
                ConstituencyId = new ArrayList<>();
                ConstituencyName = new ArrayList<>();
                ConstituencyName.add("Select");
                ConstituencyId.add("0");
                strBoothID = "0";
                // Loads states only when a connection is reported. Otherwise the state spinner
                // stays empty and no later level can load.
                if (UtilityClass.isConnected(mContext)) {
                    loadState("http://voter-service.example/api/voter/GetSate?userid=" + SharedPrefernceManger.getUserId());
                } else {
                    Toast.makeText(mContext, "No Internet Connnection ", Toast.LENGTH_LONG).show();
                }

                spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the spinner position to an id through the aligned list. For
                        // example, with StateId ["0","7"], position 1 gives "7".
                        strState = StateId.get(position);
                        // Empties the constituency lists at once so stale entries are not chosen
                        // while the new request is in flight. loadConstituency refills them,
                        // starting with the "Select" entry.
                        ConstituencyId.clear();
                        ConstituencyName.clear();
                        strBoothID = "0";
                        if (UtilityClass.isConnected(mContext)) {
                            loadConstituency("http://voter-service.example/api/voter/GetConstituency?stateid=" + strState + "&userid=" + SharedPrefernceManger.getUserId());
                        } else {
                            Toast.makeText(mContext, "No Internet Connnection ", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                spineertConstituency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads through ConstituencyId, so this position must match the list
                        // loadConstituency gave to the spinner adapter.
                        strCons = ConstituencyId.get(position);
                        // Empties the booth lists while the booths for the new constituency load,
                        // and drops the old booth id.
                        BoothId.clear();
                        BoothName.clear();
                        strBoothID = "0";
                        if (UtilityClass.isConnected(mContext)) {
                            loadBooth("http://voter-service.example/api/voter/GetBooth?constituencyid=" + strCons + "&userid=" + SharedPrefernceManger.getUserId());
                        } else {
                            Toast.makeText(mContext, "No Internet Connnection ", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                spineerBooth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Only stores the booth id. Nothing further loads below the booth level.
                        strBoothID = BoothId.get(position);


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Builds the permission payload from the static selections and posts it. An empty
     * UserPermissionId is sent with every request, and PERMISSION_TAG labels the reply.
     */
    private void submitPermission(String UserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserPermissionId", "");
            jsonObject.put("Fk_UserId", UserId);
            jsonObject.put("Fk_BoothId", strBoothID);
            jsonObject.put("Fk_ConstituencyId", strCons);
            jsonObject.put("Fk_StateId", strState);
            Log.e("submitPermission: ", jsonObject.toString());
            // The response comes back to this adapter through the VolleyResponseInterface methods
            // because this is passed as the listener.
            new VolleyInvokeWebService(mContext, 1, this, Request.Method.POST)
                    .hitWithOutTokenService("http://voter-service.example/api/voter/UserBoothPermission", jsonObject, PERMISSION_TAG);
        } catch (JSONException e) {

        }

    }


    @Override
    public int getItemCount() {
        // Counts the current list, which after setFilter is the filtered copy.
        return mRequestModelList.size();
    }

    /**
     * Fetches the booths for one constituency and rebuilds the aligned booth lists.
     */
    private void loadBooth(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Clears before refilling so repeated responses do not pile up duplicates. The
                    // "Select"/"0" pair is re-added first to keep position 0 meaning nothing
                    // chosen.
                    BoothName.clear();
                    BoothId.clear();
                    BoothName.add("Select");
                    BoothId.add("0");

                    // The response must be a JSON array of objects holding BoothNo and BoothId. If
                    // parsing fails, the lists keep whatever was added before the error and the
                    // spinner adapter is not replaced.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        Log.e("onResponse: ", response.toString());
                        JSONObject jo = jsonArray.getJSONObject(i);
                        String name = jo.getString("BoothNo");
                        String Id = jo.getString("BoothId");
                        BoothId.add(Id);
                        BoothName.add(name);
                        Log.e("name: ", name.toString());
                    }
                    // A new adapter over BoothName is set after the loop, so the spinner shows the
                    // complete list at once.
                    spineerBooth.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, BoothName));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or server failure only a toast is shown. The booth lists stay as they
                // were left by the constituency selection.
                Toast.makeText(mContext, "Could not load the list, please try again", Toast.LENGTH_LONG).show();
            }
        });
        mInstance.getRequestQueue().add(stringRequest);
    }

    /**
     * Builds new state lists on each response instead of clearing old ones, so the state spinner
     * listener reads whichever StateId list was built last.
     */
    private void loadState(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    StateId = new ArrayList<>();
                    StateName = new ArrayList<>();
                    StateName.add("Select");
                    StateId.add("0");

                    // A response with an empty array leaves only the "Select" entry, and the user
                    // then cannot pick any state.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        Log.e("onResponse: ", response.toString());
                        JSONObject jo = jsonArray.getJSONObject(i);
                        // Display text comes from StateName and the id from StateId. The two are
                        // added in the same loop step so their indices stay equal.
                        String name = jo.getString("StateName");
                        String Id = jo.getString("StateId");
                        StateId.add(Id);
                        StateName.add(name);
                        Log.e("name: ", name.toString());
                    }
                    spState.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, StateName));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mContext, "Could not load the list, please try again", Toast.LENGTH_LONG).show();
            }
        });
        mInstance.getRequestQueue().add(stringRequest);
    }

    /**
     * Same pattern as loadBooth, but for constituencies. It relies on the lists already created
     * when the permission dialog opened.
     */
    private void loadConstituency(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Clearing here as well as in the state listener means the list holds only
                    // this response's entries, even if two responses arrive close together.
                    ConstituencyName.clear();
                    ConstituencyId.clear();
                    ConstituencyName.add("Select");
                    ConstituencyId.add("0");

                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        Log.e("onResponse: ", response.toString());
                        JSONObject jo = jsonArray.getJSONObject(i);
                        // Each array object must hold ConstituencyName and ConstituencyId. A
                        // missing key throws and ends the loop early.
                        String name = jo.getString("ConstituencyName");
                        String Id = jo.getString("ConstituencyId");
                        ConstituencyId.add(Id);
                        ConstituencyName.add(name);
                        Log.e("name: ", name.toString());
                    }
                    // Setting the adapter makes the constituency spinner show the new list;
                    // changing the list alone does not update what it shows.
                    spineertConstituency.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, ConstituencyName));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mContext, "Could not load the list, please try again", Toast.LENGTH_LONG).show();
            }
        });
        mInstance.getRequestQueue().add(stringRequest);
    }

    @Override
    public void onJsonResponse(JSONObject data, int requestTag) {
        Log.e("onJsonResponse: ", data.toString());
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            alert.setTitle("You Request  ?");
            // The alert text is the reply's "message" field. If that key is missing, getString
            // throws, the stack trace is printed and no alert appears.
            alert.setMessage(data.getString("message"));
            alert.setIcon(R.drawable.kyplogo);
            alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alert.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJsonArrayResponse(JSONArray data, int requestTag) {
        Log.e("array: ", data.toString());
    }

    @Override
    public void onStringResponse(String data, int requestTag) {
        Log.e("string: ", data.toString());
    }

    @Override
    public void onStatusCodeResponse(int code, int requestTag) {
        Log.e("status: ", "" + code);
    }

    @Override
    public void onError(VolleyError error, int requestTag) {
        Log.e("error: ", error.toString());

    }


    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, EmailID, Password, phoneNumber, userName, update, permission;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            EmailID = itemView.findViewById(R.id.EmailID);
            Password = itemView.findViewById(R.id.Password);
            phoneNumber = itemView.findViewById(R.id.phoneNumber);
            // Looks up the user name view under the id userbane, as that id is spelled in the row
            // layout.
            userName = itemView.findViewById(R.id.userbane);
            update = itemView.findViewById(R.id.update);
            permission = itemView.findViewById(R.id.permission);
        }
    }

    /**
     * Replaces the shown list with a new copy of the given list, so later changes to the caller's
     * list do not affect the adapter. All rows are then rebound.
     */
    public void setFilter(ArrayList<UserListModel> userListModels) {
        mRequestModelList = new ArrayList<>();
        mRequestModelList.addAll(userListModels);
        notifyDataSetChanged();
    }

}
