/*
 * Click handler that closes its UserArenaActivity with finish(), returning to the activity beneath
 * it on the back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class UserArenaBackClickListener
  implements View.OnClickListener
{
  final UserArenaActivity activity;

  UserArenaBackClickListener(UserArenaActivity paramUserArenaActivity)
  {
    this.activity = paramUserArenaActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
