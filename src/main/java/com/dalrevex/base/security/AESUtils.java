/*
 * Builds AES encryptors fluently: call create, then setKey, optionally setTransformation and
 * setIv, then encrypt. Key and IV are the UTF-8 bytes of the given strings, so their byte length
 * sets the key and IV sizes. Each encrypt call builds a fresh Cipher from the current settings, so
 * one instance can be reused and reconfigured between calls.
 */
package com.dalrevex.base.security;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("GetInstance")
public class AESUtils {
    private SecretKeySpec key;
    private IvParameterSpec iv;

    /**
     * Defaults to CBC, so equal plaintext blocks do not give equal ciphertext. It needs setIv; ECB,
     * the only mode here without an IV, must be chosen by name.
     */
    private String transformation = TransFormation.CBC.value;

    public enum TransFormation {
        CBC("AES/CBC/PKCS5Padding"),
        ECB("AES/ECB/PKCS5Padding"),
        CTR("AES/CTR/PKCS5Padding"),
        OFB("AES/OFB/PKCS5Padding"),
        CFB("AES/CFB/PKCS5Padding");


        /**
         * Full JCA transformation string handed to Cipher.getInstance.
         */
        String value;

        TransFormation(String value) {
            this.value = value;
        }
    }

    private AESUtils() {
    }

    public static AESUtils create() {
        return new AESUtils();
    }

    public AESUtils setKey(@NonNull String key) {
        // The key size follows the UTF-8 byte count. A 16-character ASCII key gives 16 bytes and
        // AES-128, and byte lengths other than 16, 24 or 32 fail at cipher.init.
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        return this;
    }

    public AESUtils setIv(@NonNull String iv) {
        // For the chaining modes the IV must be exactly 16 bytes, for example a 16-character ASCII
        // string.
        this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public AESUtils setTransformation(@NonNull TransFormation transformation) {
        this.transformation = transformation.value;
        return this;
    }

    public byte[] encrypt(String s) throws Exception {
        return encrypt(s.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] encrypt(byte[] data)  throws Exception  {
            return doEncrypt(data);
    }

    private byte[] doEncrypt(byte[] data) throws Exception {
        // Only ECB skips the IV check. Every other mode throws IllegalAccessException here, before
        // any Cipher is built, if setIv was never called.
        if (!transformation.equals(TransFormation.ECB.value)) {
            if (iv == null) {
                throw new IllegalAccessException("The AesUtils need a IvParameterSpec");
            }
        }
            // There is no key check here, so a missing setKey call surfaces as an exception from
            // cipher.init.
            Cipher cipher = Cipher.getInstance(transformation);
            if (transformation.equals(TransFormation.ECB.value)) {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            }
        // With PKCS5 padding in CBC or ECB, the output is the input rounded up to the next
        // multiple of 16, plus a full block when the input already aligns: 5 bytes give 16, and 16
        // bytes give 32.
        return cipher.doFinal(data);
    }
}
