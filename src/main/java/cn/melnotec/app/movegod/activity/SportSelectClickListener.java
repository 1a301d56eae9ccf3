/*
 * Opens SelectSportActivity with an initValues bundle whose showAll and isOther are both true, and
 * awaits its result under request code 1, apart from the photo codes 3 and 4.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SportSelectClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	SportSelectClickListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, SelectSportActivity.class);
		Bundle values = new Bundle();
		values.putBoolean("showAll", true);
		values.putBoolean("isOther", true);
		intent.putExtra("initValues", values);
		activity.startActivityForResult(intent, 1);
	}
}
