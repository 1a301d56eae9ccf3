/*
 * Prepares the shared edit popup for the mobile number. editMode 2 gets InputLengthTextWatcher's
 * 11-character cap, and the field becomes single-line with phone input. An existing mobile is
 * loaded with the cursor at its end, otherwise a hint is shown, before editPanel opens.
 */
package cn.melnotec.app.movegod.activity;

import android.text.InputType;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

final class StartEditModeTwoClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	StartEditModeTwoClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.editMode = 2;
		activity.titleText.setText(R.string.edit_title_mobile);
		activity.editText.setSingleLine(true);
		activity.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		activity.confirmButton.setText(R.string.popup_send);
		if (StringUtils.isEmpty(activity.mobile)) {
			activity.editText.setHint(R.string.edit_hint_mobile);
		}else {
			activity.editText.setText(activity.mobile);
			activity.editText.setSelection(activity.mobile.length());
		}
		activity.showPopup(activity.editPanel);
	}

}
