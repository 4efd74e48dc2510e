/*
 * Computes a named MessageDigest over a byte array or over a whole stream and returns it as
 * lowercase hex through HexUtils.toHex. Both methods return null when the algorithm is unknown.
 * The stream variant also returns null when a read fails.
 */
package com.dalrevex.base.security;

import com.dalrevex.base.HexUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestHelper {
    /**
     * Both methods are static synchronized and share the class lock, so concurrent callers hash
     * one at a time and a slow stream holds up every other call.
     */
    static synchronized String digest(byte[] bytes, String algorithm) {
        String res = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.reset();
            messageDigest.update(bytes);
            res = HexUtils.toHex(messageDigest.digest()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Takes ownership of the stream: the finally block closes it on every path, failures included.
     */
    static synchronized String digestStream(InputStream inputStream, String algorithm) {
        String res = null;
        try {

            MessageDigest digester = MessageDigest.getInstance(algorithm);
            digester.reset();
            DigestInputStream dis = new DigestInputStream(inputStream, digester);
            byte[] buffer = new byte[1024];
            // DigestInputStream feeds each chunk it reads into the digest, so the buffer's
            // contents are never used. The loop ends when read returns -1 at end of stream.
            while (dis.read(buffer) > 0)
                ;
            digester = dis.getMessageDigest();
            res = HexUtils.toHex(digester.digest()).toLowerCase();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }
}
