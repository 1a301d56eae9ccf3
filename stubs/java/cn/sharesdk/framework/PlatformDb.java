/*
 * Stand-in for the ShareSDK library: the stored account of a Platform (see Platform.getDb()).
 */
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** A local account has no avatar. */
    public String getUserIcon() {
        return "";
    }

    public void removeAccount() {
        userId = null;
        userName = null;
    }
}
