/*
 * Cancel button of the profile comment popup. It passes the activity and its commentPopup to the
 * static dismissPopup helper.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class MovegodCommentCancelClickListener
    implements android.view.View.OnClickListener
{

    MovegodCommentCancelClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        MovegodDetailActivity3.dismissPopup(activity, activity.commentPopup);
    }

    final MovegodDetailActivity3 activity;
}
