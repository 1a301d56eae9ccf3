/*
 * Handles the join button, using requesting as a guard against repeated taps. An empty userId
 * sends the user to login, and a false joined shows a fixed toast saying the user shares no sport
 * with the team. Both of these branches release the guard. Otherwise requestData(10) starts the
 * join request, and requesting stays true here.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class TeamDetailJoinClickListener implements View.OnClickListener
{
    final TeamDetailActivity activity;
    
    TeamDetailJoinClickListener(final TeamDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v)
    {
        if (!this.activity.requesting)
        {
            this.activity.requesting = true;
            if (StringUtils.isEmpty(this.activity.userId))
            {
                this.activity.requesting = false;
                this.activity.goToLogin();
            }
            else if (!this.activity.joined)
            {
                ToastUtils.show(this.activity.context, "您与该队伍没有共同的运动项目，无法加入！！");
                this.activity.requesting = false;
            }
            else
            {
                this.activity.requestData(10);
            }
        }
    }
}
