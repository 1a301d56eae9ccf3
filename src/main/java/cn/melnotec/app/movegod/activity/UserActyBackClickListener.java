/*
 * Click handler that closes its UserActyActivity with finish(), returning to the activity beneath
 * it on the back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class UserActyBackClickListener
  implements View.OnClickListener
{
  final UserActyActivity activity;

  UserActyBackClickListener(UserActyActivity paramUserActyActivity)
  {
    this.activity = paramUserActyActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
