/*
 * Walks the user through a two-step sport choice: on page 1 a tap records parentId and either
 * returns or switches to page 2 and reloads that parent's children, and on page 2 a tap records
 * childId and returns. With showAll set, an id of "00" returns at once on either page.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Sport;

final class SelectSportItemClickListener
    implements AdapterView.OnItemClickListener
{

	final SelectSportActivity activity;

	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		if (activity.page == 1) {
			Sport sport = activity.sportAdapter.getItemAt(position);
			if ((activity.showAll == true) && ("00".equals(sport.getSportId()))) {
				activity.parentId = sport.getSportId();
				activity.returnSelection();
				return;
			} else {
				activity.parentId = sport.getSportId();
				activity.sportName = sport.getSportName();
				if (activity.page == activity.maxType) {
					activity.returnSelection();
				}else{
					activity.setPageToSecond();
					// typeId is what SelectSportLoadThread posts as pid, so it is set before
					// reload; with maxType 1 this branch is never reached.
					activity.typeId = activity.parentId;
					activity.sports.clear();
					activity.reload();
				}
			}
		//其他
		}else{
			Sport sport = activity.sportAdapter.getItemAt(position);
			if ((activity.showAll == true)
					&& ("00".equals(sport.getSportId()))) {
				activity.returnSelection();
			} else {
				activity.childId = sport.getSportId();
				activity.sportName = sport.getSportName();
				activity.returnSelection();
			}
		}
	}

	SelectSportItemClickListener(SelectSportActivity selectSportActivity) {
		super();
		activity = selectSportActivity;
	}
}
