/*
 * Opens the detail activity's action popup on click by handing its actionPopup to showPopup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
  final MovementDetailActivity activity;

  ActionClickListener(MovementDetailActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    activity.showPopup(activity.actionPopup);
  }
}
