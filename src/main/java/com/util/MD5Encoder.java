/*
 * Hashes with MD5 and writes each digest byte as two hex digits.
 */
package com.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of a string's UTF-8 bytes.
 */
public class MD5Encoder {

    public static String encode(String value) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
            // "%02x" formats a byte as unsigned and zero-padded: -1 becomes "ff" and 10 becomes
            // "0a", so the result is always 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
