package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class EnrollClickListener implements View.OnClickListener {
  final MovementDetailActivity activity;

  EnrollClickListener(MovementDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Assumes gameInfo has loaded and holds a non-null applyobj. Request code 100 identifies
   * this screen's result in onActivityResult.
   */
  public final void onClick(View view) {
    Intent intent = new Intent(activity.context, EnrollListveiwActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("gameid", activity.gameId);
    bundle.putString("applyobj", activity.gameInfo.get("applyobj").toString());
    bundle.putString("applyType", activity.applyType);
    intent.putExtra("initValues", bundle);
    activity.startActivityForResult(intent, 100);
  }
}
