// Stand-in for the OnekeyShare customise hook (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback).
// Behaviour: plain interface; OnekeyShare.show calls it once for the WeChat platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
