/*
 * Shows editorPanel through showPopup; unlike the StartEditMode listeners, it sets no editMode,
 * title or text first.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ShowEditorClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
	
	ShowEditorClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.showPopup(activity.editorPanel);
	}

}
