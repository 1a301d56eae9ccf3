/*
 * Runs one background POST for a page of hot-list members and hands the parsed map to
 * HotlistMovegodFragment's handler as message 100, with the map as obj. Filter codes and the page
 * number are read from the fragment when run() executes, so they must be set before start() is
 * called.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 榜单动动侠数据请求
 * */
final class HotlistMovegodFetchThread extends Thread {
	
	final HotlistMovegodFragment fragment;
	
	HotlistMovegodFetchThread(HotlistMovegodFragment hotlistMovegodFragment) {
		super();
		this.fragment = hotlistMovegodFragment;
	}

	/**
	 * 榜单动动侠请求后台接口
	 * */
	@Override
	public final void run() {
	    try {
	    	List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
	    	list.add(new BasicNameValuePair("type", "1"));
	    	list.add(new BasicNameValuePair("sportpid", fragment.sportId));
	    	list.add(new BasicNameValuePair("province", fragment.provinceCode));
	    	list.add(new BasicNameValuePair("city", fragment.cityCode));
	    	list.add(new BasicNameValuePair("area", fragment.areaCode));
	    	// fragment.page is set by HotlistMovegodRefreshListener: 1 on refresh, one more on
	    	// each load-more. The page size stays 30.
	    	list.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.page)));
	    	list.add(new BasicNameValuePair("pageRows", "30"));
	    	Object result = HttpUtils.httpPostForMap("http://api.app.example/members/getDSList.do", list);
	    	Message.obtain(fragment.handler, 100, result).sendToTarget();
	    } catch(Exception e) {
	    	// On an exception the error is only reported, and no message 100 is sent.
	    	ExceptionReporter.report(e);
	    }
	}
}
