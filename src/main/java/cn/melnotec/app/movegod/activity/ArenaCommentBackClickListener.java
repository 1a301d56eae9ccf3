/*
 * Click handler that hands each tap to the static ArenaCommentActivity.dismissCommentPopup,
 * passing the activity captured at construction, and keeps no other state.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * The popup cancel button closes the comment popup.
 */
final class ArenaCommentBackClickListener
  implements View.OnClickListener
{
  final ArenaCommentActivity activity;

  ArenaCommentBackClickListener(ArenaCommentActivity paramArenaCommentActivity)
  {
    this.activity = paramArenaCommentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ArenaCommentActivity.dismissCommentPopup(this.activity);
  }
}
