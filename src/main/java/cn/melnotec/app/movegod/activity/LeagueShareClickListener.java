/*
 * Closes actionPopup and opens the share sheet for the current game. The share link is built from
 * gameId and the login id, and the caption wraps activityName in # marks before a fixed phrase.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ShareHelper;
import cn.melnotec.app.utils.StringUtils;

final class LeagueShareClickListener implements View.OnClickListener {

	LeagueShareClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		MovementDetailActivity.dismissPopup(activity.actionPopup);
		// A missing login id becomes the Integer 0, which appends as "0"; for example, gameId 42
		// with no login gives a query ending id=42&userid=0.
		String s = (new StringBuilder(
				"http://www.movesite.example/index.php?c=mobile_share&m=league&id="))
				.append(activity.gameId).append("&userid=")
				.append(StringUtils.isEmpty(activity.loginId) ? Integer
						.valueOf(0) : activity.loginId).toString();
		String s1 = (new StringBuilder()).append("#").append(activity.activityName)
				.append("#\u8d5b\u4e8b\u5373\u5c06\u5f00\u59cb\uff0c\u6211\u4eec\u4e00\u8d77\u6765\u62a5\u540d\u5427!").toString();
		ShareHelper.showShare(false, null, activity.getApplicationContext(), activity.activityName, s1, activity.iconUrl,
				s);
	}

	private final MovementDetailActivity activity;
}
