/*
 * Handles the recommend button. Without a token it calls toLogin; otherwise it opens
 * GetRecommandActivity with type 3.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.GetRecommandActivity;
import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.utils.StringUtils;

/**
 * 我要推荐Button事件
 * */
final class HotlistRecommandClickListener implements View.OnClickListener {
	
	final HotlistRecommandFragment fragment;
	
	HotlistRecommandClickListener(HotlistRecommandFragment hotlistRecommandFragment) {
		this.fragment = hotlistRecommandFragment;
	}

	@Override
	public final void onClick(View arg0) {
		if (StringUtils.isEmpty(fragment.token)) {
			HotlistRecommandFragment.toLogin(fragment);
		} else {
			// The result is requested through context cast to MainActivity, so request code 1
			// reaches that activity and not the fragment, and any other context type throws
			// ClassCastException.
			Intent intent = new Intent(fragment.context, GetRecommandActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 3);
			intent.putExtra("initValues", bundle);
			((MainActivity) fragment.context).startActivityForResult(intent,
					1);
		}
	}
}
