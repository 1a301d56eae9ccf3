package cn.melnotec.app.movegod.activity;

import android.view.View;

/** 弹出修改头像浮动框事件 */
final class TeamInfoShowPopupListener implements View.OnClickListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoShowPopupListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Shows the avatar popup through showPopup, the same call that opens the edit popup.
        this.activity.showPopup(this.activity.avatarPopup);
    }
}
