/*
 * Runs the same request as the movegod loader, but with type 2. On a worker thread it posts the
 * fragment's attentionTag, its current pageIndex and a page size of 30. It then sends the
 * resulting map to the fragment's handler as code 100, which AttentionTeamHandler stores as a
 * loaded page.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class AttentionTeamLoader extends Thread {
	final AttentionTeamFragment fragment;

	AttentionTeamLoader(AttentionTeamFragment attentionFragment) {
		this.fragment = attentionFragment;
	}
	public final void run() {
		try {
			List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
			postParams.add(new BasicNameValuePair("userid", fragment.attentionTag));
			postParams.add(new BasicNameValuePair("type", "2"));
			postParams.add(new BasicNameValuePair("pageNo",String.valueOf(fragment.pageIndex)));
			postParams.add(new BasicNameValuePair("pageRows", "30"));
			Map result = HttpUtils.httpPostForMap("http://api.example/members/selectAttentionObjectList.do", postParams);
			Message msg = Message.obtain(fragment.handler, 100,result);
			msg.sendToTarget();
		} catch (Exception e) {
			// On any exception, no message is sent and the list is not refreshed.
			ExceptionReporter.report(e);
		}
	}
}
