/*
 * Maps a spinner position to hintView visibility and to price. Position 0 hides hintView and
 * positions 1 to 6 show it; the entry of priceValues at that position is then stored in price.
 * When price already equals that entry the method returns early, with the same outcome.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.ExceptionReporter;

final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	SpinnerItemSelectListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
									 long id) {
		try {
			switch (position) {
				case 0:
					activity.hintView.setVisibility(View.GONE);
					if (activity.priceValues[0] == activity.price) {
						return;
					}
					break;
				case 1:
					activity.hintView.setVisibility(View.VISIBLE);
					if (activity.priceValues[1] == activity.price) {
						return;
					}
					break;
				case 2:
					activity.hintView.setVisibility(View.VISIBLE);
					if (activity.priceValues[2] == activity.price) {
						return;
					}
					break;
				case 3:
					activity.hintView.setVisibility(View.VISIBLE);
					if (activity.priceValues[3] == activity.price) {
						return;
					}
					break;
				case 4:
					activity.hintView.setVisibility(View.VISIBLE);
					if (activity.priceValues[4] == activity.price) {
						return;
					}
					break;
				case 5:
					activity.hintView.setVisibility(View.VISIBLE);
					if (activity.priceValues[5] == activity.price) {
						return;
					}
					break;
				case 6:
					activity.hintView.setVisibility(View.VISIBLE);
					if (activity.priceValues[6] == activity.price) {
						return;
					}
					break;
				default:
					break;
			}
			// Positions above 6 leave hintView as it was but still reach this line; a position
			// outside priceValues throws and is reported.
			activity.price = activity.priceValues[position];
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
