/*
 * Static DES-CBC helpers in which one byte array serves as both key and IV. encrypt returns raw
 * ciphertext bytes, while decrypt and decode take Base64 text, so encrypt's output must be
 * Base64-encoded before it can come back through them. They handle failure differently: encrypt
 * returns null, decrypt throws, and decode returns an empty string.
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

public class DESManager {

    public static byte[] encrypt(String message, byte[] password) {
        try {
            // The message is encoded as UTF-8 here, but decode rebuilds strings with the platform
            // default charset.
            byte[] bytes = message.getBytes("UTF-8");
            //创建一个密匙工厂，然后用它把DESKeySpec转换成密钥
            DESKeySpec dks = new DESKeySpec(password);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // The IV must be exactly 8 bytes, so a password of any other length makes init throw.
            IvParameterSpec iv = new IvParameterSpec(password);
            // 用密匙初始化Cipher对象,ENCRYPT_MODE用于将 Cipher 初始化为加密模式的常量
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            // 执行加密操作
            byte[] encryptedMessage = cipher.doFinal(bytes);
            return encryptedMessage;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i("异常", e + " ");
            return null;
        }
    }

    public static byte[] decrypt(String message, byte[] password) throws Exception {
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException before any key work.
        byte[] bytes = Base64.decode(message.getBytes("UTF-8"), Base64.DEFAULT);
        DESKeySpec dks = new DESKeySpec(password);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(password);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

        // 解密Base64还原后的字节数组，数据无效时会抛异常
        byte[] decryptedMessage = cipher.doFinal(bytes);
        return decryptedMessage;
    }

    public static String decode(String data, byte[] key) {// 解密并将字节转换成 String
        try {
            Cipher cipher;
            cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec(key);
            cipher.init(Cipher.DECRYPT_MODE, getRawKey(key), iv);
            byte[] ret = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(ret);
        } catch (Exception e) {
            Log.e("数据解密失败", e.getMessage());
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds a DES SecretKey from the first 8 bytes of seed; fewer bytes throw
     * InvalidKeyException.
     */
    private static Key getRawKey(byte[] seed) throws Exception {
        DESKeySpec dks = new DESKeySpec(seed);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        return key;
    }

}
