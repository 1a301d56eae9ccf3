/*
 * Sets up the shared edit popup for the team manifesto and then shows it. Setting editType to 2
 * tells the submit listener and the text watcher to treat the input as a manifesto. If the current
 * intro is empty, the field shows a hint; otherwise the intro is prefilled with the cursor at its
 * end.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

/** 修改战队宣言事件 */
final class TeamInfoManifestoEditListener implements View.OnClickListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoManifestoEditListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.editType = 2;
        this.activity.editTitle.setText(R.string.hint_edit_team_manifesto);
        this.activity.confirmButton.setText(R.string.hint_confirm_change);
        if (StringUtils.isEmpty(this.activity.teamIntro)) {
            this.activity.editInput.setHint(R.string.hint_input_team_manifesto);
        } else {
            this.activity.editInput.setText(this.activity.teamIntro);
            this.activity.editInput.setSelection(this.activity.teamIntro.length());
        }
        this.activity.showPopup(this.activity.editPopup);
    }
    
}
