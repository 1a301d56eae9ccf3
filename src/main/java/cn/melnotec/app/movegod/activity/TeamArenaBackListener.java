/*
 * Closes the team arena screen when the attached view is tapped, by finishing the activity that
 * owns this listener.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class TeamArenaBackListener implements View.OnClickListener
{
    final TeamArenaActivity activity;
    
    TeamArenaBackListener(final TeamArenaActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View arg0)
    {
        this.activity.finish();
    }
}
