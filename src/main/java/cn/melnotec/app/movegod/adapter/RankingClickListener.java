/*
 * Forwards a tap on a ranking row's button to onShareClicked on the fragment of the
 * MyRankingActivity that hosts the adapter, passing the row position captured at bind time.
 */
package cn.melnotec.app.movegod.adapter;

import android.view.View;

import cn.melnotec.app.movegod.activity.MyRankingActivity;

final class RankingClickListener implements View.OnClickListener {

	private final int position;

	final RankingAdapter adapter;

	RankingClickListener(RankingAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		((MyRankingActivity) adapter.context).myRankingFragment
				.onShareClicked(position);

	}

}
