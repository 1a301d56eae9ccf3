/*
 * Opens the page for the broadcast's subject, chosen from the broadcast's fields. When getExtraH
 * is "2", TeamDetailActivity gets the object id as teamid. When the user is logged in and their id
 * equals the object id, MainActivity opens with flag 4. Otherwise MovegodDetailActivity gets the
 * id as memberid. Each target receives its values in a Bundle under the initValues extra.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class BroadcastDetailTargetListener implements View.OnClickListener {
  BroadcastDetailTargetListener(BroadcastDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    if ("2".equals(this.activity.broadcast.getExtraH())) {
      Intent xintent = new Intent(this.activity.context, TeamDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("teamid", this.activity.broadcast.getObjId());
      xintent.putExtra("initValues", bundle);
      this.activity.startActivity(xintent);
    } else if (!StringUtils.isEmpty(this.activity.userId)
    		&& this.activity.userId.equals(this.activity.broadcast.getObjId())) {
      Intent xintent = new Intent();
      xintent.setClass(this.activity.context, MainActivity.class);
      Bundle bundle = new Bundle();
      bundle.putInt("flag", 4);
      xintent.putExtra("initValues", bundle);
      this.activity.startActivity(xintent);
    } else {
      Intent xintent = new Intent(this.activity.context,
          MovegodDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("memberid", this.activity.broadcast.getObjId());
      xintent.putExtra("initValues", bundle);
      this.activity.context.startActivity(xintent);
    }
  }
  final BroadcastDetailActivity activity;
}
