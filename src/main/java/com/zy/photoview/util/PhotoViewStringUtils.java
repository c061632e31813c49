package com.zy.photoview.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PhotoViewStringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * URL-decoded text (UTF-8); null gives "", text that is not valid encoding comes back as is.
     */
    public static String getURLDecoder(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }
}
