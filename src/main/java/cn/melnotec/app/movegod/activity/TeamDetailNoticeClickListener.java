/*
 * Opens the notice publishing screen for the team shown, or goes to login when userId is empty.
 * The team id and current notice text go in initValues. The screen is started for a result with
 * request code 13, so the activity's result callback can recognise the reply by that code.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class TeamDetailNoticeClickListener implements View.OnClickListener
{
    final TeamDetailActivity activity;
    
    TeamDetailNoticeClickListener(final TeamDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v)
    {
        if (StringUtils.isEmpty(this.activity.userId))
        {
            this.activity.goToLogin();
        }
        else
        {
            final Intent intent = new Intent(this.activity.context, TeamPublishNoticeActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("teamid", this.activity.teamId);
            bundle.putString("notice", this.activity.notice);
            intent.putExtra("initValues", bundle);
            this.activity.startActivityForResult(intent, 13);
        }
    }
}
