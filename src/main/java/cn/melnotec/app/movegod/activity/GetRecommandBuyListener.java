/*
 * Handles the buy-recommendation click on GetRecommandActivity, with hasRecommended acting as a
 * lock. The lock is set on entry and cleared again on the gold-shortage and missing-city paths, so
 * only the submit path leaves it set. Too little gold shows a cancel-or-recharge dialog, a
 * province and city together request the submit, and otherwise the city selector opens.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

/**
 * 竞购推荐
 */

final class GetRecommandBuyListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		if (!activity.hasRecommended) {

			activity.hasRecommended = true;

			// For example, goldCount 30 against limit 50 shows the dialog.
			if (activity.goldCount < this.activity.limit) {

				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle(R.string.dialog_title_prompt);
				builder.setMessage(R.string.dialog_gold_not_enough);
				builder.setNegativeButton(R.string.dialog_cancel, new BuyRecommandCancelListener(this));
				builder.setPositiveButton(R.string.dialog_go_recharge, new BuyRecommandPayListener(this));
				builder.create().show();

				activity.hasRecommended = false;
			} else if (!StringUtils.isEmpty(this.activity.provinceCode)
					&& !StringUtils.isEmpty(this.activity.cityCode)) {

				GetRecommandActivity.requestSubmit(this.activity);

			} else {

				this.activity.showCitySelector();
				this.activity.hasRecommended = false;
			}

		}
	}

	final GetRecommandActivity activity;

	GetRecommandBuyListener(GetRecommandActivity getRecommandActivity) {
		super();
		this.activity = getRecommandActivity;
	}
}
