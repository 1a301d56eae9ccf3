/*
 * Opens SelectSportActivity from the filter screen with request code 2. It passes the activity's
 * sportShowAll and sportMaxType as showAll and maxType in initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class FilterSportClickListener implements View.OnClickListener {
	final FilterActivity activity;

	FilterSportClickListener(FilterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent yundongContestIntent = new Intent(activity.context, SelectSportActivity.class);
		Bundle yundongContestbundle = new Bundle();
		// Both values come from FilterActivity fields, so the picker's options follow how the
		// filter screen was set up.
		yundongContestbundle.putBoolean("showAll", activity.sportShowAll);
		yundongContestbundle.putInt("maxType", activity.sportMaxType);
		yundongContestIntent.putExtra("initValues", yundongContestbundle);
		activity.startActivityForResult(yundongContestIntent, 2);
	}
}
