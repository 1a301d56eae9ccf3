/*
 * Click handler whose only action is to close the activity's popup through
 * BroadcastDetailActivity.dismissPopup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class BroadcastDetailReloadListener implements View.OnClickListener {
  BroadcastDetailReloadListener(BroadcastDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    BroadcastDetailActivity.dismissPopup(this.activity);
  }
  final BroadcastDetailActivity activity;
}
