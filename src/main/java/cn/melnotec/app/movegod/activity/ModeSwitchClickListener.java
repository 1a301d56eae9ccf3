/*
 * Opens the comment popup in mode 1 after setting its title, send label and hint. A user with no
 * stored key is sent to log in instead.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class ModeSwitchClickListener
    implements android.view.View.OnClickListener
{

    ModeSwitchClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        if(StringUtils.isEmpty(activity.userKey))
        {
            MovegodDetailActivity3.toLogin(activity);
            return;
        } else
        {
            activity.commentTitleView.setText(cn.melnotec.app.movegod.R.string.movegod_detail_tip);
            activity.sendButton.setText(cn.melnotec.app.movegod.R.string.movegod_detail_send);
            activity.commentInput.setHint(cn.melnotec.app.movegod.R.string.movegod_detail_tip_hint);
            // commentType 1 makes SendClickListener start task 10. The popup is shown only after
            // every label is set, so it never appears with stale text.
            activity.commentType = 1;
            MovegodDetailActivity3.showPopup(activity, activity.commentPopup);
            return;
        }
    }

    final MovegodDetailActivity3 activity;
}
