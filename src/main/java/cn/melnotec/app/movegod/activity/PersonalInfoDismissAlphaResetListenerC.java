/*
 * A third copy of the same dismissal behavior: it sets the activity window's alpha back to 1 by
 * fetching, editing and reapplying its LayoutParams.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;

final class PersonalInfoDismissAlphaResetListenerC implements android.widget.PopupWindow.OnDismissListener {
    final PersonalInfoActivity activity;
	
	PersonalInfoDismissAlphaResetListenerC(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onDismiss() {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
    }

}
