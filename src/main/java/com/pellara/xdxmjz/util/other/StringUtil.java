/*
 * Holds one helper that strips whitespace from text.
 */
package com.pellara.xdxmjz.util.other;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 去掉所有空白字符(空格、制表、换行, 含全角空格)
     */
    public static String splitSpace(String str) {
        // In Java regex, \s matches only ASCII whitespace by default, so the full-width space
        // U+3000 has to be listed separately.
        return str.replaceAll("[\\s\u3000]", "");
    }
}
