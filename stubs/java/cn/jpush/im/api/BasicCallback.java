// Stand-in for the JMessage (JPush IM) SDK callback (cn.jpush.im.api.BasicCallback).
// Behaviour: abstract class; callers override gotResult (responseCode 0 = success).
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
