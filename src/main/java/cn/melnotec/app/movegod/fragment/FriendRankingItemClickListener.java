/*
 * Routes a tap on a ranking row. If the tapped user's id equals the fragment's sessionToken,
 * MainActivity opens with flag 4 in the initValues bundle. Otherwise MovegodDetailActivity opens
 * with that user's id as memberid.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.activity.MovegodDetailActivity;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

/**
 * 点击事件
 * 
 */
final class FriendRankingItemClickListener implements AdapterView.OnItemClickListener {

	final FriendRankingFragment fragment;

	FriendRankingItemClickListener(FriendRankingFragment baseFragment) {
		fragment = baseFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int t,
			long l) {
		// The row is looked up in the rank adapter by the clicked position.
		User user = fragment.rankAdapter.getItemAt(t);
		// When StringUtils.isEmpty reports the token empty, the comparison is skipped and the
		// detail branch runs, so an empty token never matches a user.
		if (!StringUtils.isEmpty(fragment.sessionToken) && fragment.sessionToken.equals(user.getUserId())) {
			Intent myOtherDetail = new Intent();
			myOtherDetail.setClass(fragment.context, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 4);
			myOtherDetail.putExtra("initValues", bundle);
			fragment.context.startActivity(myOtherDetail);
		} else {
			Intent myOtherDetail = new Intent(fragment.context,MovegodDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("memberid", user.getUserId());
			myOtherDetail.putExtra("initValues", bundle);
			fragment.context.startActivity(myOtherDetail);
		}
	}

}
