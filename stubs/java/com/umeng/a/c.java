/*
 * Stand-in for the Umeng update library's update agent: every check answers "already the newest"
 * (code 1) through the registered callback, on the main thread.
 */
package com.umeng.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
    private static e listener;

    /** Starts an update check; the result reaches the callback registered by a(e). */
    public static void a(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a(1, null);
                }
            }
        });
    }

    /** Check setting; nothing to set here. */
    public static void a() {
    }

    public static void a(e callback) {
        listener = callback;
    }

    /** Shows the update prompt for info; never reached, as no update is offered. */
    public static void a(Context context, f info) {
    }
}
