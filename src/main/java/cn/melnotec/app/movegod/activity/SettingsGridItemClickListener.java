/*
 * Opens the product at the tapped grid position by handing its Android download URL to the system
 * as a view intent. The item is looked up by position in the settings activity's items list. Any
 * exception, such as no app able to open the link, is reported instead of thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.AppInfo;
import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 系统，应用中心产品点击监听：打开该产品的下载地址
 * 
 * 
 */
final class SettingsGridItemClickListener implements AdapterView.OnItemClickListener {
	SettingsGridItemClickListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			AppInfo appInfo = activity.items.get(position);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getAndroidUrl()));
			activity.startActivity(intent);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SettingsActivity activity;
}
