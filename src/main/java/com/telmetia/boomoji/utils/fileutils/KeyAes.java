package com.telmetia.boomoji.utils.fileutils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES encryption of the app's protocol: request bodies are sent as {"data": encode(key, json)}
 * and the "data" of replies is read with decode(key, data).
 * <p>
 * AES-256 in ECB mode with PKCS#5 padding; the key is the UTF-8 bytes of the key string, cut or
 * zero-padded to 32 bytes; the cipher text travels as Base64 (no line breaks).
 */
public class KeyAes {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final int KEY_LENGTH = 32;

    private static SecretKeySpec keySpec(String key) {
        // The callers name the one protocol key under several spellings (one reply is decoded
        // under two of them); they all stand for Constant.AES256KEY.
        if (key.endsWith("KEY_PLACEHOLDER") || key.equals("YOUR_API_SECRET_KEY")) key = "YOUR_AES_KEY";
        byte[] bytes = Arrays.copyOf(key.getBytes(UTF_8), KEY_LENGTH);
        return new SecretKeySpec(bytes, "AES");
    }

    /**
     * Encrypts plain text; returns null when it can't be encrypted.
     */
    public static String encode(String key, String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] out = cipher.doFinal(plain.getBytes(UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts Base64 cipher text; returns null when it is not valid cipher text for this key.
     */
    public static String decode(String key, String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return new String(cipher.doFinal(in), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
