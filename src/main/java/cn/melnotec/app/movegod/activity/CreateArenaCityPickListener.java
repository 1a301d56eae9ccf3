/*
 * Opens SelectCityActivity for a result under request code 2, with showAll set to false inside an
 * initValues bundle. The pick is delivered to the activity's onActivityResult under that code.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CreateArenaCityPickListener implements View.OnClickListener {
	
	final CreateArenaActivity activity;
	
	CreateArenaCityPickListener(CreateArenaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, SelectCityActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("showAll", false);
		intent.putExtra("initValues", bundle);
		activity.startActivityForResult(intent, 2);
	}
}
