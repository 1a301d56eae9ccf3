/*
 * Opens a detail screen for a tapped enrolment row. In team mode, where applyType is "2", the
 * row's objId is used as a team id for TeamDetailActivity. Otherwise the row is a person, and the
 * tap leads to the user's own main tab, to a no-account toast, or to MovegodDetailActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.Enroll;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class EnrollListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final EnrollListveiwActivity activity;

	EnrollListItemClickListener(EnrollListveiwActivity activity) {
		this.activity = activity;
	}

	/**
	 * position is used as-is as an index into enrollList. objId and objName are copied into
	 * memberinfo.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Enroll ev = (Enroll) activity.enrollList.get(position);
		User memberinfo = new User();
		memberinfo.setUserId(((Enroll) activity.enrollList.get(position)).getObjId());
		memberinfo.setUserNickname(((Enroll) activity.enrollList.get(position)).getObjName());
		
		// Team rows skip the objId emptiness check that guards the personal branch below.
		if ("2".equals(activity.applyType)) {//团队
			Team teaminfo = new Team();
			teaminfo.setTeamId(memberinfo.getUserId());
			Intent mteaminfoIntent = new Intent(activity.context, TeamDetailActivity.class);
			Bundle mteaminfoBundle = new Bundle();
			mteaminfoBundle.putString("teamid", teaminfo.getTeamId());
			mteaminfoIntent.putExtra("initValues", mteaminfoBundle);
			activity.startActivity(mteaminfoIntent);
		} else if (!StringUtils.isEmpty(ev.getObjId())) {//个人
			if (activity.userId.equals(ev.getObjId())) {//用户自己
				Intent mainIntent = new Intent();
				mainIntent.setClass(activity.context, MainActivity.class);
				Bundle mainbundle = new Bundle();
				// A tap on the current user's own row opens MainActivity with flag 4 instead of a
				// member page.
				mainbundle.putInt("flag", 4);
				mainIntent.putExtra("initValues", mainbundle);
				activity.startActivity(mainIntent);
			} else {
				// An objId of "0" gets the no-account toast instead of a detail page.
				if ("0".equals(ev.getObjId())) {
					ToastUtils.show(activity.context,R.string.toast_enroll_member_no_account);
				} else{
					Intent memberIntent = new Intent(activity.context,MovegodDetailActivity.class);
					Bundle memberBundle = new Bundle();
					memberBundle.putString("memberid", memberinfo.getUserId());
					memberIntent.putExtra("initValues",memberBundle);
					activity.context.startActivity(memberIntent);
				}
			}
		}
	}
}
