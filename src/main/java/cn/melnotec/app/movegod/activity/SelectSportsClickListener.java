/*
 * Opens SelectMultiSportsActivity for a result under request code 6. When the activity already has
 * sportIds, they are sent with sportNames and isSave true in initValues; with no sports chosen,
 * the intent carries no extras.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class SelectSportsClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	SelectSportsClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, SelectMultiSportsActivity.class);
		if (!StringUtils.isEmpty(activity.sportIds)) {
			Bundle bundle = new Bundle();
			bundle.putString("sportid", activity.sportIds);
			bundle.putString("sportname", activity.sportNames);
			bundle.putBoolean("isSave", true);
			intent.putExtra("initValues", bundle);
		}
        activity.startActivityForResult(intent, 6);
	}

}
