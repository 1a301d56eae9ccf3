/*
 * Stand-in for the ShareSDK library: the QZone platform's name key.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
