/*
 * Maps the tapped row to selectedSex as position plus one, so row 0 gives 1 and row 1 gives 2. It
 * then calls submit(9) and closes popupPanel.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

final class SexSelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PersonalInfoActivity activity;
	
	SexSelectItemClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.selectedSex = position + 1;
		activity.submit(9);
		PersonalInfoActivity.dismissPopup(activity.popupPanel);
	}

}
