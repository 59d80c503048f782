/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.pellara.xdxmjz;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pellara.xdxmjz.permission.JPUSH_MESSAGE";
    }
}
