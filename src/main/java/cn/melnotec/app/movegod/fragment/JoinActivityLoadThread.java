/*
 * Runs one background POST for a page of activities and hands the parsed map to fragment.handler
 * as message 100, the code that JoinActivityHandler answers with showActivities.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 后台请求
 * */
final class JoinActivityLoadThread extends Thread {
	
	final JoinActivityFragment fragment;
	
	JoinActivityLoadThread(JoinActivityFragment joinActivityFragment) {
		super();
		this.fragment = joinActivityFragment;
	}

	@Override
	public final void run() {
	    try {
	    	List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
	    	// fragment.activityId is sent as userid. pageNo comes from fragment.page, which
	    	// JoinActivityRefreshListener sets to 1 or increments.
	    	list.add(new BasicNameValuePair("userid", fragment.activityId));
	    	list.add(new BasicNameValuePair("type", "1"));
			list.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.page)));
			list.add(new BasicNameValuePair("pageRows", "30"));
	    	final Map<String, Object> map = HttpUtils.httpPostForMap("http://api.app.example/activities/findMemberActList.do", list);
	    	Message.obtain(fragment.handler, 100, map).sendToTarget();
	    } catch(Exception e) {
	    	ExceptionReporter.report(e);
	    }
	}
}
