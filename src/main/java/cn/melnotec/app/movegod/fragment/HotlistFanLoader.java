/*
 * Fetches one page of the fan ranking on a worker thread. It posts type 3 with the fragment's
 * sport, province, city and area codes, pageIndex and a page size of 30. The parsed reply goes
 * straight to the fragment's handler as message 100 without being stored here, and
 * HotlistFanHandler then sets resultMap.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * Thread to load a page of the fan ranking
 *
 */
final class HotlistFanLoader extends Thread {

	final HotlistFanFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistFanLoader(HotlistFanFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// The type value 3 is the only parameter separating this request from
			// HotlistMasterLoader's, which sends 2 to the same endpoint.
			params.add(new BasicNameValuePair("type", "3"));
			params.add(new BasicNameValuePair("sportpid", fragment.sportId));
			params.add(new BasicNameValuePair("province", fragment.provinceCode));
			params.add(new BasicNameValuePair("city", fragment.cityCode));
			params.add(new BasicNameValuePair("area", fragment.areaCode));
			params.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.pageIndex)));
			params.add(new BasicNameValuePair("pageRows", "30"));
			Message.obtain(fragment.handler, 100, HttpUtils.httpPostForMap("http://api.sports.example/members/getDSList.do", params)).sendToTarget();
		} catch (Exception e) {
			// A failed request posts nothing to the handler.
			ExceptionReporter.report(e);
		}
	}
}
