package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.SystemMessageFragment;

/**
 * 系统信息
 * 
 */
final class SystemMessageTabListener implements View.OnClickListener {

	final MessageCenterActivity activity;

	SystemMessageTabListener(MessageCenterActivity messageCenterActivity) {
		this.activity = messageCenterActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		if (activity.currentTab != 1) {
			activity.currentTab = 1;
			activity.updateTabStyles();// 更新设置
			FragmentManager fragmentManager = activity
					.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();// 开启一个Fragment事务
			activity.systemMessageFragment = new SystemMessageFragment();
			fragmentTransaction.replace(R.id.messageFragment,
					activity.systemMessageFragment);// 替换Fragment
			fragmentTransaction.commit();// 提交事务
		}
	}

}
