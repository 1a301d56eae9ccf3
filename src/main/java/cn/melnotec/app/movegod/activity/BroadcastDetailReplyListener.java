/*
 * Opens the reply popup after choosing which request a reply will use. Users with no id go to
 * handleNotLoggedIn. When getExtraH is not "2", count becomes 1, and replying to a broadcast whose
 * object id is your own is refused with a toast. Otherwise count becomes 2. The popup title,
 * button text and hint are set before showPopup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class BroadcastDetailReplyListener implements View.OnClickListener {
  BroadcastDetailReplyListener(BroadcastDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    if (StringUtils.isEmpty(this.activity.userId)){
    	BroadcastDetailActivity.handleNotLoggedIn(this.activity);
    } else {
      if (!"2".equals(this.activity.broadcast
    		  .getExtraH())) {
        if (this.activity.userId.equals(this.activity.broadcast
        		.getObjId())){
          ToastUtils.show(this.activity.context,
        		  "不能给自己的广播留言哦！");
          return;
        }
        // The submit listener reads count: 1 sends request 11 (a message to the user) and any
        // other value sends request 12 (a team chat post).
        this.activity.count = 1;
      } else {
        this.activity.count = 2;
      }
      this.activity.popupTitle.setText(R.string.reply_popup_title);
      this.activity.sendButton.setText(R.string.popup_send);
      this.activity.messageInput.setHint(R.string.toast_enter_content);
      BroadcastDetailActivity.showPopup(this.activity);
    }
  }
  final BroadcastDetailActivity activity;
}
