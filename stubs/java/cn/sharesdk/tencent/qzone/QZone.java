// Stand-in for the ShareSDK QQ空间(QZone) platform (cn.sharesdk.tencent.qzone.QZone).
// Behaviour: only its NAME and the unreachable Platform behaviour (see Platform).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
