/*
 * Opens a profile for the tapped fan ranking row. When a session token exists and equals the row's
 * user id, MainActivity is started with flag 4 in the initValues bundle. In every other case,
 * whether logged out or viewing another user, MovegodDetailActivity is started with the row's user
 * id as memberid.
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
 * Item click listener
 *
 */
final class HotlistFanItemClickListener implements AdapterView.OnItemClickListener {

	final HotlistFanFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistFanItemClickListener(HotlistFanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as the adapter index.
		final User user = fragment.rankAdapter.getItemAt(position);
		if (!StringUtils.isEmpty(fragment.sessionToken)) {
			// Only a token equal to the row's user id leads to MainActivity; the other two
			// branches build the same detail intent.
			if (fragment.sessionToken.equals(user.getUserId())) {
				Intent intent = new Intent();
				intent.setClass(fragment.context, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("flag", 4);
				intent.putExtra("initValues", bundle);
				fragment.context.startActivity(intent);
			} else {
				Intent intent = new Intent(fragment.context, MovegodDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("memberid", user.getUserId());
				intent.putExtra("initValues", bundle);
				fragment.context.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(fragment.context, MovegodDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("memberid", user.getUserId());
			intent.putExtra("initValues", bundle);
			fragment.context.startActivity(intent);
		}

	}
}
