/*
 * Challenge button on the profile detail screen. A missing userKey sends the user to login, and no
 * shared sport shows a fixed toast. Otherwise ChallengeActivity opens with the profile's user id,
 * the sport details and type 1.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class MovegodChallengeClickListener
    implements android.view.View.OnClickListener
{

    MovegodChallengeClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        // The login check comes first, so logged-out users never see the no-shared-sport toast.
        if(StringUtils.isEmpty(activity.userKey))
        {
            MovegodDetailActivity3.toLogin(activity);
            return;
        }
        // hasSports is kept by the detail activity. When it is false, the challenge screen is
        // never opened.
        if(!activity.hasSports)
        {
            ToastUtils.show(activity.context, "\u4F60\u4EEC\u6CA1\u6709\u76F8\u540C\u7684\u8FD0\u52A8\u9879\u76EE\uFF0C\u4E0D\u80FD\u8FDB\u884C\u6311\u6218\uFF01\uFF01");
            return;
        } else
        {
            Intent intent = new Intent(activity.context, ChallengeActivity.class);
            Bundle bundle = new Bundle();
            // The key is movegodid. The sportDetails list is cast to Serializable to fit the
            // bundle, and type 1 is passed along with both.
            bundle.putString("movegodid", activity.profileUser.getUserId());
            bundle.putSerializable("sports", (Serializable)activity.sportDetails);
            bundle.putInt("type", 1);
            intent.putExtra("initValues", bundle);
            activity.context.startActivity(intent);
            return;
        }
    }

    final MovegodDetailActivity3 activity;
}
