package com.brataro.rahul.kypdataentry.utilities;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Sends one JSON request with Volley and hands the reply, or the failure, to the listener with the
 * caller's tag.
 */
public class VolleyInvokeWebService {
    private final VolleyResponseInterface mListener;
    private final int mMethod;

    /**
     * @param code   the caller's request code; replies carry the tag given to hitWithOutTokenService
     * @param method a Request.Method value: 0 GET, 1 POST
     */
    public VolleyInvokeWebService(Context context, int code, VolleyResponseInterface listener, int method) {
        mListener = listener;
        mMethod = method;
    }

    public void hitWithOutTokenService(String url, JSONObject body, final int tag) {
        JsonObjectRequest request = new JsonObjectRequest(mMethod, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mListener.onJsonResponse(response, tag);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mListener.onError(error, tag);
                    }
                });
        ApplicationClass.getInstance().getRequestQueue().add(request);
    }
}
