/*
 * On click, calls three static methods of c in order. The last gets a new SettingsUpdateCallback
 * holding this listener, which gives the callback the activity's context.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import com.umeng.a.c;

/**
 * 系统，检查升级点击监听
 * 
 * 
 */
final class SettingsUpdateClickListener implements android.view.View.OnClickListener {

	SettingsUpdateClickListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		c.a(activity.context);
		c.a();
		c.a(new SettingsUpdateCallback(SettingsUpdateClickListener.this));
	}

	final SettingsActivity activity;
}
