/*
 * Click handler that closes its UserChallengeActivity with finish(), returning to the activity
 * beneath it on the back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class UserChallengeBackClickListener
  implements View.OnClickListener
{
  final UserChallengeActivity activity;

  UserChallengeBackClickListener(UserChallengeActivity paramUserChallengeActivity)
  {
    this.activity = paramUserChallengeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
