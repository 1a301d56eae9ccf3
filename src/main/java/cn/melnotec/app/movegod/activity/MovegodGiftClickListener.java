/*
 * Gift button on the profile detail screen. It opens GiftActivity for this profile, passing its
 * user id as coachid in initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class MovegodGiftClickListener
    implements android.view.View.OnClickListener
{

    MovegodGiftClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity.context, GiftActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("coachid", activity.profileUser.getUserId());
        intent.putExtra("initValues", bundle);
        // Request code 12 lets the detail activity's onActivityResult tell this result apart from
        // others.
        activity.startActivityForResult(intent, 12);
    }

    final MovegodDetailActivity3 activity;
}
