/*
 * Launches the city picker from the issue screen with showAll set. The picked city comes back
 * through onActivityResult under request code 2.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class IssueCitySelectClickListener implements View.OnClickListener {
  final MovementIssueActivity activity;

  IssueCitySelectClickListener(MovementIssueActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    Intent intent = new Intent(this.activity.context, SelectCityActivity.class);
    Bundle bundle = new Bundle();
    bundle.putBoolean("showAll", true);
    intent.putExtra("initValues", bundle);
    MovementIssueActivity issueActivity = this.activity;
    issueActivity.startActivityForResult(intent, 2);
  }
}
