/*
 * On click, calls finish on the team info activity, which returns the user to the previous screen
 * in the back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/** 退出Activity */
final class TeamInfoFinishListener implements View.OnClickListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoFinishListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
    
}
