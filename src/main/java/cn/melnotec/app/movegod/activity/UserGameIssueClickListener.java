/*
 * Click handler that sends a user with an empty currentUserId to login through
 * UserGameActivity.goToLogin, and otherwise opens MovementIssueActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class UserGameIssueClickListener
  implements View.OnClickListener
{
  final UserGameActivity activity;

  UserGameIssueClickListener(UserGameActivity paramUserGameActivity)
  {
    this.activity = paramUserGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Because of this check, MovementIssueActivity is never opened while currentUserId is empty.
    if (StringUtils.isEmpty(this.activity.currentUserId))
    {
      UserGameActivity.goToLogin(this.activity);
      return;
    }
    Intent localIntent = new Intent(this.activity.context, MovementIssueActivity.class);
    this.activity.startActivity(localIntent);
  }
}
