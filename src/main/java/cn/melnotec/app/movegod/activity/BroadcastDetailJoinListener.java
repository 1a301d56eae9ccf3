/*
 * Join-button handler guarded by the loading flag. A user with no id is sent to handleNotLoggedIn.
 * When joined is false, a toast says the user shares no sport with the team. Request 14 is sent
 * only when joined is true.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class BroadcastDetailJoinListener implements View.OnClickListener {
  BroadcastDetailJoinListener(BroadcastDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    if (!this.activity.loading) {
      this.activity.loading = true;
      if (StringUtils.isEmpty(this.activity.userId)) {
        // loading is cleared on every path that sends nothing, so a later tap is not ignored.
        this.activity.loading = false;
        BroadcastDetailActivity.handleNotLoggedIn(this.activity);
      } else {
        if (!this.activity.joined){
          ToastUtils.show(this.activity.context,
              "您与该队伍没有共同的运动项目，无法加入！！");
          this.activity.loading = false;
        }
        else
          this.activity.sendRequest(14);
      }
    }
  }
  final BroadcastDetailActivity activity;
}
