/*
 * Exposes one static Encode that passes the string to SecurityUtils.get32MD5Str and returns that
 * result.
 */
package com.pellara.xdxmjz.util.update;

import com.pellara.xdxmjz.capabilities.security.SecurityUtils;

/**
 * MD5(32位小写)
 */
public class MD5 {

    public static String Encode(String str) {
        return SecurityUtils.get32MD5Str(str);
    }
}
