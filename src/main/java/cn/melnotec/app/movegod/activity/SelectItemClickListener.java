/*
 * Handles a tap in the team list popup: it records the chosen team, starts task 14 and closes the
 * popup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.SendpackOption;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class SelectItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    SelectItemClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is ignored, and the other positions are offset by one. For example, tapping
        // position 2 picks teamItems index 1.
        if(i != 0)
        {
            activity.requesting = false;
            // selectedTeam must be set before loadData(14), because that task's thread reads it.
            activity.selectedTeam = (SendpackOption)activity.teamItems.get(i - 1);
            activity.loadData(14);
            MovegodDetailActivity3.dismissPopup(activity, activity.listPopup);
        }
    }

    final MovegodDetailActivity3 activity;
}
