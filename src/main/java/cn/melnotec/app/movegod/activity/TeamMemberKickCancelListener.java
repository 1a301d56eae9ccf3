/*
 * Handles the cancel button of the kick confirmation dialog. It only dismisses the dialog, leaves
 * userName as the long-click listener set it, and sends no request.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/** 取消踢出事件 */
final class TeamMemberKickCancelListener implements DialogInterface.OnClickListener {

    final TeamMemberLongClickListener activity;

    TeamMemberKickCancelListener(TeamMemberLongClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
