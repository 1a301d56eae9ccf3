/*
 * Returns the chosen filter values to the calling screen. Each group of keys goes into the bundle
 * only when its matching show flag is set. The bundle is sent back under initValues with
 * RESULT_OK, and then the activity finishes.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class FilterConfirmClickListener implements View.OnClickListener {
	final FilterActivity activity;

	FilterConfirmClickListener(FilterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// Hidden filters leave their keys out entirely, so the caller finds them missing rather
		// than set to defaults.
		if (activity.showCity) {
			bundle.putString("provinceCode", activity.provinceCode);
			bundle.putString("citycode", activity.cityCode);
			bundle.putString("areacode", activity.areaCode);
			bundle.putString("address", activity.cityLabel);
		}
		if (activity.showSport) {
			bundle.putString("sportpid", activity.sportPid);
			bundle.putString("sportcid", activity.sportCid);
		}
		if (activity.showSex) {
			bundle.putInt("sex", activity.pendingIndex);
		}
		if (activity.showMaster) {
			bundle.putInt("master", activity.sexIndex);
		}
		if (activity.showGrade) {
			bundle.putInt("grade", activity.masterIndex);
		}
		if (activity.showGold) {
			bundle.putInt("gold", activity.gradeIndex);
		}
		if (activity.showTime) {
			bundle.putInt("time",  activity.goldIndex);
		}
		Intent intent = new Intent();
		intent.putExtra("initValues",bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
