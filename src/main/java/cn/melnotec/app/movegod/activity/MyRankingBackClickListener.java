/*
 * Handles the back button of the ranking screen. While the personal ranking fragment is visible,
 * it swaps a friend ranking fragment back in and restores the friend button image. Otherwise it
 * closes the activity.
 */
package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.FriendRankingFragment;

final class MyRankingBackClickListener implements View.OnClickListener {
    final MyRankingActivity activity;

    MyRankingBackClickListener(final MyRankingActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.myRankingFragment != null && activity.myRankingFragment.isVisible()) {
        	activity.friendRankingFragment = new FriendRankingFragment();
        	FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // A new fragment replaces the container without being added to the back stack, so the
            // system back key does not undo this swap.
            transaction.replace(R.id.my_ranking_fragment, activity.friendRankingFragment);
            transaction.commit();
            activity.rankButton.setBackgroundResource(R.drawable.switch_friend_ranking);
        } else {
        	activity.finish();
        }
    }
}
