/*
 * Runs an AliPay payment off the UI thread, since pay returns its result string only when it is
 * done. The string is posted to the pay activity's handler as message code 12, where PayHandler
 * parses it, shows it and closes the activity.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class AliPayThread extends Thread {
    final PayActivity activity;
    private final String payInfo;

    AliPayThread(final PayActivity activity, final String s) {
    	this.activity = activity;
    	payInfo = s;
    }

    @Override
    public final void run() {
        AliPay pay = new AliPay(activity, activity.handler);
        String s = pay.pay(payInfo);
        Message msg = new Message();
        msg.what = 12;
        msg.obj = s;
        activity.handler.sendMessage(msg);
    }
}
