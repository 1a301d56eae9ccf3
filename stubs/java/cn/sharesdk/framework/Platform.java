/*
 * Stand-in for the ShareSDK library: a sign-in platform without network. Authorising
 * (authorize or showUser) succeeds at once with a local account made from the platform's name.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        signIn(1);
    }

    /** Fetches the signed-in user's profile (user is null for oneself), signing in first. */
    public void showUser(String user) {
        signIn(8);
    }

    public void removeAccount() {
        db.removeAccount();
    }

    private void signIn(int action) {
        db.userId = name + "_local";
        db.userName = name + "用户";
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("id", db.userId);
            res.put("nickname", db.userName);
            listener.onComplete(this, action, res);
        }
    }
}
