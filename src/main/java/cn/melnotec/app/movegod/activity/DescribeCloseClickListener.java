/*
 * Click handler that only finishes the MovementsDescribeActivity it holds; it keeps no other
 * state.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class DescribeCloseClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementsDescribeActivity activity;
	
	DescribeCloseClickListener(MovementsDescribeActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
