/*
 * Closes the detail activity when its view is clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class FinishClickListener
    implements android.view.View.OnClickListener
{

    FinishClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onClick(View view)
    {
        // finish ends the whole detail activity; any request threads it started keep running.
        activity.finish();
    }

    final MovegodDetailActivity3 activity;
}
