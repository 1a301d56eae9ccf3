/*
 * Opens the comment screen for the current game on click. It passes the game id, title and
 * ownership flag in an initValues bundle and waits for a result.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class GameCommentClickListener implements View.OnClickListener {
  final MovementDetailActivity activity;

  GameCommentClickListener(MovementDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * isMyGame passes isOwner through. Request code 3 distinguishes the comment screen's result.
   * Assumes gameInfo has loaded.
   */
  public final void onClick(View view) {
    Intent intent = new Intent(activity.context, GameCommentActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("gameid", activity.gameId);
    // The title is read from gameInfo's "name" entry, so gameInfo must already be loaded or this
    // line throws.
    bundle.putString("gameTitle", StringUtils.toSafeString(this.activity.gameInfo.get("name")));
    bundle.putBoolean("isMyGame", activity.isOwner);
    intent.putExtra("initValues", bundle);
    activity.startActivityForResult(intent, 3);
  }
}
