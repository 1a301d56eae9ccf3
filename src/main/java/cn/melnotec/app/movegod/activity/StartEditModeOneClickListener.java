/*
 * Prepares the shared edit popup for the nickname. It sets editMode 1, which makes
 * InputLengthTextWatcher apply its width check, sets the title and button text, and allows
 * multi-line plain text. An empty nickname shows a hint; otherwise the nickname is preloaded with
 * the cursor at its end before editPanel opens.
 */
package cn.melnotec.app.movegod.activity;

import android.text.InputType;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

final class StartEditModeOneClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	StartEditModeOneClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.editMode = 1;
		activity.titleText.setText(R.string.edit_title_nickname);
		activity.editText.setSingleLine(false);
		activity.editText.setInputType(InputType.TYPE_CLASS_TEXT);
		activity.confirmButton.setText(R.string.popup_send);
		if (StringUtils.isEmpty(activity.nickname)) {
			activity.editText.setHint(R.string.edit_hint_nickname);
		}else {
			activity.editText.setText(activity.nickname);
			activity.editText.setSelection(activity.nickname.length());
		}
		activity.showPopup(activity.editPanel);
	}

}
