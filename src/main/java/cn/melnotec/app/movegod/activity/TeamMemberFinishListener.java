/*
 * On click, finishes the team member activity, closing the screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/** 退出Activity */
final class TeamMemberFinishListener implements View.OnClickListener {
    
    final TeamMemberActivity activity;
    
    TeamMemberFinishListener(TeamMemberActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
