/*
 * Sets up the shared edit popup for renaming the team and then shows it. editType 1 makes the
 * submit listener call updateTeam(5) and makes the text watcher apply the name width check. If
 * there is no current name, the field shows a hint; otherwise it is prefilled with the cursor at
 * its end.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

/** 修改队名事件 */
final class TeamInfoNameEditListener implements View.OnClickListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoNameEditListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.editType = 1;
        this.activity.editTitle.setText(R.string.hint_edit_team_name);
        this.activity.confirmButton.setText(R.string.hint_confirm_change);
        if (StringUtils.isEmpty(this.activity.teamName)) {
            this.activity.editInput.setHint(R.string.hint_input_team_name);
        } else {
            this.activity.editInput.setText(this.activity.teamName);
            this.activity.editInput.setSelection(this.activity.teamName.length());
        }
        this.activity.showPopup(this.activity.editPopup);
    }
    
}
