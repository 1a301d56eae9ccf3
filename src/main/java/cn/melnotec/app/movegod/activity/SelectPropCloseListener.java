/*
 * Closes SelectPropActivity when its view is tapped; no result is set here and no purchase is
 * made.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SelectPropCloseListener
    implements View.OnClickListener
{

    final SelectPropActivity activity;

    public final void onClick(View view)
    {
        activity.finish();
    }

    SelectPropCloseListener(SelectPropActivity selectPropActivity)
    {
        activity = selectPropActivity;
    }
}
