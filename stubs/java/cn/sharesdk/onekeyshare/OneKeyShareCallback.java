/*
 * Stand-in for the ShareSDK one-key-share callback: posts a Platform action's result to the
 * handler as what 103, arg1 1 success, 2 error, 3 cancel; obj the platform.
 */
package cn.sharesdk.onekeyshare;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OneKeyShareCallback implements PlatformActionListener {
    private final Handler handler;

    public OneKeyShareCallback(Handler handler) {
        this.handler = handler;
    }

    private void send(int result, Platform platform) {
        Message msg = Message.obtain(handler, 103, result, 0, platform);
        msg.sendToTarget();
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        send(1, platform);
    }

    public void onError(Platform platform, int action, Throwable t) {
        send(2, platform);
    }

    public void onCancel(Platform platform, int action) {
        send(3, platform);
    }
}
