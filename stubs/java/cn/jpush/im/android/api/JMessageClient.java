// Stand-in for the JMessage (JPush IM) SDK (cn.jpush.im.android.api.JMessageClient).
// Behaviour: no IM server here. login calls the callback back at once with 0 (success);
// logout does nothing.
package cn.jpush.im.android.api;

import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static void login(String userName, String password, BasicCallback callback) {
        if (callback != null) {
            callback.gotResult(0, "");
        }
    }

    public static void logout() {
    }
}
