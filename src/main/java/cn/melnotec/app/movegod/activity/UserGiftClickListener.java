/*
 * Opens UserGiftActivity for MovegodDetailActivity3's profile user. The user's id goes under
 * memberid in a nested initValues bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class UserGiftClickListener implements View.OnClickListener {

	UserGiftClickListener(MovegodDetailActivity3 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, UserGiftActivity.class);
		Bundle initValues = new Bundle();
		// profileUser is read at tap time and must already be set.
		initValues.putString("memberid", activity.profileUser.getUserId());
		intent.putExtra("initValues", initValues);
		activity.startActivity(intent);
	}

	private final MovegodDetailActivity3 activity;
}
