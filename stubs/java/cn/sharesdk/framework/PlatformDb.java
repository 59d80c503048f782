// Stand-in for the ShareSDK account store (cn.sharesdk.framework.PlatformDb).
// Behaviour: nobody is ever authorised here, so get returns "" for every key.
package cn.sharesdk.framework;

public class PlatformDb {

    public String get(String key) {
        return "";
    }
}
