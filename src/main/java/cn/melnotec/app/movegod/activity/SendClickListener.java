/*
 * Sends the comment popup's text as task 10 or task 11, depending on the commentType that the mode
 * listeners set. The requesting flag keeps double taps from sending twice.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class SendClickListener
    implements android.view.View.OnClickListener
{

    SendClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        if(!activity.requesting)
        {
            activity.requesting = true;
            // The text is copied into commentText before the thread starts, because the thread
            // reads the field rather than the input.
            activity.commentText = activity.commentInput.getText().toString();
            if(StringUtils.isEmpty(activity.commentText))
            {
                ToastUtils.show(activity.context, cn.melnotec.app.movegod.R.string.movegod_detail_tip_hint);
                // Empty input shows the hint again and clears the flag so the user can retry.
                activity.requesting = false;
            } else
            {
                if(activity.commentType == 1)
                    activity.loadData(10);
                else
                    activity.loadData(11);
                // Dismissing the popup also fires PopupDismissListener, which clears requesting
                // while the send may still be running.
                MovegodDetailActivity3.dismissPopup(activity, activity.commentPopup);
            }
        }
    }

    final MovegodDetailActivity3 activity;
}
