/*
 * Reports logout to the server from a pool thread with one POST. The POST carries type "1" and
 * status "2", plus three values read from SettingsActivity through the confirm and click
 * listeners. The response map is discarded, and nothing is posted back to the UI.
 */
package cn.melnotec.app.movegod.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.HttpUtils;

final class SettingsLogoutThread extends Thread {

	SettingsLogoutThread(SettingsLogoutConfirmListener l) {
		confirmListener = l;
	}

	@Override
	public final void run() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid",confirmListener.logoutClickListener.activity.token));
		params.add(new BasicNameValuePair("lng",confirmListener.logoutClickListener.activity.userName));
		params.add(new BasicNameValuePair("lat",confirmListener.logoutClickListener.activity.userEmail));
		params.add(new BasicNameValuePair("type", "1"));
		params.add(new BasicNameValuePair("status", "2"));
		HttpUtils.httpPostForMap("http://api.app.example/members/memberThirdLogin.do",params);
	}

	final SettingsLogoutConfirmListener confirmListener;
}
