/*
 * Callbacks for an upload: progress percent, response text or error message.
 */
package com.ld.babyphoto.volley;

public interface OkHttpUpLoadPercentCallBack {
    void getUploadPercent(long percent);
    void getStringData(String string);
    void errorMsg(String string);
}
