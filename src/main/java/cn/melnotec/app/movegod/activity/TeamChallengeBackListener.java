/*
 * Closes the team challenge screen when the attached view is tapped, by finishing the activity
 * that owns this listener.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class TeamChallengeBackListener implements View.OnClickListener
{
    final TeamChallengeActivity activity;
    
    TeamChallengeBackListener(final TeamChallengeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View arg0)
    {
        this.activity.finish();
    }
}
