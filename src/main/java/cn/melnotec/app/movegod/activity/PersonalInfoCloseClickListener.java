/*
 * Finishes PersonalInfoActivity when the bound view is clicked; it holds no state beyond the
 * activity reference.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class PersonalInfoCloseClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	PersonalInfoCloseClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
