/*
 * Follows the same flow as the league share listener but uses the league_team share page and its
 * own fixed caption phrase. It closes actionPopup, builds the link from gameId and the login id,
 * then opens the share sheet.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ShareHelper;
import cn.melnotec.app.utils.StringUtils;

final class LeagueTeamShareClickListener implements View.OnClickListener {

	LeagueTeamShareClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		MovementDetailActivity.dismissPopup(activity.actionPopup);
		// With no login id the user part is 0; otherwise the login id is appended in its string
		// form.
		String s = (new StringBuilder(
				"http://www.movesite.example/index.php?c=mobile_share&m=league_team&id="))
				.append(activity.gameId).append("&userid=")
				.append(StringUtils.isEmpty(activity.loginId) ? Integer
						.valueOf(0) : String.valueOf(activity.loginId))
				.toString();
		String s1 = (new StringBuilder()).append("#").append(activity.activityName)
				.append("#\u8d5b\u4e8b\u5373\u5c06\u5f00\u59cb\uff0c\u6211\u4eec\u7ec4\u56e2\u53c2\u52a0\u53bb\u5427!").toString();
		ShareHelper.showShare(false, null, activity.getApplicationContext(), activity.activityName, s1, activity.iconUrl,
				s);
	}

	private final MovementDetailActivity activity;
}
