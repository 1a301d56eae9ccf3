package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

/**
 * 竞购推荐
 */

final class GetRecommandBuyListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		// hasRecommended blocks repeated taps; every path except the purchase call clears it
		// again, so only a started purchase leaves it set.
		if (!activity.hasRecommended) {

			activity.hasRecommended = true;

			// With less gold than limit, a dialog offers the pay screen in place of buying.
			if (activity.goldCount < this.activity.limit) {

				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle(2131099778);
				builder.setMessage(2131099779);
				builder.setNegativeButton(2131099751, new BuyRecommandCancelListener(this));
				builder.setPositiveButton(2131099780, new BuyRecommandPayListener(this));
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
