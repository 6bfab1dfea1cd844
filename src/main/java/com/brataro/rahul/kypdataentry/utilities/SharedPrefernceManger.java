/*
 * Stores the signed-in user's id, name, type id and token as strings in the app's default
 * SharedPreferences, reached through the application context. Each setter writes one key and
 * commits, and each getter returns "" when its key is absent. clearSharedPreference wipes every
 * key in that default file, including keys other code may have written.
 */
package com.brataro.rahul.kypdataentry.utilities;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefernceManger {

    /**
     * Looked up on every call rather than cached here; it needs ApplicationClass's instance to be
     * available first.
     */
    public static  SharedPreferences getSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(ApplicationClass.getInstance().getContext());
    }

    public static void setUserId(String userId){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("preferenceUserID", userId);
        // commit writes synchronously and blocks the caller until the value reaches disk; its
        // success flag is ignored here.
        editor.commit();
    }

    public static String getUserId(){
        // Returns "" both when no id was ever saved and after clearSharedPreference, so callers
        // cannot tell those cases apart.
        return getSharedPreferences().getString("preferenceUserID","");
    }

    public static void setUserName(String userName){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("preferenceUserName", userName);
        editor.commit();
    }

    public static String getUserName(){
        return getSharedPreferences().getString("preferenceUserName","");
    }

    public static void setUserTypeId(String userTypeId){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("preferenceUserTypeId", userTypeId);
        editor.commit();
    }

    public static String getUserTypeId(){
        return getSharedPreferences().getString("preferenceUserTypeId","");
    }

    public static void setToken(String token){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("preferenceToken", token);
        editor.commit();
    }

    public static String getToken(){
        return getSharedPreferences().getString("preferenceToken","");
    }


    public static void clearSharedPreference(){
        getSharedPreferences().edit().clear().commit();
    }
}
