/*
 * Opens a screen for the tapped hot-list member. An entry whose user id equals fragment.token goes
 * to MainActivity with flag 4, and any other entry goes to MovegodDetailActivity with that
 * member's id.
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
 * 榜单动动侠Item点击事件
 * */
final class HotlistMovegodItemClickListener implements AdapterView.OnItemClickListener {
	
	final HotlistMovegodFragment fragment;
	
	HotlistMovegodItemClickListener(HotlistMovegodFragment hotlistMovegodFragment) {
		this.fragment = hotlistMovegodFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User user = fragment.adapter.getItemAt(position);
		// When StringUtils.isEmpty reports the token empty, the equality check is skipped and the
		// tap always opens the detail page.
		if (!StringUtils.isEmpty(fragment.token) && fragment.token.equals(user.getUserId())) {
			Intent intent = new Intent();
			intent.setClass(fragment.context, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 4);
			intent.putExtra("initValues", bundle);
			fragment.context.startActivity(intent);
		} else {
			Intent intent = new Intent(fragment.context, MovegodDetailActivity.class);
			Bundle bundle = new Bundle();
			// Both branches put their extras in a Bundle stored under initValues rather than as
			// top-level intent extras.
			bundle.putString("memberid", user.getUserId());
			intent.putExtra("initValues", bundle);
			fragment.context.startActivity(intent);
		}
	}
}
