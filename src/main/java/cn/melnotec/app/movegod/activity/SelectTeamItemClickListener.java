/*
 * Returns the tapped team to the caller with RESULT_OK: the Team goes into a Bundle as a
 * Serializable under "team", and that Bundle into the result Intent under the same key, so the
 * caller reads it with getBundleExtra and then getSerializable.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Team;

final class SelectTeamItemClickListener
    implements AdapterView.OnItemClickListener
{
	final SelectTeamActivity activity;
	SelectTeamItemClickListener(SelectTeamActivity selectTeamActivity)
    {
		activity = selectTeamActivity;
    }
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Team t = activity.teamAdapter.itemAt(position);
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("team", t);
		data.putExtra("team", b);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
