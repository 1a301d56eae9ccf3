/*
 * Opens SelectPropActivity for a result under request code 2, so ChallengeActivity's result
 * callback can tell a prop choice apart from a sport choice, which uses code 1.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class ChallengePropSelectListener implements View.OnClickListener {
  ChallengePropSelectListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    Intent xintent = new Intent(this.activity.context,
        SelectPropActivity.class);

    this.activity.startActivityForResult(xintent, 2);
  }
  final ChallengeActivity activity;
}
