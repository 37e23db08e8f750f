/*
 * Encrypts text with a fixed RSA public key, embedded as Base64 X.509 data, and returns Base64
 * ciphertext.
 */
package com.dorravo.feiba.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 密码 RSA 加密：RSA/ECB/PKCS1Padding，公钥加密，结果 Base64
 */
public class RSAClientUtil {

    /**
     * 服务端公钥（X.509，Base64）
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2jxQ9Bao465vvSpxojQyaRPu/Tn09fftst1oX6t8wAdGayBzoX5bPaZmHEB1mavXUtbuVOwCRLykzv8pHFln5Q9xgYNLGvROianHEO1IcwFFbGdOZa82TuFw0saQFxP2ElGUN/cGOTPoPWRsfs7K1kcBYmKrc7DEN9v3YQv2mqPnK06uoeHS25DjEmYxejNRyb8f1UwvzW/IASt9R5ADzFEfrzljG7QhnTqSAxv3t59prKPaSroI2I27jz0zSVGyMC2s+aaqBzTPc/2w/dK62pioX1l14KBDr3Yv+gh5WCe4qavBx5ElIaLIO5R9QfoVatQRb7mD5ErL+0a9k30bMwIDAQAB";

    /**
     * The key is decoded and rebuilt on every encrypt call.
     */
    private static PublicKey getPublicKey() throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    /**
     * 公钥加密
     *
     * @param content 明文
     * @return Base64 密文
     */
    public static String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
        // PKCS#1 v1.5 padding takes 11 bytes and is random. A 2048-bit key, for example, accepts
        // at most 245 plaintext bytes, and doFinal throws on longer input. The same text also
        // encrypts differently each time.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on a single line with no trailing newline.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
