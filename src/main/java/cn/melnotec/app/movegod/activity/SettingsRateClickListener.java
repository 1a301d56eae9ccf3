/*
 * Opens the app's own store page through a market URI built from getPackageName. The intent is
 * wrapped in a chooser titled with the rating prompt.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 评分点击监听
 * 
 * 
 */
final class SettingsRateClickListener implements View.OnClickListener {

	SettingsRateClickListener(SettingsActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent = Intent.createChooser(intent, "亲，给个好评吧！");
		// setFlags replaces all flags on the chooser intent with FLAG_ACTIVITY_NEW_TASK alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	final SettingsActivity activity;

}
