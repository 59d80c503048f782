// Stand-in for the JPush SDK callback interface (cn.jpush.android.api.TagAliasCallback).
// Behaviour: plain interface; JPushInterface.setAliasAndTags calls it back (code 0 = set).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
