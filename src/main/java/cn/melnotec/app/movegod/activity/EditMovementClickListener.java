/*
 * Opens MovementIssueActivity to edit the current game, passing gameInfo and gameId. When fromApp
 * equals "0", it shows a toast instead and opens nothing.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import cn.melnotec.app.utils.ToastUtils;

final class EditMovementClickListener implements View.OnClickListener {

	EditMovementClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		if ("0".equals(activity.fromApp)) {
			ToastUtils.show(activity.context, "\u8BF7\u767B\u5165\u5230\u7F51\u7AD9\u7F16\u8F91");
		} else {
			Intent intent = new Intent(activity.context, MovementIssueActivity.class);
			// The values travel in a nested Bundle under the key initValues, not as top-level
			// intent extras.
			Bundle initValues = new Bundle();
			// gameInfo must be Serializable, or this cast throws when the button is tapped.
			initValues.putSerializable("info", (Serializable) activity.gameInfo);
			initValues.putString("gameid", activity.gameId);
			intent.putExtra("initValues", initValues);
			activity.startActivity(intent);
		}
	}

	private final MovementDetailActivity activity;
}
