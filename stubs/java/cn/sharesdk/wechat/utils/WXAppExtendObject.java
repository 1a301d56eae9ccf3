/*
 * Stand-in for the ShareSDK WeChat library: an app message's media object with its extra info.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
