/*
 * Callback that hands one integer code to whatever implements inform.
 */
package com.pellara.xdxmjz.ui.personcenter;

public interface InformListener {
    void inform(int code);
}
