/*
 * Handles the write-comment tap on the arena comment screen. Users without a token are sent to
 * login. Others get the shared popup relabelled for a new comment, marked for refresh, then shown.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

final class ArenaCommentWriteClickListener implements View.OnClickListener
  {
    final ArenaCommentActivity activity;

    ArenaCommentWriteClickListener(ArenaCommentActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
      if (StringUtils.isEmpty(this.activity.token)) {
        ArenaCommentActivity.goToLogin(this.activity);
      } else {
    	  // The popup views are shared with other actions, so the title, button and hint are reset
    	  // on every tap before showing.
    	  this.activity.countText.setText(R.string.menu_comments);
    	  this.activity.submitButton.setText(R.string.publish);
    	  this.activity.commentInput.setHint(R.string.comment_hint);
    	  ArenaCommentActivity.markNeedRefresh(this.activity);
          ArenaCommentActivity.showCommentPopup(this.activity);
      }
    }
  }
