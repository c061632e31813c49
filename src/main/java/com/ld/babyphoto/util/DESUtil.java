/*
 * Encrypts and decrypts text for the API through DESManager with one fixed eight-byte key.
 * decryptText turns ciphertext into a UTF-8 string, and commonEncrypt returns the encrypted bytes
 * as Base64 with no line breaks. Both methods return an empty string when they fail.
 */
package com.ld.babyphoto.util;

import android.util.Base64;

import com.ld.babyphoto.crypt.DESManager;

/**
 * The API's DES text: DES/CBC/PKCS5Padding with the key as IV, in Base64 (crypt.DESManager).
 */
public class DESUtil {
    private static final byte[] KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Any failure inside DESManager or in UTF-8 decoding returns "", so callers cannot tell bad
     * input from an empty plaintext.
     */
    public static String decryptText(String text) {
        try {
            return new String(DESManager.decrypt(text, KEY), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String commonEncrypt(String text) {
        byte[] bytes = DESManager.encrypt(text, KEY);
        // A null result from DESManager.encrypt becomes "".
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Gives the same output as commonEncrypt.
     */
    public static String checkCodeSignEncrypt(String text) {
        return commonEncrypt(text);
    }
}
