package com.qihoo360.accounts.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the account SDK (not served): a password that the server must read, such as for
 * the weak-password check, goes as AES of it under a key made from the key parameter.
 */
public class PwdEncryptor {
    public static String encrypt(String password, String keyParam) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(keyParam.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
