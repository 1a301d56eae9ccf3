/*
 * Closes the activity's avatar popup on click. Any exception from dismissPopup is reported instead
 * of reaching the click dispatcher.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

/** 清除浮动框事件 */
final class TeamInfoClearPopupListener implements View.OnClickListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoClearPopupListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        try {
            TeamInfoActivity.dismissPopup(this.activity.avatarPopup);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
