/*
 * On click, opens SelectCityActivity for a result, passing FilterActivity's city options in a
 * Bundle under the "initValues" extra.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CitySelectClickListener implements View.OnClickListener
{
	final  FilterActivity  activity;

		CitySelectClickListener(FilterActivity filterActivity)
		{
			super();
			activity = filterActivity;
		}

		@Override
		public final void onClick(View view) {
			Intent intent = new Intent(activity.context, SelectCityActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("showAll", activity.cityShowAll);
			bundle.putInt("maxType", activity.cityMaxType);
			intent.putExtra("initValues", bundle);
			// The picked city returns to FilterActivity's onActivityResult tagged with request
			// code 1.
			activity.startActivityForResult(intent, 1);
		}
	}
