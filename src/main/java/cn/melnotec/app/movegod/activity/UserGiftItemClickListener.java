/*
 * Opens UserGiftActivity with the profile user's id under memberid when any row of the list is
 * tapped.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class UserGiftItemClickListener implements AdapterView.OnItemClickListener {

	UserGiftItemClickListener(MovegodDetailActivity3 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position and id are not used, so every row opens the same screen as
		// UserGiftClickListener.
		Intent intent = new Intent(activity.context, UserGiftActivity.class);
		Bundle initValues = new Bundle();
		initValues.putString("memberid", activity.profileUser.getUserId());
		intent.putExtra("initValues", initValues);
		activity.startActivity(intent);
	}

	private final MovegodDetailActivity3 activity;
}
