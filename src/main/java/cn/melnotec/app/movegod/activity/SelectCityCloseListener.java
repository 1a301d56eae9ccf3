/*
 * Finishes SelectCityActivity on a tap without setting a result, unlike item clicks, which go
 * through returnResult.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SelectCityCloseListener implements View.OnClickListener {
	final SelectCityActivity activity;
    SelectCityCloseListener( SelectCityActivity selectCityActivity )
    {
        activity = selectCityActivity;
    }
	public final void onClick(View view) {
		activity.finish();
	}
}
