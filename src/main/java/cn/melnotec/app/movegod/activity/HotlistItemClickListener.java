/*
 * Opens a profile for a tapped recommended member. The User comes from the activity's adapter; the
 * current user goes to MainActivity with flag 4, and anyone else goes to MovegodDetailActivity
 * with memberid, both through an initValues bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

final class HotlistItemClickListener implements AdapterView.OnItemClickListener {
    final HotlistRecommandMemberActivity activity;

    HotlistItemClickListener(HotlistRecommandMemberActivity hotlistrecommandmemberactivity) {
        activity = hotlistrecommandmemberactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        User user = activity.adapter.itemAt(position);
        // Own-profile detection compares the activity's token field with the user's id, so it
        // works only while token holds the current user's id; an empty token always leads to the
        // detail page.
        if (!StringUtils.isEmpty(activity.token) && activity.token.equals(user.getUserId())) {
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
            bundle.putString("memberid", user.getUserId());
            intent.putExtra("initValues", bundle);
            activity.context.startActivity(intent);
        }
    }
}
