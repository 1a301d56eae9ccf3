/*
 * Team-invite button on the profile detail screen. The requesting flag ignores repeat taps. The
 * user is sent to login or shown a toast depending on the team state, and the team list popup
 * opens only for state 2 with items loaded.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class MovegodTeamInviteClickListener
    implements android.view.View.OnClickListener
{

    MovegodTeamInviteClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        // requesting is shared with the activity and blocks a second tap while this one is being
        // handled.
        if(!activity.requesting)
        {
            activity.requesting = true;
            if(StringUtils.isEmpty(activity.userKey))
            {
                MovegodDetailActivity3.toLogin(activity);
                activity.requesting = false;
            } else
            if(activity.teamState == 0)
            {
                ToastUtils.show(activity.context, cn.melnotec.app.movegod.R.string.movegod_detail_invite_failure);
                activity.requesting = false;
            } else
            if(activity.teamState == 1)
            {
                ToastUtils.show(activity.context, cn.melnotec.app.movegod.R.string.movegod_detail_submit_failure);
                activity.requesting = false;
            } else
            if(activity.teamState == 2 && activity.teamItems != null)
            {
                MovegodDetailActivity3.showPopup(activity, activity.listPopup);
            }
        }
    }

    final MovegodDetailActivity3 activity;
}
