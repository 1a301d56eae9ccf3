package cn.melnotec.app.movegod.activity;

import android.view.View;

final class CloseClickListener3 implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    CloseClickListener3(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
    	this.activity.finish();
    }
  }
