package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * Back goes through ArenaCommentActivity.goBack rather than calling finish directly.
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
    ArenaCommentActivity.goBack(this.activity);
  }
}
