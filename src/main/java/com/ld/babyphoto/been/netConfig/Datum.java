/*
 * Pairs a ContentConfig and an AppRenew, as Data in this package does, with a des string, through
 * accessors that store and return each reference unchanged.
 */
package com.ld.babyphoto.been.netConfig;

public class Datum {

    private ContentConfig ContentConfig;
    private AppRenew AppRenew;
    private String des;


    public AppRenew getAppRenew() {
        return AppRenew;
    }

    public void setAppRenew(AppRenew appRenew) {
        AppRenew = appRenew;
    }

    public ContentConfig getContentConfig() {
        return ContentConfig;
    }

    public void setContentConfig(ContentConfig contentConfig) {
        ContentConfig = contentConfig;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
