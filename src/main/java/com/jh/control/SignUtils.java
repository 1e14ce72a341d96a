package com.jh.control;

import java.security.MessageDigest;

public class SignUtils {

    /**
     * The lowercase hex MD5 of appId + json + ext + key.
     */
    public static String getSign(String appId, String json, String ext, String key) {
        return md5(appId + json + ext + key);
    }

    /**
     * The 16 middle hex characters (8 to 24) of the MD5 of msg + key.
     */
    public static String getSign16(String msg, String key) {
        return md5(msg + key).substring(8, 24);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
