// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface).
// Behaviour: no push service here. setAliasAndTags keeps the alias in the static field alias
// ("" clears it) and calls the callback back at once with code 0 (success).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static String alias;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
