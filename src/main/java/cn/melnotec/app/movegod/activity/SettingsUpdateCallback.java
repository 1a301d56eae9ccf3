/*
 * Acts on the code passed to a(). Code 0 passes the context and info to c.a. Codes 1, 2 and 3 show
 * the pull_refresh_is_newest, common_time_out and common_update_none_wifi toasts, and any other
 * code is ignored. The context is SettingsActivity's, reached through the click listener.
 */
package cn.melnotec.app.movegod.activity;

import com.umeng.a.c;
import com.umeng.a.e;
import com.umeng.a.f;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 检查升级回调
 * 
 * 
 */
final class SettingsUpdateCallback implements e {

	SettingsUpdateCallback(SettingsUpdateClickListener l) {
		clickListener = l;
	}

	@Override
	public final void a(int code, f info) {
		switch (code) {
		case 0:
			c.a(clickListener.activity.context, info);
			break;
		case 1:
			ToastUtils.show(clickListener.activity.context, R.string.pull_refresh_is_newest);
			break;
		case 2:
			ToastUtils.show(clickListener.activity.context, R.string.common_time_out);
			break;
		case 3:
			ToastUtils.show(clickListener.activity.context, R.string.common_update_none_wifi);
			break;
		default:
			break;
		}
	}

	final SettingsUpdateClickListener clickListener;
}
