/*
 * Item click handler that does nothing, so list taps are consumed without any effect.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class NoOpItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    NoOpItemClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        // The activity is kept but never read by this listener.
        activity = movegoddetailactivity3;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }

    final MovegodDetailActivity3 activity;
}
