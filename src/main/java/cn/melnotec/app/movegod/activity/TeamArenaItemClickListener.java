/*
 * Opens the arena detail screen for a tapped row of the team arena list. The row's Arena comes
 * from the activity's adapter at the clicked position. Its arena id, creator id, arena type and
 * sport id are copied as strings into a single Bundle under the extra key initValues, not as
 * separate intent extras.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Arena;

final class TeamArenaItemClickListener implements AdapterView.OnItemClickListener
{
    final TeamArenaActivity activity;
    
    TeamArenaItemClickListener(final TeamArenaActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        final Arena arena = this.activity.adapter.getItemAt(position);
        final Intent intent = new Intent(this.activity.context, ArenaDetailActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("arenaid", arena.getArenaId());
        bundle.putString("createid", arena.getCreateid());
        bundle.putString("arenatype", arena.getArenaType());
        bundle.putString("sportpid",arena.getSportpid());
        intent.putExtra("initValues", bundle);
        this.activity.startActivity(intent);
    }
}
