/*
 * Opens the right screen when a joiner list row is tapped. When applyType is "1" the rows are
 * individual users. The current user goes to MainActivity's tab flag 4, id "0" shows a no-user
 * toast, and anyone else opens their detail page. For any other applyType the row's id is treated
 * as a team id and opens the team detail screen.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
  final MovementDetailActivity activity;

  MemberItemClickListener(MovementDetailActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes joinerItems directly, so the adapter must show that list in the same order.
    User user = (User)this.activity.joinerItems.get(position);
    Intent intent;
    Bundle bundle;
    if ("1".equals(this.activity.applyType))
    {
      // A row with an empty user id is ignored for individual games, before any comparison with
      // loginId.
      if (StringUtils.isEmpty(user.getUserId()))
        return;
      if (this.activity.loginId.equals(user.getUserId()))
      {
        intent = new Intent();
        intent.setClass(activity.context, MainActivity.class);
        bundle = new Bundle();
        bundle.putInt("flag", 4);
        intent.putExtra("initValues", bundle);
        activity.startActivity(intent);
        return;
      }
      // "0" is checked only after the own-profile test, so it applies to other users' rows.
      if ("0".equals(user.getUserId()))
      {
        ToastUtils.show(activity.context, R.string.activity_movedetail_nouser);
        return;
      }
      intent = new Intent(activity.context, MovegodDetailActivity.class);
      bundle = new Bundle();
      bundle.putString("memberid", user.getUserId());
      bundle.putSerializable("memberid", user.getUserId());
      intent.putExtra("initValues", bundle);
      // This launch goes through activity.context rather than the activity itself, unlike the
      // other branches.
      activity.context.startActivity(intent);
      return;
    }
    // The joiner's user id is reused as the team id, since team-type lists store the team's id in
    // the User's userId.
    Team team = new Team();
    team.setTeamId(user.getUserId());
    intent = new Intent(activity.context, TeamDetailActivity.class);
    bundle = new Bundle();
    bundle.putString("teamid", team.getTeamId());
    intent.putExtra("initValues", bundle);
    activity.startActivity(intent);
  }
}
