/*
 * Handles the confirm button of the kick dialog. It dismisses the dialog, then calls removeMember
 * on the TeamMemberActivity reached through the long-click listener's own activity field.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/** 确定踢出事件 */
final class TeamMemberKickConfirmListener implements DialogInterface.OnClickListener {

    final TeamMemberLongClickListener activity;

    TeamMemberKickConfirmListener(TeamMemberLongClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TeamMemberActivity.removeMember(this.activity.activity);// 踢出战队成员事件
    }

}
