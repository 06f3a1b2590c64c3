package com.elrevio.coin.commonpart.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

    private MD5() {
    }

    /**
     * 返回 32 位小写十六进制的 MD5，e.g. "abc".getBytes() gives "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            // Each byte gives two hex characters, so the 16-byte digest becomes 32 characters.
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // >>> binds tighter than &, and the & 0xf strips the sign extension, so negative
                // bytes still give 0-f.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform ships MD5, so this is not reached.
            return null;
        }
    }
}
