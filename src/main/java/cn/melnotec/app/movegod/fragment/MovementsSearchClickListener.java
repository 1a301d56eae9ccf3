/*
 * Opens SearchActivity with a plain intent started from the fragment's context. The intent carries
 * no extras.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.SearchActivity;

/**
 * 打开搜索页面
 */
final class MovementsSearchClickListener implements View.OnClickListener {
	
	final MovementsFragment fragment;

	MovementsSearchClickListener(MovementsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.context, SearchActivity.class);
		fragment.context.startActivity(intent);
	}

}
