package com.dalrevex.base.security;

import com.dalrevex.base.HexUtils;

import java.io.InputStream;

public class Md5Utils {
    /**
     * The string is turned into bytes by HexUtils.toBytes, not by a charset, before hashing.
     */
    public static String md5(String data) {
        return DigestHelper.digest(HexUtils.toBytes(data), "MD5");
    }

    public static String md5(InputStream inputStream) {
        return DigestHelper.digestStream(inputStream, "MD5");
    }
}
