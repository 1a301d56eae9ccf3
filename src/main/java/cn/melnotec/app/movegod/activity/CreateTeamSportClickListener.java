/*
 * Opens SelectSportActivity to choose the team's sport. Its options go in a bundle under
 * initValues, and it is started with request code 1.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CreateTeamSportClickListener implements View.OnClickListener {
	final CreateTeamActivity activity;

	CreateTeamSportClickListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent yundongContestIntent = new Intent(activity.context, SelectSportActivity.class);
		Bundle yundongContestbundle = new Bundle();
		yundongContestbundle.putBoolean("isMySport", true);
		// isMySport true and maxType 1 are the start values handed to the sport picker.
		yundongContestbundle.putInt("maxType", 1);
		yundongContestIntent.putExtra("initValues", yundongContestbundle);
		activity.startActivityForResult(yundongContestIntent, 1);
	}
}
