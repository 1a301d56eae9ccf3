package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class IntroduceClickListener implements View.OnClickListener {
  final MovementDetailActivity activity;

  IntroduceClickListener(MovementDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Does nothing until gameInfo has loaded. All three values are read with toString, so each
   * must be non-null or the click throws. fromApp is also kept on the activity.
   */
  public final void onClick(View view) {
    if (activity.gameInfo != null) {
      String introduction = this.activity.gameInfo.get("intrdution").toString();
      activity.fromApp = this.activity.gameInfo.get("fromapp").toString();
      String detailUrl = this.activity.gameInfo.get("detailurl").toString();
      Intent intent = new Intent(activity.context, MovementDetailIntroduceActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("intrdution", introduction);
      bundle.putString("fromapp", activity.fromApp);
      bundle.putString("detailurl", detailUrl);
      intent.putExtra("initValues", bundle);
      activity.startActivity(intent);
    }
  }
}
