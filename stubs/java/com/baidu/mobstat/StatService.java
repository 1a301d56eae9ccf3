/*
 * Stand-in for the Baidu statistics library: page start/end calls that record nothing.
 */
package com.baidu.mobstat;

public class StatService {
    /** Page start; the page is an Activity or a support Fragment. */
    public static void onResume(Object page) {
    }

    /** Page end; the page is an Activity or a support Fragment. */
    public static void onPause(Object page) {
    }
}
