/*
 * Turns a byte array into its MD5 digest as 32 uppercase hex characters, two for each byte, and
 * returns an empty string when no MD5 implementation is available.
 */
package com.amap.location.icecream.cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5Hex(byte[] byData) {
        String strMd5 = "";
        byte[] digest = null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {

        }
        if (md5 == null) {
            return strMd5;
        }
        digest = md5.digest(byData);
        StringBuilder result = new StringBuilder();
        for (byte b : digest) {
            result.append(String.format("%02X", b));
        }
        strMd5 = result.toString().toUpperCase();
        return strMd5;
    }
}
