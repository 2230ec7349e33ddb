/*
 * Computes MD5 digests of a string or of a file's bytes and renders them as lower-case hex. Both
 * paths take a fresh MessageDigest from md5() and finish in toHex.
 */
package com.telmetia.boomoji.utils.fileutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex characters.
 */
public class DigestUtils {

    private static MessageDigest md5() {
        try {
            // A new instance on each call, so concurrent callers share no digest state.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5String(String s) {
        // The string's bytes come from the platform default charset, so non-ASCII text hashes as
        // that charset encodes it; a null string throws NullPointerException.
        return toHex(md5().digest(s.getBytes()));
    }

    /**
     * MD5 of a file's content.
     */
    public static String getFileMD5String(File file) throws IOException {
        MessageDigest digest = md5();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } finally {
            // Closed in finally, so the file handle is released even when a read throws.
            in.close();
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte into the range 0 to 255, so byte -1 becomes
            // ff instead of a sign-extended value; %02x pads single digits, so 10 becomes 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
