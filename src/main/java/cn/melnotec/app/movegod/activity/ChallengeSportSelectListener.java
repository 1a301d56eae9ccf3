/*
 * Opens SelectSportActivity for a result under request code 1, passing isOther true and the
 * activity's current sports list in a Bundle under initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

final class ChallengeSportSelectListener implements View.OnClickListener {
  ChallengeSportSelectListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    Intent xintent = new Intent(this.activity.context,
        SelectSportActivity.class);
    Bundle xbundle = new Bundle();
    xbundle.putBoolean("isOther", true);
    // The cast needs the list's runtime type to be Serializable; otherwise it throws
    // ClassCastException, while a null list passes through.
    xbundle.putSerializable("sports", (Serializable)this.activity.sports);
    xintent.putExtra("initValues", xbundle);
    this.activity.startActivityForResult(xintent, 1);
  }
  final ChallengeActivity activity;
}
