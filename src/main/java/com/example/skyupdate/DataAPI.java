/*
 * Holds one decoded configuration response. Gson fills the four string fields from the JSON keys
 * named in the SerializedName annotations.
 */
package com.example.skyupdate;

import com.google.gson.annotations.SerializedName;

public class DataAPI  {
    @SerializedName("app_id")
    private String appID;
    @SerializedName("app_name")
    private String appName;
    /**
     * The update flag is kept as the raw string received, and nothing here parses or checks it.
     */
    @SerializedName("update_flag")
    private String updateFlag ;
    @SerializedName("update_url")
    private String updateURL ;

    /**
     * Gson uses this no-argument constructor when it is present, then sets the fields directly.
     */
    public DataAPI() {
    }

    public DataAPI(String appID, String appName, String updateFlag, String updateURL) {
        this.appID = appID;
        this.appName = appName;
        this.updateFlag = updateFlag;
        this.updateURL = updateURL;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getUpdateURL() {
        return updateURL;
    }

    public void setUpdateURL(String updateURL) {
        this.updateURL = updateURL;
    }
}
