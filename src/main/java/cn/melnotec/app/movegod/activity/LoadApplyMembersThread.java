/*
 * Background thread that fetches page 1, with 5 rows, of members who applied to the current
 * activity. It stores the parsed map in the ActivityDetailActivity's result field and hands it to
 * that activity's handler as message 12.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/*活动详情*/
final class LoadApplyMembersThread extends Thread {
    /** 宿主 Activity */
    final ActivityDetailActivity activity;

    LoadApplyMembersThread(ActivityDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("actid", activity.activityInfo.getId()));
			params.add(new BasicNameValuePair("pageNo", "1"));
			params.add(new BasicNameValuePair("pageRows", "5"));
			// The result is written to the shared field before the message is posted. If the
			// request throws, the exception is only reported and no message 12 is sent.
			activity.result = HttpUtils.httpPostForMap(
					"http://api.sports.example/" + "activities/findApplyActMemberList.do",
					params);
			Message.obtain(activity.handler, 12, activity.result).sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
