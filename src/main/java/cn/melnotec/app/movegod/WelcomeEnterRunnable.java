/*
 * Runs after the splash delay and calls enter, unless the activity is already finishing, for
 * example after the user pressed Back.
 */
package cn.melnotec.app.movegod;

/**
 * 欢迎图显示结束后进入下一页面
 */
final class WelcomeEnterRunnable implements Runnable {
	final WelcomeActivity activity;

	WelcomeEnterRunnable(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing()) {
			activity.enter();
		}
	}
}
