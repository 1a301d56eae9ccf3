/*
 * Dismiss listener for the comment popup. It restores window alpha to 1.0, undoing the dimming of
 * the detail screen behind the popup.
 */
package cn.melnotec.app.movegod.activity;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class MovegodCommentPopupAlphaResetListener
    implements android.widget.PopupWindow.OnDismissListener
{

    MovegodCommentPopupAlphaResetListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onDismiss()
    {
        android.view.WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        // Attributes are read, changed and written back, because setting the field alone does not
        // update the window.
        layoutparams.alpha = 1.0F;
        activity.getWindow().setAttributes(layoutparams);
    }

    final MovegodDetailActivity3 activity;
}
