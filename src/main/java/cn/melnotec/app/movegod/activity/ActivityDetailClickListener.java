/*
 * Opens a profile when the activity's owner is tapped. If userId is non-empty and equals
 * activityInfo.getObjId(), MainActivity opens with flag 4 in the initValues bundle. Otherwise
 * MovegodDetailActivity opens with that id as memberid.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class ActivityDetailClickListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    ActivityDetailClickListener(ActivityDetailActivity activityDetailactivity) {
        activity = activityDetailactivity;
    }

    @Override
    public final void onClick(View v) {
        // A userId that StringUtils.isEmpty rejects always takes the else branch, so the
        // own-profile path needs a non-empty id that matches exactly.
        if (!StringUtils.isEmpty(activity.userId) && activity.userId.equals(activity.activityInfo.getObjId())) {
            // 自己
            Intent intent = new Intent();
            intent.setClass(activity.context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 4);
            intent.putExtra("initValues", bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context, MovegodDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("memberid", activity.activityInfo.getObjId());
            intent.putExtra("initValues", bundle);
            activity.context.startActivity(intent);
        }
    }
}
