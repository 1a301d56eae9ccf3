/*
 * Background worker for GetRecommandActivity that posts one form request per run, chosen by the
 * type given to its constructor, and sends the parsed map to the activity's handler with what
 * equal to that type. Type 2 checks the recommendation count for the current province and city,
 * type 3 reads the member's gold, and type 4 buys a recommendation. Each reply is also stored in
 * the activity field that GetRecommandHandler later reads.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class GetRecommandRequestThread extends Thread {

	@Override
	public final void run() {

		try {

			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			
			Message message = new Message();

			// A type outside 2 to 4 adds no parameters and sends an empty Message with what 0, for
			// which GetRecommandHandler has no case.
			switch (type) {
			
			case 2:

				nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(activity.type)));
				nameValuePairs.add(new BasicNameValuePair("province", activity.provinceCode));
				nameValuePairs.add(new BasicNameValuePair("city", activity.cityCode));

				activity.endTimeResponse = HttpUtils.httpPostForMap(
						"http://api.example/members/checkRecommendCount.do",
						nameValuePairs);

				message.what = 2;
				message.obj = activity.endTimeResponse;

				break;

			case 3:

				nameValuePairs.add(new BasicNameValuePair("userid", activity.memberId));

				activity.goldResponse = HttpUtils.httpPostForMap(
						"http://api.example/members/getMemberGold.do",
						nameValuePairs);

				message.what = 3;
				message.obj = activity.goldResponse;

				break;

			case 4:

				nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(activity.type)));
				// The golds value sent is activity.limit, the same threshold
				// GetRecommandBuyListener compares goldCount against before requesting the submit.
				nameValuePairs.add(new BasicNameValuePair("golds", String.valueOf(activity.limit)));
				nameValuePairs.add(new BasicNameValuePair("objid", activity.targetId));
				nameValuePairs.add(new BasicNameValuePair("userid", activity.memberId));
				nameValuePairs.add(new BasicNameValuePair("province", activity.provinceCode));
				nameValuePairs.add(new BasicNameValuePair("city", activity.cityCode));
				nameValuePairs.add(new BasicNameValuePair("cityNames", activity.areaText));

				activity.submitResponse = HttpUtils.httpPostForMap(
						"http://api.example/members/buyRecommend.do",
						nameValuePairs);

				message.what = 4;
				message.obj = activity.submitResponse;

				break;
			}

			// If any request throws, the catch reports it and no message reaches the handler.
			activity.handler.sendMessage(message);

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final GetRecommandActivity activity;

	private final int type;

	GetRecommandRequestThread(GetRecommandActivity getRecommandActivity, int type) {
		super();
		this.activity = getRecommandActivity;
		this.type = type;
	}

}
