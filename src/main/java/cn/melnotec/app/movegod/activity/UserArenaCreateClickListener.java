/*
 * Click handler that opens CreateArenaActivity with a plain intent and no extras. It uses
 * startActivity, so this screen gets no result back when creation ends.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class UserArenaCreateClickListener
  implements View.OnClickListener
{
  final UserArenaActivity activity;

  UserArenaCreateClickListener(UserArenaActivity paramUserArenaActivity)
  {
    this.activity = paramUserArenaActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity.context, CreateArenaActivity.class);
    this.activity.startActivity(localIntent);
  }
}
