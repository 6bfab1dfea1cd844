/*
 * Shows one row per UserDetailModel with its not-verified count, total count and name. Tapping a
 * row opens NotVerfiedList with that user's id. Tapping "pay" opens a dialog for a count, and
 * paynow sends it as a GET with the adapter itself as the callback, so the reply's "message" field
 * appears in a toast. setFilter swaps in a copy of a new list and redraws all rows. The dialog and
 * submit fields are shared by all rows and hold the most recently opened dialog.
 */
package com.brataro.rahul.kypdataentry.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.fragmnt.NotVerfiedList;
import com.brataro.rahul.kypdataentry.utilities.ApplicationClass;
import com.brataro.rahul.kypdataentry.utilities.VolleyInvokeWebService;
import com.brataro.rahul.kypdataentry.utilities.VolleyResponseInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailAdpater extends RecyclerView.Adapter<UserDetailAdpater.Viewholder> implements VolleyResponseInterface {
    private Context mContext;
    private List<UserDetailModel> mRequestModelList;

    private LayoutInflater mInflater;
    private ApplicationClass mInstance;
    private boolean mFromList;

    public UserDetailAdpater(Activity activity, List<UserDetailModel> requestModelList, boolean fromList) {
        this.mContext = activity;
        this.mRequestModelList = requestModelList;
        this.mFromList = fromList;
        // The inflater is looked up once here and reused for every row created in
        // onCreateViewHolder.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInstance = ApplicationClass.getInstance();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_user_details, parent, false);
        return new Viewholder(view);
    }

    /**
     * The position is captured by both click listeners; notifyDataSetChanged in setFilter rebinds
     * every row, so captured positions match the current list.
     */
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, final int position) {
        // The scale animation runs on every bind, including when a recycled row is reused.
        mInstance.setScaleAnimation(holder.itemView);

        // The model values are Strings, so setText treats them as text rather than as resource
        // ids.
        holder.notverifed.setText(mRequestModelList.get(position).getNotVerified());
        holder.totalcount.setText(mRequestModelList.get(position).getTotalCount());
        holder.name.setText(mRequestModelList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NotVerfiedList.class);
                intent.putExtra("userid", mRequestModelList.get(position).getUserId());
                // Lets the start succeed even when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Dialog is built on each tap and replaces the one held in the shared field.
                dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.payment_count);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());

                // Dialog width is the screen width minus d_10dp in pixels; on a 1080 px screen at
                // density 3 with a 10dp value, that is 1080 − 30 = 1050 px.
                lp.width = ((int) (mContext.getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimension(R.dimen.d_10dp)));
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                submit = dialog.findViewById(R.id.submit);
                final EditText counttotal = dialog.findViewById(R.id.counttotal);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty, trimmed input is rejected; any other text is sent as the
                        // count unchanged.
                        if (counttotal.getText().toString().trim().isEmpty()) {
                            counttotal.setError("please Enter count");
                        } else {
                            paynow(mRequestModelList.get(position).getUserId(), counttotal.getText().toString().trim());
                            // The dialog closes as soon as the request is queued; the outcome
                            // arrives later in onJsonResponse.
                            dialog.dismiss();
                        }

                    }
                });
                dialog.show();

            }
        });
    }

    private Dialog dialog;
    private TextView submit;
    /**
     * Tag for the payment request; onJsonResponse handles replies only when the tag matches it.
     */
    private static final int PAYMENT_TAG = 1;

    private void paynow(String userId, String counttotal) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("userid", userId);
            parameters.put("count", counttotal);
            Log.e("paynow: ", parameters.toString());
            // The user id and count travel as query parameters of a GET request with a null body.
            String url = "http://dataentry.example/api/voter/UpdatePaymentEntry?userid=" + userId + "&count=" + counttotal;
            new VolleyInvokeWebService(mContext, PAYMENT_TAG, this, Request.Method.GET)
                    .hitWithOutTokenService(url, null, PAYMENT_TAG);
        } catch (JSONException e) {
        }
    }

    @Override
    public int getItemCount() {
        return mRequestModelList.size();
    }

    @Override
    public void onJsonResponse(JSONObject response, int tag) {
        switch (tag) {
            case PAYMENT_TAG:
                try {
                    // A reply without a "message" key throws, and the catch prints the stack
                    // trace, so no toast appears.
                    Toast.makeText(mContext, response.getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Array, string and status-code replies and errors are ignored, so a failed payment request
     * gives the user no feedback.
     */
    @Override
    public void onJsonArrayResponse(JSONArray response, int tag) {

    }

    @Override
    public void onStringResponse(String response, int tag) {

    }

    @Override
    public void onStatusCodeResponse(int statusCode, int tag) {

    }

    @Override
    public void onError(VolleyError error, int tag) {

    }

    /**
     * Replaces the list reference with a fresh ArrayList copy, so later changes to the argument do
     * not alter the rows shown.
     */
    public void setFilter(ArrayList<UserDetailModel> userDetailModels) {
        mRequestModelList = new ArrayList<>();
        mRequestModelList.addAll(userDetailModels);
        notifyDataSetChanged();
    }

    /**
     * Looks up the four TextViews once per inflated row so that binding does not search the view
     * tree again.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView  notverifed,totalcount,name,pay;


        public Viewholder(View itemView) {
            super(itemView);
            notverifed = itemView.findViewById(R.id.notverifed);
            totalcount = itemView.findViewById(R.id.totalcount);
            name = itemView.findViewById(R.id.name);
            pay = itemView.findViewById(R.id.pay);
        }
    }
}
