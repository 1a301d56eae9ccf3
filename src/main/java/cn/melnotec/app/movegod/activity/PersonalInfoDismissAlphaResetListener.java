/*
 * Restores the activity window to full opacity when a PopupWindow closes: it reads the window's
 * LayoutParams, sets alpha to 1 and writes them back with setAttributes.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;

final class PersonalInfoDismissAlphaResetListener implements android.widget.PopupWindow.OnDismissListener {
    final PersonalInfoActivity activity;
	
	PersonalInfoDismissAlphaResetListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onDismiss() {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
    }

}
