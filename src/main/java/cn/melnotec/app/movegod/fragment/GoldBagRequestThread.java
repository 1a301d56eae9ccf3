/*
 * Runs one gold bag network request on a worker thread, chosen by the type given at construction.
 * Type 1 fetches a page of gifts of type 2 at 30 rows, type 2 fetches the member's gold balance,
 * and type 3 sends the selected gift from the session user to giftInitValue. Each reply is stored
 * in the matching fragment field and posted to the fragment's handler under the same code, which
 * GoldBagHandler dispatches.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * Thread to process requests
 *
 */
final class GoldBagRequestThread extends Thread {

	private final int requestType;

	final GoldBagFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	GoldBagRequestThread(GoldBagFragment fragment, int type) {
		super();
		this.fragment = fragment;
		requestType = type;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// An unknown type leaves what at 0 and obj null; that message is still sent, and
			// GoldBagHandler has no case for it.
			Message message = new Message();
			switch (requestType) {
			case 1:
				params.add(new BasicNameValuePair("gifttype", "2"));
				params.add(new BasicNameValuePair("pageNo",
						String.valueOf(fragment.pageIndex)));
				params.add(new BasicNameValuePair("pageRows", "30"));
				fragment.resultMap = HttpUtils
						.httpPostForMap(
								"http://api.sports.example/gifts/findAllGiftsList.do",
								params);
				message.what = 1;
				message.obj = fragment.resultMap;
				break;
			case 2:

				params.add(new BasicNameValuePair("userid", fragment.sessionToken));
				fragment.exchangeResultMap = HttpUtils
						.httpPostForMap(
								"http://api.sports.example/members/getMemberGold.do",
								params);
				message.what = 2;
				message.obj = fragment.exchangeResultMap;
				break;

			case 3:
				// The gift fields below were set by GoldBagGiftClickListener when the gift was
				// tapped; goldnum is the parsed cost as decimal text.
				params.add(new BasicNameValuePair("suserid", fragment.sessionToken));
				params.add(new BasicNameValuePair("ruserid", fragment.giftInitValue));
				params.add(new BasicNameValuePair("gifttype",
						"2"));
				params.add(new BasicNameValuePair("fromapp", "1"));
				params.add(new BasicNameValuePair("giftid", fragment.exchangeGift));
				params.add(new BasicNameValuePair("goldnum", String.valueOf(fragment.exchangeCost)));
				params.add(new BasicNameValuePair("giftname", fragment.exchangeId));
				
				fragment.giftResultMap = HttpUtils
						.httpPostForMap(
								"http://api.sports.example/gifts/rewardGifts.do",
								params);
				message.what = 3;
				message.obj = fragment.giftResultMap;
				break;
			}
			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			// If a post throws, no message is sent, so the handler never runs the matching handle
			// method.
			ExceptionReporter.report(e);
		}

	}
}
