/*
 * Opens FilterActivity with the sport, city, grade and time sections all shown, and with sport and
 * city offering an "all" choice. The flags are packed into the initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.FilterActivity;
import cn.melnotec.app.movegod.activity.MainActivity;

/**
 * 打开活动筛选页面
 */
final class MovementsFilterClickListener implements View.OnClickListener {

	final MovementsFragment fragment;

	MovementsFilterClickListener(MovementsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.context, FilterActivity.class);
		Bundle extras = new Bundle();
		extras.putBoolean("isShowSport", true);
		extras.putBoolean("sportShowAll", true);
		extras.putBoolean("isShowCity", true);
		extras.putBoolean("cityShowAll", true);
		extras.putBoolean("isShowGrade", true);
		extras.putBoolean("isShowTime", true);
		// The intent is started through MainActivity with request code 7, so the result goes to
		// that activity's onActivityResult. fragment.context must be a MainActivity or the cast
		// fails.
		intent.putExtra("initValues", extras);
		((MainActivity) fragment.context).startActivityForResult(intent, 7);
	}

}
