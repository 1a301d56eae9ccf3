/*
 * Click handler for tab 2. If that tab is not already current, it records tabIndex 2, restyles the
 * tabs, and in one fragment transaction hides pubFragment and shows joinFragment.
 */
package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class UserGameSecondTabClickListener
  implements View.OnClickListener
{
  final UserGameActivity activity;

  UserGameSecondTabClickListener(UserGameActivity paramUserGameActivity)
  {
    this.activity = paramUserGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Tapping the tab that is already current does nothing, so no extra transaction is committed.
    if (this.activity.tabIndex != 2)
    {
      this.activity.tabIndex = 2;
      this.activity.updateTabStyle();
      FragmentTransaction localFragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
      localFragmentTransaction.hide(this.activity.pubFragment);
      localFragmentTransaction.show(this.activity.joinFragment);
      localFragmentTransaction.commit();
    }
  }
}
