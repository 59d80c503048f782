// Stand-in for the ShareSDK WeChat platform (cn.sharesdk.wechat.friends.Wechat).
// Behaviour: only its NAME and the unreachable Platform behaviour (see Platform).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
