/*
 * Stand-in for the ShareSDK library: the TencentWeibo platform's name key.
 */
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
    public static final String NAME = "TencentWeibo";
}
