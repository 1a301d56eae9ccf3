/*
 * Stand-in for the ShareSDK WeChat library: the Activity WeChat calls back into. Without the
 * WeChat client no message arrives; subclasses override the two callbacks.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
