/*
 * Opens the same comment popup in mode 2 with its own title and hint. Unlike mode 1, it has no
 * login check.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class ModeTwoClickListener
    implements android.view.View.OnClickListener
{

    ModeTwoClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        activity.commentTitleView.setText(cn.melnotec.app.movegod.R.string.movegod_detail_model_two);
        activity.sendButton.setText(cn.melnotec.app.movegod.R.string.movegod_detail_send);
        activity.commentInput.setHint(cn.melnotec.app.movegod.R.string.movegod_detail_model_two_hint);
        // commentType 2, or any value other than 1, makes SendClickListener start task 11.
        activity.commentType = 2;
        MovegodDetailActivity3.showPopup(activity, activity.commentPopup);
    }

    final MovegodDetailActivity3 activity;
}
