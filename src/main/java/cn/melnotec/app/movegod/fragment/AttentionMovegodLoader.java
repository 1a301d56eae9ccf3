/*
 * Fetches one page of followed entries for the fragment's attentionTag on a worker thread and
 * hands the result map to the fragment's handler as message code 100. The request sends type 1 and
 * a fixed page size of 30. The page number comes from the fragment's pageIndex at the moment run
 * executes.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class AttentionMovegodLoader extends Thread {
	final AttentionMovegodFragment fragment;

	AttentionMovegodLoader(AttentionMovegodFragment numPoper) {
		this.fragment = numPoper;
	}
	public final void run() {
		try {
			List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
			postParams.add(new BasicNameValuePair("userid", fragment.attentionTag));
			postParams.add(new BasicNameValuePair("type", "1"));
			postParams.add(new BasicNameValuePair("pageNo",String.valueOf(fragment.pageIndex)));
			postParams.add(new BasicNameValuePair("pageRows", "30"));
			Map result = HttpUtils.httpPostForMap("http://api.example/members/selectAttentionObjectList.do", postParams);
			Message msg = Message.obtain(fragment.handler, 100,result);
			msg.sendToTarget();
		} catch (Exception e) {
			// A failed request or send is only reported, so the handler receives no code 100 for
			// this page.
			ExceptionReporter.report(e);
		}
	}
}
