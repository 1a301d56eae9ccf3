/*
 * Holds app-wide state shared between screens, namely the unread message count and a location
 * mode, and starts push messaging when the process is created.
 */
package cn.melnotec.app.movegod;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 应用程序：初始化推送，保存全局的未读消息数（主页面的角标和消息页面共用）。
 */
public class MyApplication extends Application {
	// 未读消息数
	private int unreadCount;
	// 定位模式，退出登录时置 0
	private int locationMode;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// A push init failure is reported and swallowed, so the app still starts.
			JPushInterface.init(this);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int count) {
		unreadCount = count;
	}

	public void setLocationMode(int mode) {
		locationMode = mode;
	}
}
