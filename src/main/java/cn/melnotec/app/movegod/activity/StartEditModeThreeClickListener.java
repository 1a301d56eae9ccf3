/*
 * Prepares the shared edit popup for the signature. editMode 3 gets InputLengthTextWatcher's
 * 200-character cap, the title and button text are set, and plain multi-line text is allowed. An
 * empty signature shows a hint, while an existing one is loaded with the cursor after its last
 * character before editPanel opens.
 */
package cn.melnotec.app.movegod.activity;

import android.text.InputType;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

final class StartEditModeThreeClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	StartEditModeThreeClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.editMode = 3;
		activity.titleText.setText(R.string.edit_title_signature);
		activity.editText.setSingleLine(false);
		activity.editText.setInputType(InputType.TYPE_CLASS_TEXT);
		activity.confirmButton.setText(R.string.popup_send);
		if (StringUtils.isEmpty(activity.signature)) {
			activity.editText.setHint(R.string.edit_hint_signature);
		}else {
			activity.editText.setText(activity.signature);
			activity.editText.setSelection(activity.signature.length());
		}
		activity.showPopup(activity.editPanel);
	}

}
