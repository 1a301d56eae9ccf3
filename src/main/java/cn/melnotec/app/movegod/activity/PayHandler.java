/*
 * Handles pay-screen messages on the UI thread. Codes 10 and 11 carry result maps from
 * PayRequestThread: 10 is the gift list and 11 the trade record. Each map is passed to the
 * matching PayActivity method, even when it is null. Code 12 carries the raw AliPay result string
 * from AliPayThread, which is parsed into a Result, shown as a toast, and then the pay screen is
 * closed.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.lib.Result;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class PayHandler extends Handler {
    final PayActivity activity;

    PayHandler(final PayActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            case 10: {
                @SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) msg.obj;
                if (map != null)
                    map.toString();
                PayActivity.onGiftsLoaded(activity, map);
                break;
            }
            case 11: {
                @SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) msg.obj;
                if (map != null)
                    map.toString();
                PayActivity.onTradeResult(activity, map);
                break;
            }
            case 12: {
                Result result = new Result((String) msg.obj);
                result.toString();
                ToastUtils.show(activity, result.getResult());
                activity.finish();
                break;
            }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
