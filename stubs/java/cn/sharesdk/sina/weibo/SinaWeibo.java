/*
 * Stand-in for the ShareSDK library: the SinaWeibo platform's name key.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
