/*
 * Starts SelectCityActivity for a result with showAll set to false in initValues; request code 5
 * comes back to the activity's result callback to identify this pick.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SelectCityClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	SelectCityClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, SelectCityActivity.class);
        Bundle bundle = new Bundle();
		bundle.putBoolean("showAll",false);
        intent.putExtra("initValues", bundle);
		activity.startActivityForResult(intent, 5);
	}

}
