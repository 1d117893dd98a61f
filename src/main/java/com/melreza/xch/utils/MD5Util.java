/*
 * Hashes a string with the platform MessageDigest and writes the 16 digest bytes as hex. getMd5 is
 * an alias for getMd5Str.
 */
package com.melreza.xch.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits of the UTF-8 bytes.
 */
public class MD5Util {

    public static String getMd5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into the range 0..255, so byte -1 prints as "ff".
                // %02x pads single digits, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this branch is not expected; it is
            // rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String getMd5(String text) {
        return getMd5Str(text);
    }
}
