/*
 * Behaves like PersonalInfoDismissAlphaResetListener: on popup dismissal it resets the window's
 * LayoutParams alpha to 1 and reapplies them through setAttributes.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;

final class PersonalInfoDismissAlphaResetListenerB implements android.widget.PopupWindow.OnDismissListener {
    final PersonalInfoActivity activity;
	
	PersonalInfoDismissAlphaResetListenerB(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onDismiss() {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
    }

}
