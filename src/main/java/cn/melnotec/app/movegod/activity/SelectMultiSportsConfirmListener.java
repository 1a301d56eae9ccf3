/*
 * Returns the chosen sports to the caller as one comma-joined id string and one space-joined name
 * string inside a Bundle under "sports", or shows a tip when nothing is chosen.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class SelectMultiSportsConfirmListener implements View.OnClickListener {

	final SelectMultiSportsActivity activity;

	public final void onClick(View view) {
		// dataLoaded acts as a latch: a tap while it is true does nothing, so only the first tap
		// of a burst can finish the activity.
		if (!activity.dataLoaded) {
			activity.dataLoaded = true;
		}else{
			return;
		}
		
		if (activity.selectedSports.isEmpty()) {
			ToastUtils.show(activity, R.string.select_sports_tips);
			// Cleared again so the user can pick sports and confirm once more.
			activity.dataLoaded = false;
		}else{
			StringBuffer sportsId = new StringBuffer();
			StringBuffer sportsName = new StringBuffer();
			for (int i = 0; i < activity.selectedSports.size(); i++) {
				Map<String,String> sport = activity.selectedSports.get(i);
				// Example: ids 3 and 7 named Run and Swim give "3,7" and "Run Swim"; a separator
				// is added only after the first entry.
				if (sportsId.length() > 0) {
					sportsId.append(",");
					sportsName.append(" ");
				}
				sportsId.append((String)(sport.get("sportid")));
				sportsName.append((String)(sport.get("sportname")));
			}
			Bundle bundle = new Bundle();
			bundle.putString("sportid",sportsId.toString());
			bundle.putString("sportname",sportsName.toString());
			Intent data = new Intent();
			data.putExtra("sports", bundle);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
	SelectMultiSportsConfirmListener(SelectMultiSportsActivity selectMultiSportsActivity)
    {
        activity = selectMultiSportsActivity;
    }
}
