/*
 * Toggles a sport in the multi-select list, keeping the list entry's selected flag and the
 * activity's selected set in step, then pushes the list back to the adapter. Sports already saved
 * cannot be cleared, and a new selection is refused once five are held.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.utils.ToastUtils;

final class SelectMultiSportsItemClickListener
    implements AdapterView.OnItemClickListener
{

	final SelectMultiSportsActivity activity;

	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
			Sport sport = activity.sportAdapter.getItemAt(position);
			if (sport.isSelected()) {

				//判断是否可以删除
				if(activity.isSavedSport(sport.getSportId())){
					ToastUtils.show(activity,R.string.select_sports_can_not_delete_tips);
					return;
				}
				
				//从列表中取消
				activity.sports.get(position).setSelected(false);
				
				//从选中集合中取消
				activity.removeSelectedSport(sport.getSportId());
			} else {
				//检测是否超过限制
				if (activity.selectedSports.size() >= 5) {
					ToastUtils.show(activity,R.string.select_interest_exceed_tips);
					return;
				}
				
				//从列表中选中
				activity.sports.get(position).setSelected(true);
				//添加到选中集合
				activity.addSelectedSport(sport);
			}
			activity.sportAdapter.updateItems(activity.sports);
	}

	SelectMultiSportsItemClickListener(SelectMultiSportsActivity selectMultiSportsActivity) {
		super();
		activity = selectMultiSportsActivity;
	}
}
