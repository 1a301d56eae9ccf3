package cn.melnotec.app.utils;

import android.util.Log;

/**
 * 异常上报：记录到日志，从不抛出，界面不因此崩溃
 */
public final class ExceptionReporter {

    public static void report(Throwable e) {
        Log.w("movegod", e);
    }
}
