/*
 * Click handler for the second tab of AttentionActivity: it records tab 2, refreshes the tab
 * visuals and shows the team fragment while hiding the other three.
 */
package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class AttentionTabTwoListener implements View.OnClickListener {
  AttentionTabTwoListener(AttentionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Re-clicking tab 2 is ignored; only a real tab change updates state and commits a
    // transaction.
    if (this.activity.currentTab != 2) {
      this.activity.currentTab = 2;
      this.activity.updateTabs();
      FragmentTransaction xft = this.activity.getSupportFragmentManager()
          .beginTransaction();
      xft.hide(this.activity.movegodFragment);
      xft.show(this.activity.teamFragment);
      xft.hide(this.activity.gameFragment);
      xft.hide(this.activity.arenaFragment);
      xft.commit();
    }
  }
  final AttentionActivity activity;
}
