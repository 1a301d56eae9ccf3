/*
 * Click handler that opens SelectSportActivity for a result under request code 1, passing its
 * options in a Bundle stored as the initValues extra.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class UploadHistorySelectSportClickListener
  implements View.OnClickListener
{
  final UploadHistoryGameActivity activity;

  UploadHistorySelectSportClickListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity.context, SelectSportActivity.class);
    Bundle localBundle = new Bundle();
    // Both options travel in one Bundle under initValues, so the receiving side must read that
    // extra first and then showAll and maxType from it.
    localBundle.putBoolean("showAll", false);
    localBundle.putInt("maxType", 1);
    localIntent.putExtra("initValues", localBundle);
    this.activity.startActivityForResult(localIntent, 1);
  }
}
