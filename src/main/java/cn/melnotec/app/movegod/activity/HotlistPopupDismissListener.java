/*
 * Restores full window opacity (alpha 1.0) when the popup is dismissed, undoing the 0.5 dim that
 * HotlistPopupShowListener applies.
 */
package cn.melnotec.app.movegod.activity;

final class HotlistPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final HotlistRecommandMemberActivity activity;

    HotlistPopupDismissListener(HotlistRecommandMemberActivity hotlistrecommandmemberactivity) {
        activity = hotlistrecommandmemberactivity;
    }

    @Override
    public final void onDismiss() {
        android.view.WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.alpha = 1.0F;
        // setAttributes is needed because editing the returned params alone does not update the
        // window.
        activity.getWindow().setAttributes(layoutparams);
    }
}
