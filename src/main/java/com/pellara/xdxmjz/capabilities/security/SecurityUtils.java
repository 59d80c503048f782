/*
 * Hashes text with MD5 and returns the digest as lowercase hex text; str must be non-null.
 */
package com.pellara.xdxmjz.capabilities.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class SecurityUtils {

    /**
     * 32位MD5加密: 字符串的UTF-8字节的MD5, 32位小写十六进制
     */
    public static String get32MD5Str(String str) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected; rethrowing it
            // unchecked means callers need no try block.
            throw new IllegalStateException(e);
        }
        byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            // Each byte gives two hex digits, high nibble first, and masking with 0xf drops the
            // sign extension; for example, byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
