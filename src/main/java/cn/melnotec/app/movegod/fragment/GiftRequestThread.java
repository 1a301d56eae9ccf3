/*
 * Runs one background request per instance, chosen by the type given at construction. Type 1
 * fetches a page of gifts, type 2 the user's gold balance, and type 3 sends the pending gift to
 * the user in giftTag. Each case stores the response map on the fragment and posts it to the
 * fragment's handler with what equal to the type, which CommonGiftHandler dispatches.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 异步线程，用于礼物列表、金币查询和赠送礼物的请求
 * 
 */
final class GiftRequestThread extends Thread {

	private final int type;

	final CommonGiftFragment fragment;

	GiftRequestThread(CommonGiftFragment baseFragment, int what) {
		fragment = baseFragment;
		type = what;
	}

	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// A type other than 1, 2 or 3 adds no parameters and still posts a message whose what
			// is 0.
			Message msg = new Message();
			switch (type) {
			case 1:
				params.add(new BasicNameValuePair("gifttype", "1"));
				// Gift pages follow the fragment's pageIndex, 30 rows each.
				params.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.pageIndex)));
				params.add(new BasicNameValuePair("pageRows", "30"));
				fragment.response = HttpUtils.httpPostForMap("http://service.example/gifts/findAllGiftsList.do", params);
				msg.what = 1;
				msg.obj = fragment.response;
				break;
			case 2:
				params.add(new BasicNameValuePair("userid", fragment.userId));
				fragment.goldResponse = HttpUtils.httpPostForMap("http://service.example/members/getMemberGold.do", params);
				msg.what = 2;
				msg.obj = fragment.goldResponse;
				break;
			case 3:
				params.add(new BasicNameValuePair("suserid", fragment.userId));
				params.add(new BasicNameValuePair("ruserid", fragment.giftTag));
				params.add(new BasicNameValuePair("gifttype", "1"));
				// giftid, goldnum and giftname come from the pending fields that
				// GiftItemClickListener set just before the confirmation dialog.
				params.add(new BasicNameValuePair("giftid", fragment.pendingGiftId));
				params.add(new BasicNameValuePair("fromapp", "1"));
				params.add(new BasicNameValuePair("goldnum", String.valueOf(fragment.pendingCount)));
				params.add(new BasicNameValuePair("giftname", fragment.pendingName));
				fragment.exchangeResponse = HttpUtils.httpPostForMap("http://service.example/gifts/rewardGifts.do", params);
				msg.what = 3;
				msg.obj = fragment.exchangeResponse;
				break;
			}
			// The message goes to the handler whether or not the response is null.
			fragment.handler.sendMessage(msg);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
