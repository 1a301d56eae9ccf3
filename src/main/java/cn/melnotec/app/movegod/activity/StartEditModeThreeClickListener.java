package cn.melnotec.app.movegod.activity;

import android.text.InputType;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class StartEditModeThreeClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	StartEditModeThreeClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Mode 3 falls into the watcher's 200-character branch. It is set before setText, which
		// fires the watcher.
		activity.editMode = 3;
		activity.titleText.setText(2131100173);
		activity.editText.setSingleLine(false);
		activity.editText.setInputType(InputType.TYPE_CLASS_TEXT);
		activity.confirmButton.setText(2131099759);
		if (StringUtils.isEmpty(activity.signature)) {
			activity.editText.setHint(2131100174);
		}else {
			activity.editText.setText(activity.signature);
			// Puts the cursor at the end of the existing signature.
			activity.editText.setSelection(activity.signature.length());
		}
		activity.showPopup(activity.editPanel);
	}

}
