/*
 * Item-click listener for TeamGameActivity with an empty onItemClick, so tapping a row does
 * nothing.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

final class TeamGameNoOpItemListener implements AdapterView.OnItemClickListener
  {
	final TeamGameActivity activity;

	TeamGameNoOpItemListener(TeamGameActivity activity)
    {
      this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
  }
