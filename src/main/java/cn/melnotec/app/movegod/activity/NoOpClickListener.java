/*
 * Click handler tied to a TeamDetailActivity whose onClick is empty, so a tap on its view does
 * nothing.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
  {
	final TeamDetailActivity activity;

	NoOpClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
    }
  }
