/*
 * Closes the team chat screen when the attached view is tapped, by finishing the activity that
 * owns this listener.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class TeamChatBackListener implements View.OnClickListener
{
    final TeamChatActivity activity;
    
    TeamChatBackListener(final TeamChatActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View arg0)
    {
        this.activity.finish();
    }
}
