/*
 * Stores objects as JSON strings in app-private SharedPreferences using Gson, and reads them back
 * into a given class. The typed helpers fix one preference file and key per model, so each save
 * method and its matching get method must keep using the same two names.
 */
package com.valdelor.applocker.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valdelor.applocker.Model.AppId;
import com.valdelor.applocker.Model.DataModel;

public class DataUlti {
    public static void saveObject(Context context, String prefName, String objectname, Object object) {
        SharedPreferences loadPrefs = context.getSharedPreferences(prefName, context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = loadPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(object);
        prefsEditor.putString(objectname, json);
        // commit writes synchronously and returns a success flag, which is ignored here.
        prefsEditor.commit();
    }

    public static <GenericClass> GenericClass getSavedObject(Context context, String prefName, String objectname,
            Class<GenericClass> genericClassClass) {
        GenericClass obj = null;

        SharedPreferences loadPrefs = context.getSharedPreferences(prefName, context.MODE_PRIVATE);

        // When the key is absent the method returns null, so a getData call before any saveData
        // gives null.
        if (loadPrefs.contains(objectname)) {
            Gson gson = new Gson();
            String json = loadPrefs.getString(objectname, "");
            obj = gson.fromJson(json, genericClassClass);
        }
        return obj;
    }

    public static void saveData(Context context, DataModel data) {
        saveObject(context, "data", "data", data);
    }

    public static DataModel getData(Context context) {
        return getSavedObject(context, "data", "data", DataModel.class);
    }



    public static void saveAppID(Context context, AppId appId) {
        // The file name "appId" and key "id" differ, and getAppId must use the same pair.
        saveObject(context, "appId", "id", appId);
    }

    public static AppId getAppId(Context context) {
        return getSavedObject(context, "appId", "id", AppId.class);
    }

}
