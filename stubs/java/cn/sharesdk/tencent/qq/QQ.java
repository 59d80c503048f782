// Stand-in for the ShareSDK QQ platform (cn.sharesdk.tencent.qq.QQ).
// Behaviour: only its NAME and the unreachable Platform behaviour (see Platform).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
