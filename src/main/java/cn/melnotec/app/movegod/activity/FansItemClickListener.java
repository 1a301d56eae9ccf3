/*
 * Opens a profile from the fans list. The tapped fan comes from fanAdapter.itemAt, and the tap
 * leads to the current user's own main tab or to MovegodDetailActivity for anyone else.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

final class FansItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final FansActivity activity;

	FansItemClickListener(FansActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		User memberInfo = activity.fanAdapter.itemAt(position);
		
		// With an empty currentUserId nobody matches, so every row opens the member detail page.
		if (!StringUtils.isEmpty(activity.currentUserId)&& activity.currentUserId.equals(memberInfo.getUserId())) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(activity.context, MainActivity.class);
			Bundle mainbundle = new Bundle();
			// flag 4 in initValues is what MainActivity receives for the user's own row.
			mainbundle.putInt("flag", 4);
			mainIntent.putExtra("initValues", mainbundle);
			activity.startActivity(mainIntent);
		} else {
			Intent memberIntent = new Intent(activity.context,MovegodDetailActivity.class);
			Bundle memberBundle = new Bundle();
			memberBundle.putString("memberid", memberInfo.getUserId());
			memberIntent.putExtra("initValues", memberBundle);
			activity.context.startActivity(memberIntent);
		}
	}
}
