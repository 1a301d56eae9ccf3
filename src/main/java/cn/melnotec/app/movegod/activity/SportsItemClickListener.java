/*
 * Picks a team from popupList to invite the member to. Row 0 is a header, so position n maps to
 * popupTeams index n-1; tapping position 2, for example, selects item 1. It then loads request 14
 * and closes the list popup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.SendpackOption;

/** 选择邀请加入的战队 */
final class SportsItemClickListener implements AdapterView.OnItemClickListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    SportsItemClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position=0 是标题栏，跳过
		if (position == 0) {
			return;
		}

		activity.loading = false;
		// selectedTeam must be set before loadData(14), because that case sends its key as teamid.
		activity.selectedTeam = (SendpackOption) activity.popupTeams.get(position - 1);
		activity.loadData(14);
		MovegodDetailActivity.dismissPopup(activity, activity.popupList);
	}
}
