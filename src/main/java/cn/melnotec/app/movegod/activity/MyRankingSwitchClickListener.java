/*
 * Toggles the ranking screen's switch button. When the personal ranking fragment is visible, a
 * click opens FilterActivity for a result under request code 0, with city-filter options.
 * Otherwise it shows a new MyRankingFragment in the ranking container and updates the title and
 * the button image.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.MyRankingFragment;

final class MyRankingSwitchClickListener implements View.OnClickListener {
    final MyRankingActivity activity;

    MyRankingSwitchClickListener(final MyRankingActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.myRankingFragment != null && activity.myRankingFragment.isVisible()) {
            Intent intent = new Intent(activity.context, FilterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowCity", true);
            bundle.putBoolean("cityShowAll", true);
            bundle.putBoolean("isChangeTitle", true);
            // The three flags travel inside one Bundle under the key initValues, so FilterActivity
            // must read them from that bundle rather than as top-level extras.
            intent.putExtra("initValues", bundle);
            activity.startActivityForResult(intent, 0);
        } else {
        	activity.myRankingFragment = new MyRankingFragment();
        	FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.my_ranking_fragment, activity.myRankingFragment);
            // Adding this swap to the back stack lets the system back key return to the previous
            // fragment.
            transaction.addToBackStack(null);
            transaction.commit();
            activity.hintText.setText(R.string.my_ranking_title);
            activity.rankButton.setBackgroundResource(R.drawable.switch_my_ranking);
        }
    }
}
