/*
 * Callback contract for network results: each method receives a taskCode with its payload, so one
 * implementer can route replies from several requests, and onError receives Volley's error.
 */
package com.brataro.rahul.kypdataentry.utilities;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public interface VolleyResponseInterface {
    void onStringResponse(String response, int taskCode);

    void onStatusCodeResponse(int statusCode, int taskCode);

    void onJsonResponse(JSONObject response, int taskCode);

    void onJsonArrayResponse(JSONArray response, int taskCode);

    void onError(VolleyError error, int taskCode);
}
