/*
 * On click, finishes the publish-notice activity; the text typed so far is not saved here.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/** 退出Activity */
final class TeamPublishNoticeFinishListener implements View.OnClickListener {
    
    final TeamPublishNoticeActivity activity;
    
    TeamPublishNoticeFinishListener(TeamPublishNoticeActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
