/*
 * Validates the create-arena form and starts the request through activity.startCreateRequest when
 * every check passes. The creating flag guards against repeated taps: it is set on entry and
 * cleared at each failed check, so a tap while it is true does nothing.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class CreateArenaSubmitListener implements View.OnClickListener {

	final CreateArenaActivity activity;

	CreateArenaSubmitListener(CreateArenaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.creating) {
			activity.creating = true;
			// 检查赛场名称
			activity.titleText = activity.titleEdit.getText().toString();
			// Checks run in a fixed order and stop at the first failure with one toast. For
			// example, an empty title is reported even when the sport and end date are also
			// missing.
			if (StringUtils.isEmpty(activity.titleText)) {
				ToastUtils.show(activity.context,
						R.string.toast_arena_title_empty);
				activity.creating = false;
				return;
			}
			// 检查赛事类别

			if (StringUtils.isEmpty(activity.sportPid)) {
				ToastUtils.show(activity.context,
						R.string.toast_sport_not_chosen);
				activity.creating = false;
				return;
			}

			// 检查赛事名称
			activity.descText = activity.descEdit.getText().toString();
			if (StringUtils.isEmpty(activity.descText)) {
				ToastUtils.show(activity.context,
						R.string.toast_arena_desc_empty);
				activity.creating = false;
				return;
			}

			// 检查结束日期
			if (StringUtils.isEmpty(activity.endDate)) {
				ToastUtils.show(activity.context,
						R.string.toast_arena_end_date_empty);
				activity.creating = false;
				return;
			}

			// 检查结束日期不能早于当前日期
			int between = Integer.parseInt(StringUtils.daysBetween(activity.date,
					activity.endDate, "yyyy-MM-dd"));
			// Checked again because the date picker keeps a rejected date in endDate.
			if (between < 0) {
				ToastUtils.show(activity.context,
						R.string.toast_arena_end_date_before_today);
				activity.creating = false;
				return;
			}

			// 检查城市编号
			if (StringUtils.isEmpty(activity.provinceCode)) {
				ToastUtils.show(activity.context,
						R.string.toast_arena_region_empty);
				activity.creating = false;
				return;
			}

			// 检查道具
			if (StringUtils.isEmpty(activity.propId)) {
				ToastUtils.show(activity.context,
						R.string.toast_prop_not_chosen);
				activity.creating = false;
				return;
			}

			// 创建赛场
			activity.startCreateRequest();
		}
	}
}
