package cn.melnotec.app.movegod.activity;

import android.text.InputType;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class StartEditModeTwoClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	StartEditModeTwoClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Mode 2 makes the watcher cap input at 11 characters. It is set before setText, which
		// fires the watcher.
		activity.editMode = 2;
		activity.titleText.setText(2131100171);
		activity.editText.setSingleLine(true);
		// A single-line phone keyboard is used for the mobile number.
		activity.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		activity.confirmButton.setText(2131099759);
		if (StringUtils.isEmpty(activity.mobile)) {
			activity.editText.setHint(2131100172);
		}else {
			activity.editText.setText(activity.mobile);
			activity.editText.setSelection(activity.mobile.length());
		}
		activity.showPopup(activity.editPanel);
	}

}
