/*
 * Opens a screen for a tapped recommended member. An entry whose user id equals fragment.token
 * goes to MainActivity with flag 4, and any other opens MovegodDetailActivity with memberid.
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
 * 推荐动动侠Item点击事件
 * */
final class HotlistRecommandItemClickListener implements AdapterView.OnItemClickListener {
	
	final HotlistRecommandFragment fragment;
	
	HotlistRecommandItemClickListener(HotlistRecommandFragment hotlistRecommandFragment) {
		super();
		this.fragment = hotlistRecommandFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The member is looked up in recommendAdapter by the clicked position.
		User user=fragment.recommendAdapter.itemAt(position);
		if (!StringUtils.isEmpty(fragment.token) && fragment.token.equals(user.getUserId())) {// 进入我的页面
			Intent intent=new Intent();
			intent.setClass(fragment.context,MainActivity.class);
			Bundle bundle=new Bundle();
			// flag 4 inside the initValues bundle is the same value the hot-list item listener
			// sends for the token holder's own entry.
			bundle.putInt("flag", 4);
			intent.putExtra("initValues", bundle);
			fragment.context.startActivity(intent);
		} else {// 进入该动动侠详情页面
			Intent intent = new Intent(fragment.context,MovegodDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("memberid", user.getUserId());
			intent.putExtra("initValues", bundle);
			// The detail page is started through the fragment's own startActivity, whereas the
			// self branch starts MainActivity through context.
			fragment.startActivity(intent);
		}
	}
}
