/*
 * Click handler for tab 1. If that tab is not already current, it records tabIndex 1, restyles the
 * tabs, and in one fragment transaction shows pubFragment and hides joinFragment.
 */
package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class UserGameFirstTabClickListener
  implements View.OnClickListener
{
  final UserGameActivity activity;

  UserGameFirstTabClickListener(UserGameActivity paramUserGameActivity)
  {
    this.activity = paramUserGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Tapping the tab that is already current does nothing, so no extra transaction is committed.
    if (this.activity.tabIndex != 1)
    {
      this.activity.tabIndex = 1;
      this.activity.updateTabStyle();
      FragmentTransaction localFragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
      localFragmentTransaction.show(this.activity.pubFragment);
      localFragmentTransaction.hide(this.activity.joinFragment);
      localFragmentTransaction.commit();
    }
  }
}
