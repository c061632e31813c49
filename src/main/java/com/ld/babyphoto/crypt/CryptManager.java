/*
 * Turns ciphertext strings back into plain text. restoreOriginalText and restoreOriginalText2 each
 * DES-decrypt a Base64 string with one of two stored 8-byte keys. They then strip inserted
 * characters and Base64-decode twice, and restoreOriginalText also restores plus signs.
 * getSharedInstance hands out one shared instance, created on its first call.
 */
package com.ld.babyphoto.crypt;

import android.util.Base64;
import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptManager {
    /**
     * Each key is 8 bytes because DESKeySpec reads the first 8 bytes as the key and decode passes
     * the same array as the CBC IV, which DES needs to be exactly 8 bytes.
     */
    private byte[] desKey = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
    private byte[] audioKey = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    private static CryptManager sharedInstance;

    public static CryptManager getSharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new CryptManager();

        return sharedInstance;
    }

    private CryptManager() {
    }

    //恢复解密
    public String restoreOriginalText(String source) {
        String ret = this.decode(source, desKey);
        ret = this.revertFromObfuscation(ret);
        // Turns URL-encoded %2B back into a plus sign; restoreOriginalText2 skips this step.
        ret = ret.replace("%2B", "+");
        return ret;
    }

    //恢复解密
    public String restoreOriginalText2(String source) {
        String ret = this.decode(source, audioKey);
        ret = this.revertFromObfuscation(ret);
        return ret;
    }

    public String decode(String data, byte[] key) {// 解密并将字节转换成 String
        try {
            Cipher cipher;
            cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec(key);
            cipher.init(Cipher.DECRYPT_MODE, getRawKey(key), iv);
            // doFinal throws on a wrong key or broken padding, so the catch returns an empty
            // string.
            byte[] ret = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            // new String uses the platform default charset.
            return new String(ret);
        } catch (Exception e) {
            Log.e("数据解密失败", e.getMessage());
            e.printStackTrace();
        }

        return "";
    }

    private static Key getRawKey(byte[] seed) throws Exception {
        DESKeySpec dks = new DESKeySpec(seed);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        return key;
    }

    /**
     * Strings under 10 characters become empty. Otherwise it drops indices 8 and 9, then original
     * indices 5 and 6: "ABCDEFGHIJKL" becomes "ABCDEFGHKL", then "ABCDEHKL".
     */
    private String removeObfucatedChars(String str) {
        if (str.length() < 10)
            return "";
        String ret = str.substring(0, 8);
        if (str.length() > 10)
            ret += str.substring(10);
        ret = ret.substring(0, 5) + ret.substring(7);
        return ret;
    }

    private String revertFromObfuscation(String source) {
        String ret = removeObfucatedChars(source);
        // Strip, Base64-decode, strip again, then decode again; text that is not valid Base64
        // makes Base64.decode throw IllegalArgumentException to the caller.
        ret = removeObfucatedChars(new String(Base64.decode(ret, Base64.DEFAULT)));
        ret = new String(Base64.decode(ret, Base64.DEFAULT));
        return ret;
    }
}
