/*
 * Shows the activity's popupWindow below the clicked view and dims the whole activity window to
 * half opacity while it is shown.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class HotlistPopupShowListener implements View.OnClickListener {
    final HotlistRecommandMemberActivity activity;

    HotlistPopupShowListener(HotlistRecommandMemberActivity hotlistrecommandmemberactivity) {
        activity = hotlistrecommandmemberactivity;
    }

    @Override
    public final void onClick(View view) {
        // A missing popup or one already showing is ignored, so repeated taps neither show it
        // twice nor dim the window again.
        if (activity.popupWindow == null || activity.popupWindow.isShowing())
            return;
        activity.popupWindow.showAsDropDown(view);
        android.view.WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.alpha = 0.5F;
        activity.getWindow().setAttributes(layoutparams);
    }
}
