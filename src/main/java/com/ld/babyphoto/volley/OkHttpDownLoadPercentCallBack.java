/*
 * Callbacks for a file download; all but haveFile carry the caller's list position.
 */
package com.ld.babyphoto.volley;

public interface  OkHttpDownLoadPercentCallBack {
    void getDownloadPercent(long percent, int position);
    void getStringData(String string, int position);
    void errorMsg(String string, int position);
    void haveFile(String string);
}
