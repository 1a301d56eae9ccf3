/*
 * Toggles whether the signed-in user follows the viewed profile. The shared requesting flag blocks
 * a second tap while a request is in flight.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class FollowClickListener
    implements android.view.View.OnClickListener
{

    FollowClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        // requesting is set before any check, so each early exit below must clear it again.
        if(!activity.requesting)
        {
            activity.requesting = true;
            if(StringUtils.isEmpty(activity.userKey))
            {
                activity.requesting = false;
                // With no stored user key, the user is sent to log in instead.
                MovegodDetailActivity3.toLogin(activity);
            } else
            if(activity.userKey.equals(activity.profileUser.getUserId()))
            {
                ToastUtils.show(activity.context, cn.melnotec.app.movegod.R.string.movegod_detail_self_attentioned);
                // A user following themselves is refused with a toast.
                activity.requesting = false;
            } else
            if(activity.attentioned)
                activity.loadData(9);
            else
                activity.loadData(8);
        }
    }

    final MovegodDetailActivity3 activity;
}
