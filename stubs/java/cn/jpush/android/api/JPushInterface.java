/*
 * Stand-in for the JPush library: no push service; keeps only the stopped/resumed flag.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static volatile boolean stopped;

    public static void init(Context context) {
    }

    /** Sets the alias and tags this device is pushed to; callback is the library's result listener. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, Object callback) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
