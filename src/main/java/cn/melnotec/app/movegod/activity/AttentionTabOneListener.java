/*
 * Click handler for the first tab of AttentionActivity: it records tab 1, refreshes the tab
 * visuals and shows the movegod fragment while hiding the other three.
 */
package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class AttentionTabOneListener implements View.OnClickListener {
  AttentionTabOneListener(AttentionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // updateTabs runs after currentTab changes, so it sees the new tab number when it redraws the
    // tab state.
    if (this.activity.currentTab != 1) {
      this.activity.currentTab = 1;
      this.activity.updateTabs();
      FragmentTransaction xft = this.activity.getSupportFragmentManager()
          .beginTransaction();
      xft.show(this.activity.movegodFragment);
      xft.hide(this.activity.teamFragment);
      xft.hide(this.activity.gameFragment);
      xft.hide(this.activity.arenaFragment);
      xft.commit();
    }
  }
  final AttentionActivity activity;
}
