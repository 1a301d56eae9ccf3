/*
 * Click handler that closes its UserGameActivity with finish(), returning to the activity beneath
 * it on the back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class UserGameBackClickListener
  implements View.OnClickListener
{
  final UserGameActivity activity;

  UserGameBackClickListener(UserGameActivity paramUserGameActivity)
  {
    this.activity = paramUserGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
