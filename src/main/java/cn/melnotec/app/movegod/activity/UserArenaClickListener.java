/*
 * Opens UserArenaActivity for the user shown on MovegodDetailActivity3. The user's id is passed as
 * memberid inside a nested initValues bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class UserArenaClickListener implements View.OnClickListener {

	UserArenaClickListener(MovegodDetailActivity3 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, UserArenaActivity.class);
		Bundle initValues = new Bundle();
		// profileUser must be set before any tap, because its id is read here.
		initValues.putString("memberid", activity.profileUser.getUserId());
		intent.putExtra("initValues", initValues);
		activity.startActivity(intent);
	}

	private final MovegodDetailActivity3 activity;
}
