/*
 * Click handler that closes its UserGiftActivity with finish(), returning to the activity beneath
 * it on the back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class UserGiftBackClickListener
  implements View.OnClickListener
{
  final UserGiftActivity activity;

  UserGiftBackClickListener(UserGiftActivity paramUserGiftActivity)
  {
    this.activity = paramUserGiftActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
