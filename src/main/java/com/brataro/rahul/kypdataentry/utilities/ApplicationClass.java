package com.brataro.rahul.kypdataentry.utilities;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The Application of the app: keeps the running instance so that helpers such as
 * SharedPrefernceManger reach the application context without one being handed in, and the one
 * Volley request queue that every request of the app goes through.
 */
public class ApplicationClass extends Application {
    private static ApplicationClass mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mRequestQueue = Volley.newRequestQueue(this);
    }

    public static ApplicationClass getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Grows a list row from half size to full size.
     */
    public void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }
}
