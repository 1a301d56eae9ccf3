/*
 * Click handler that finishes BroadcastDetailActivity, closing the broadcast detail screen and
 * returning to the previous one.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class BroadcastDetailCloseListener implements View.OnClickListener {
  BroadcastDetailCloseListener(BroadcastDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    this.activity.finish();
  }
  final BroadcastDetailActivity activity;
}
