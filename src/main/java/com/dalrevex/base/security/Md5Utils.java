/*
 * Gives MD5 hex digests of strings and of streams by passing the MD5 algorithm name to
 * DigestHelper. A stream passed in is closed after reading, and any failure yields null.
 */
package com.dalrevex.base.security;

import com.dalrevex.base.HexUtils;

import java.io.InputStream;

public class Md5Utils {
    /**
     * The string's UTF-8 bytes, from HexUtils.toBytes, are hashed.
     */
    public static String md5(String data) {
        return DigestHelper.digest(HexUtils.toBytes(data), "MD5");
    }

    public static String md5(InputStream inputStream) {
        return DigestHelper.digestStream(inputStream, "MD5");
    }
}
