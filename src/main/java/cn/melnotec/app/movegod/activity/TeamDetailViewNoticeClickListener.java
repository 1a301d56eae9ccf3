/*
 * Shows the team notice: an empty notice gives a toast; otherwise the text goes to
 * ArenaResultActivity as "result" in the initValues bundle for display.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class TeamDetailViewNoticeClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    TeamDetailViewNoticeClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }

    public final void onClick(View v)
    {
        // An empty notice never reaches ArenaResultActivity.
        if (StringUtils.isEmpty(this.activity.notice)) {
        ToastUtils.show(this.activity.context, "暂时没有队伍公告啊！！！");
      } else {
    	  Intent intent = new Intent(this.activity.context, ArenaResultActivity.class);
      	  Bundle args = new Bundle();
      	  args.putString("result", this.activity.notice);
      	  intent.putExtra("initValues", args);
      	  this.activity.context.startActivity(intent);
      }
    }
  }
