/*
 * Click handler for the fourth tab of AttentionActivity: it records tab 4, refreshes the tab
 * visuals and shows the arena fragment while hiding the other three.
 */
package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class AttentionTabFourListener implements View.OnClickListener {
  AttentionTabFourListener(AttentionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // A click on the tab that is already current does nothing, so no redundant transaction is
    // committed.
    if (this.activity.currentTab != 4) {
      this.activity.currentTab = 4;
      this.activity.updateTabs();
      FragmentTransaction xft = this.activity.getSupportFragmentManager()
          .beginTransaction();
      xft.hide(this.activity.movegodFragment);
      xft.hide(this.activity.teamFragment);
      xft.hide(this.activity.gameFragment);
      xft.show(this.activity.arenaFragment);
      xft.commit();
    }
  }
  final AttentionActivity activity;
}
