/*
 * Produces random strings of a requested length, drawn from letters and digits.
 */
package com.pellara.xdxmjz.util.other;

import java.util.Random;

public class jsonUtils {

    /**
     * 随机字符串（字母和数字），如拍照文件名
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Each position picks uniformly from the 62 characters of base; a length of zero or less
        // yields an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }
}
