/*
 * Opens MovementDetailActivity for a tapped league row, passing only that league's game id. The
 * rest of the detail is left to the opened screen.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Game;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class MovegodMovementItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    MovegodMovementItemClickListener(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity.context, MovementDetailActivity.class);
        Bundle bundle = new Bundle();
        // Position i indexes leagues directly, so the list must match adapter order. Each element
        // is cast to Game.
        bundle.putString("gameid", ((Game)activity.leagues.get(i)).getGameId());
        intent.putExtra("initValues", bundle);
        activity.startActivity(intent);
    }

    final MovegodDetailActivity3 activity;
}
