/*
 * Signs a user in against a remote login endpoint and routes a successful login to NewActivity.
 * The sign-in button handler checks connectivity and that both fields are filled, then gotoLogin
 * shows a progress dialog and issues a GET with the encoded credentials through
 * VolleyInvokeWebService, with this activity as the callback. onJsonResponse reads five fields
 * from the reply; on a "success" status it saves them through SharedPrefernceManger and opens
 * NewActivity, otherwise it shows a toast. The callbacks close the progressDialog that gotoLogin
 * created.
 */
package com.brataro.rahul.kypdataentry;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brataro.rahul.kypdataentry.fragmnt.NewActivity;
import com.brataro.rahul.kypdataentry.utilities.ApplicationClass;
import com.brataro.rahul.kypdataentry.utilities.SharedPrefernceManger;
import com.brataro.rahul.kypdataentry.utilities.UtilityClass;
import com.brataro.rahul.kypdataentry.utilities.VolleyInvokeWebService;
import com.brataro.rahul.kypdataentry.utilities.VolleyResponseInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements VolleyResponseInterface {
    private EditText login_pwd, login_username;
    private ApplicationClass mInstance;
    /**
     * Passed both to the VolleyInvokeWebService constructor and to hitWithOutTokenService, and
     * onJsonResponse acts only on replies carrying this tag.
     */
    private static final int LOGIN_TAG = 1;
    private ProgressDialog progressDialog;
    /**
     * Overwritten with the trimmed username on every tap once the device is online, before the
     * fields are validated.
     */
    String user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_pwd = findViewById(R.id.login_pwd);
        login_username = findViewById(R.id.login_username);
        mInstance = ApplicationClass.getInstance();
        findViewById(R.id.login_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first, so when offline only the toast appears and
                // neither field gets an error.
                if (UtilityClass.isConnected(Login.this)) {
                    String pwd = login_pwd.getText().toString().trim();
                    user = login_username.getText().toString().trim();
                    // The password is checked before the username, so with both empty only the
                    // password field shows an error and takes focus.
                    if (pwd.isEmpty()) {
                        login_pwd.requestFocus();
                        login_pwd.setError("Please Enter password");
                    } else if (user.isEmpty()) {
                        login_username.setError("please enter username");
                        login_username.requestFocus();
                    } else {
                        gotoLogin(user, pwd);
                    }
                } else {
                    Toast.makeText(Login.this, "No Internet Connnection ", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Creates a fresh progress dialog on each call and fires one GET request, with a null body,
     * whose reply comes back to onJsonResponse or onError.
     */
    private void gotoLogin(String user, String pwd) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait.....");
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Uri.encode escapes reserved characters, so a password such as "a&b" is sent as "a%26b"
        // instead of being split into an extra query parameter.
        String url = "http://dataentry.example/api/user/GetUserLogin?username=" + Uri.encode(user)
                + "&password=" + Uri.encode(pwd);
        new VolleyInvokeWebService(mInstance.getContext(), LOGIN_TAG, this, Request.Method.GET).hitWithOutTokenService(url, null, LOGIN_TAG);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onJsonResponse(JSONObject response, int tag) {
        if (tag == LOGIN_TAG) {
            progressDialog.cancel();
            progressDialog.dismiss();

            // getString throws JSONException when any of the five keys is missing, so such a reply
            // saves nothing and ends in the catch block below.
            try {
                String userid = response.getString("userid");
                String username = response.getString("username");
                String status = response.getString("status");
                String token = response.getString("token");
                String userTypeId=response.getString("UserTypeId");
                if (!status.equalsIgnoreCase("success")) {
                    // On a non-success status the value of the "userid" field is what the user
                    // sees in the toast.
                    Toast.makeText(this, userid, Toast.LENGTH_SHORT).show();
                } else {
                    // SplashActivity later reads this user id, and a non-empty value makes it skip
                    // Login and open NewActivity directly.
                    SharedPrefernceManger.setUserId(userid);
                    SharedPrefernceManger.setUserName(username);
                    SharedPrefernceManger.setToken(token);
                    SharedPrefernceManger.setUserTypeId(userTypeId);
                    startActivity(new Intent(this, NewActivity.class));

                    // Finishing removes Login from the back stack, so pressing back in NewActivity
                    // does not return to the login form.
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                login_username.requestFocus();
                login_username.setError("Wrong Username ");
            }
        }
    }

    @Override
    public void onError(VolleyError error, int tag) {
        // The progress dialog is closed here too, so a network failure does not leave it on
        // screen.
        Log.e("onJsonResponse: ", error.toString());
        progressDialog.dismiss();
        Toast.makeText(this, "Login failed, please try again", Toast.LENGTH_LONG).show();
    }

    /**
     * The string, status-code and array callbacks only log what they receive.
     */
    @Override
    public void onStringResponse(String response, int tag) {
        Log.e("onJsonResponse: ", response);
    }

    @Override
    public void onStatusCodeResponse(int statusCode, int tag) {
        Log.e("onJsonResponse: ", statusCode + "");
    }

    @Override
    public void onJsonArrayResponse(JSONArray response, int tag) {
        Log.e("onJsonResponse: ", response.toString());
    }
}
