/*
 * Offers to kick a member on a long press. If no one is logged in, the user is sent to login. The
 * row at position 0 can never be kicked, and only a user whose id matches members.get(0) may go
 * on. The chosen member's id is stored in userName before the dialog opens, because the kick
 * thread reads it from there. Returning true consumes the long press, so no ordinary item click
 * follows.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/** 删除战队成员事件 */
final class TeamMemberLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final TeamMemberActivity activity;
	
	TeamMemberLongClickListener(TeamMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (StringUtils.isEmpty(this.activity.userId)) {
			TeamMemberActivity.toLogin(this.activity);
			return true;
		} else {
			// Position 0 is the same entry whose id gates the captain check below, so that member
			// is never offered for removal.
			if (position == 0)
				return true;
			if (!this.activity.userId.equals(this.activity.members.get(0).getUserId())) {
				ToastUtils.show(this.activity.context, "只有队长才能剔除队员");
				return true;
			}
			this.activity.userName = this.activity.members.get(position).getUserId();
			AlertDialog.Builder confirm = new AlertDialog.Builder(this.activity.context);
			confirm.setTitle(R.string.title_user_exit);
			confirm.setMessage(R.string.hint_exit_team);
			confirm.setPositiveButton(R.string.ok, new TeamMemberKickConfirmListener(this));
			confirm.setNegativeButton(R.string.cancel, new TeamMemberKickCancelListener(this));
			confirm.create().show();
		}
		return true;
	}
}
