package com.util;

/**
 * Decodes the base64 values the server stores in cookies.
 */
public class Base64 {

    public static byte[] decode(String value) {
        return android.util.Base64.decode(value, android.util.Base64.DEFAULT);
    }
}
