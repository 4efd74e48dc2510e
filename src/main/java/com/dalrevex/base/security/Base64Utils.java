/*
 * Encodes bytes as one-line Base64: NO_WRAP leaves out line breaks, so 3 bytes become exactly 4
 * characters.
 */
package com.dalrevex.base.security;

import android.util.Base64;

public class Base64Utils {
    public static String encode(byte[] data){
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
