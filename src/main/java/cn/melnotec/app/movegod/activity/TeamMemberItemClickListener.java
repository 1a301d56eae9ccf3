/*
 * Opens a profile for the tapped member. If no userId is logged in, the user is sent to login
 * instead. If the tapped member is the current user, MainActivity opens with flag 4 in the
 * initValues bundle. Otherwise MovegodDetailActivity opens with the member's id under memberid.
 * The click position is used directly as an index into members.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

/** 点击listItem事件 */
final class TeamMemberItemClickListener implements AdapterView.OnItemClickListener {

    final TeamMemberActivity activity;

    TeamMemberItemClickListener(TeamMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (StringUtils.isEmpty(this.activity.userId)) {
            TeamMemberActivity.toLogin(this.activity);
            return;
        }
        User user = this.activity.members.get(position);
        if (this.activity.userId.equals(user.getUserId())) {
            Intent intentDetail = new Intent();
            intentDetail.setClass(this.activity.context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 4);
            intentDetail.putExtra("initValues", bundle);
            // The own-profile case starts through the activity, while the other case starts
            // through the context; both pass their data under the same initValues key.
            this.activity.startActivity(intentDetail);
        } else {
            Intent personDetail = new Intent(this.activity.context, MovegodDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("memberid", user.getUserId());
            personDetail.putExtra("initValues", bundle);
            this.activity.context.startActivity(personDetail);
        }
    }

}
