/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.dorravo.feiba.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（请求签名用）
 */
public class MD5 {

    /**
     * 字符串 UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String toMD5String(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking to 0-255 is needed because bytes are signed; e.g. byte -1 becomes 255
                // and prints ff, not ffffffff.
                int v = b & 0xff;
                // Pads single-digit values so every byte yields two characters, e.g. 10 becomes
                // 0a, keeping the result at 32 characters.
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
