/*
 * Callbacks that receive a text response, a bitmap or an error message.
 */
package com.ld.babyphoto.volley;

import android.graphics.Bitmap;

public interface StringCallBack {
    void getStringData(String string);
    void getBimtapData(Bitmap bitmap);
    void errorMsg(String string);
}
