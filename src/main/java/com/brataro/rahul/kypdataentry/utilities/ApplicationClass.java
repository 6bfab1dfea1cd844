package com.brataro.rahul.kypdataentry.utilities;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * The Application of the app: keeps the running instance so that helpers such as
 * SharedPrefernceManger reach the application context without one being handed in.
 */
public class ApplicationClass extends Application {
    private static ApplicationClass mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static ApplicationClass getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return getApplicationContext();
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
