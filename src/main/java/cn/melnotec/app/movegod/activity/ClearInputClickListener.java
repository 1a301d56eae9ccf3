/*
 * Closes the editPanel popup through the activity's dismissPopup, then empties editText so the
 * next edit starts blank.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ClearInputClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	ClearInputClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PersonalInfoActivity.dismissPopup(activity.editPanel);
		activity.editText.setText("");
	}

}
