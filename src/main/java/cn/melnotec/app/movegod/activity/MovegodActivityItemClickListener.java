/*
 * Opens ActivityDetailActivity for a tapped row in the activities list on the profile detail
 * screen. The row's object is passed whole, as a Serializable under "activity" inside initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class MovegodActivityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    MovegodActivityItemClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity.context, ActivityDetailActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes activities directly, so the list must stay in the same order as the
        // adapter rows. The cast fails unless the element is Serializable.
        bundle.putSerializable("activity", (Serializable)activity.activities.get(i));
        intent.putExtra("initValues", bundle);
        activity.context.startActivity(intent);
    }

    final MovegodDetailActivity3 activity;
}
