/*
 * Hashes a string with MD5 and renders the digest as hex.
 */
package com.js.cjyh.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops sign extension, so the byte -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
