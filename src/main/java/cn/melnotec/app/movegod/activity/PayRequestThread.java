/*
 * Runs one pay-screen POST on a background thread and delivers the result map with Message.obtain.
 * That call binds the message to the activity handler, so sendToTarget posts it there under the
 * request code. Code 10 fetches gifts of type 2. Code 11 records a trade for selectedGift.
 * Exceptions are reported and nothing is delivered.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class PayRequestThread extends Thread {
    private final int requestType;
    final PayActivity activity;

    PayRequestThread(final PayActivity activity, final int i) {
    	this.activity = activity;
        requestType = i;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            Message msg = new Message();
            switch (requestType) {
            case 10: {
                params.add(new BasicNameValuePair("gifttype", "2"));
                params.add(new BasicNameValuePair("pageNo", "1"));
                // A single page with a row limit of 1000000 requests the whole gift list in one
                // call.
                params.add(new BasicNameValuePair("pageRows", "1000000"));
                Map<String, Object> result = HttpUtils.httpPostForMap("http://api.app.example/gifts/findAllGiftsList.do", params);
                msg = Message.obtain(activity.handler, 10, result);
                break;
            }
            case 11: {
                params.add(new BasicNameValuePair("userid", activity.userId));
                // selectedGift must already be set here. PayItemClickListener stores it before
                // calling startPay.
                params.add(new BasicNameValuePair("objid", activity.selectedGift.getGiftId()));
                params.add(new BasicNameValuePair("objnum", "1"));
                // The amount is the gift's own price, sent together with a quantity of one.
                params.add(new BasicNameValuePair("amount", activity.selectedGift.getGiftPrice()));
                params.add(new BasicNameValuePair("type", "1"));
                params.add(new BasicNameValuePair("fromapp", "1"));
                Map<String, Object> result = HttpUtils.httpPostForMap("http://api.app.example/golds/addTradeglideInfo.do", params);
                msg = Message.obtain(activity.handler, 11, result);
                break;
            }
            }
            msg.sendToTarget();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
