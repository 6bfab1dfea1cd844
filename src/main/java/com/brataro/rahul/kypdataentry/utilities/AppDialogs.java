/*
 * Builds and shows untitled dialogs from the shared alert-message layout, putting the caller's
 * text in the message view and attaching a click handler to the tv_no view. In the internet
 * variant, tapping tv_no just dismisses the dialog. The GPS variant also applies a window
 * animation style, and tapping tv_no opens the system location settings for result and then
 * dismisses.
 */
package com.brataro.rahul.kypdataentry.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brataro.rahul.kypdataentry.R;

public class AppDialogs {
    GPSTracker gps;

    public static void showInternetAlertDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this order cannot be swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_message);
        TextView tvMessage=dialog.findViewById(R.id.message);
        tvMessage.setText(msg);
        View tvNo=dialog.findViewById(R.id.tv_no);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    public static void showGPSAlertDialog(Activity activity,String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_message);
        dialog.getWindow().setWindowAnimations(R.style.CustomOTPDialog);
        TextView tvMessage=dialog.findViewById(R.id.message);
        tvMessage.setText(msg);
        View tvNo=dialog.findViewById(R.id.tv_no);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system location settings so the user can enable GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 1001 comes back to the calling activity's onActivityResult, where
                // it can recheck location after the user returns.
                activity.startActivityForResult(intent, 1001);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    public static void showLogoutDialog(Activity activity){
    }
}
