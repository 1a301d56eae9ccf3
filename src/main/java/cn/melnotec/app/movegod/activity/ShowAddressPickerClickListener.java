/*
 * Shows popupPanel through the activity's showPopup; it is the same panel
 * SexSelectItemClickListener closes after a pick.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ShowAddressPickerClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	ShowAddressPickerClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.showPopup(activity.popupPanel);
	}

}
