/*
 * Opens SearchActivity from fragment.context with no extras and no result expected, unlike the
 * filter listener, which asks MainActivity for a result.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.SearchActivity;

/**
 * 搜索事件
 * */
final class InviteSearchClickListener implements View.OnClickListener {
	
	final InviteFragment fragment;
	
	InviteSearchClickListener(InviteFragment inviteFragment) {
		this.fragment = inviteFragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent=new Intent(fragment.context, SearchActivity.class);
		fragment.context.startActivity(intent);
	}
}
