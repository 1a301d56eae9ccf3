/*
 * Opens the team list screen for the profile being viewed when its view is clicked. The profile's
 * user id is passed as "memberid" inside an "initValues" Bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class TeamClickListener
    implements android.view.View.OnClickListener
{

    TeamClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        // The user id is read at click time, so profileUser must already be set when the user
        // taps.
        Intent intent = new Intent(activity.context, UserTeamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("memberid", activity.profileUser.getUserId());
        intent.putExtra("initValues", bundle);
        activity.startActivity(intent);
    }

    final MovegodDetailActivity3 activity;
}
