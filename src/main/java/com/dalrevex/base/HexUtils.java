/*
 * Turns bytes into lowercase hex text, and text into its UTF-8 bytes.
 */
package com.dalrevex.base;

import java.nio.charset.StandardCharsets;

public class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift drops the sign bits of a negative byte, so 0xAB (-85)
            // becomes "ab"; each byte fills two characters, high nibble first.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /**
     * The text's UTF-8 bytes, as the digests of signed text need them.
     */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
