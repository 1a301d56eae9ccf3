/*
 * Starts SelectCityActivity for a result under request code 11, passing an empty initValues
 * bundle; unlike the personal info city picker, it sets no showAll flag.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PublishSelectCityClickListener implements View.OnClickListener {
    final PublishActivityActivity activity;
	
	PublishSelectCityClickListener(PublishActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, SelectCityActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("initValues", bundle);
		activity.startActivityForResult(intent, 11);
	}

}
