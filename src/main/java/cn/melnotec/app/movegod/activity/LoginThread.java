package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 登录异步
 * 
 */
final class LoginThread extends Thread {
	/**
	 * 1：表示原始登录,2,表示第三方登录,3,表示第三方登录用户验证
	 */
	private final int mode;
	final LoginActivity activity;

	LoginThread(LoginActivity loginActivity, int mode) {
		this.activity = loginActivity;
		this.mode = mode;
	}

	/**
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		String uri;
		try {
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			Message msg = new Message();
			// 开始处理
			switch (mode) {
			case 1:
				activity.handler.sendEmptyMessage(101);
				nameValuePairs.add(new BasicNameValuePair("email",
						activity.account));
				nameValuePairs.add(new BasicNameValuePair("password",
						activity.password));
				nameValuePairs.add(new BasicNameValuePair("lng",
						activity.userKey));
				nameValuePairs.add(new BasicNameValuePair("lat",
						activity.userToken));
				nameValuePairs.add(new BasicNameValuePair("type", "1"));
				nameValuePairs.add(new BasicNameValuePair("status", "1"));
				uri = "http://api.app.example/members/memberLogin.do";
				activity.loginResponse = HttpUtils.httpPostForMap(uri,
						nameValuePairs);
				msg.what = 1;
				msg.obj = activity.loginResponse;
				break;
			case 2:
				activity.handler.sendEmptyMessage(101);
				nameValuePairs.add(new BasicNameValuePair("userid",
						activity.userId));
				nameValuePairs.add(new BasicNameValuePair("lng",
						activity.userKey));
				nameValuePairs.add(new BasicNameValuePair("lat",
						activity.userToken));
				nameValuePairs.add(new BasicNameValuePair("type", "1"));
				nameValuePairs.add(new BasicNameValuePair("status", "1"));
				uri = "http://api.app.example/members/memberThirdLogin.do";
				activity.registerResponse = HttpUtils.httpPostForMap(uri,
						nameValuePairs);
				msg.what = 2;
				msg.obj = activity.registerResponse;
				break;
			case 3:
				activity.handler.sendEmptyMessage(101);
				nameValuePairs.add(new BasicNameValuePair("userkey",
						activity.platformUserKey));
				nameValuePairs.add(new BasicNameValuePair("loginfrom",
						String.valueOf(activity.loginFrom)));
				uri = "http://api.app.example/members/checkThirdLoginMember.do";
				activity.checkResponse = HttpUtils.httpPostForMap(uri,
						nameValuePairs);
				msg.what = 3;
				msg.obj = activity.checkResponse;
				break;
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
