package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.LeaveMessageFragment;

/**
 * 留言信息
 * 
 */
final class LeaveMessageTabListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    LeaveMessageTabListener(MessageCenterActivity messageCenterActivity) {
        this.activity = messageCenterActivity;
    }

    /**
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        if (activity.currentTab != 2) {
            activity.currentTab = 2;
            activity.updateTabStyles();// 更新设置

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            activity.leaveMessageFragment = new LeaveMessageFragment();
            fragmentTransaction.replace(R.id.messageFragment, activity.leaveMessageFragment);
            fragmentTransaction.commit();
        }
    }
}
