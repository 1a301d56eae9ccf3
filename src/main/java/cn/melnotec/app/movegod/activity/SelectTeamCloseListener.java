/*
 * Finishes SelectTeamActivity on a tap without setting a result; only a team item click sets
 * RESULT_OK with the chosen team.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SelectTeamCloseListener
    implements View.OnClickListener
{

	final SelectTeamActivity activity;

	public final void onClick(View view) {
		activity.finish();
	}

	SelectTeamCloseListener(SelectTeamActivity selectTeamActivity)
    {
        activity = selectTeamActivity;
    }
}
