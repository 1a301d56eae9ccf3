/*
 * Item-click handler that looks up the tapped Arena by position in arenaAdapter and opens
 * ArenaDetailActivity. It passes the arena's arenaid, createid, arenatype and sportpid as strings
 * inside an initValues Bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Arena;

final class UserArenaItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserArenaActivity activity;

  UserArenaItemClickListener(UserArenaActivity paramUserArenaActivity)
  {
    this.activity = paramUserArenaActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position from the AdapterView goes to getItemAt unadjusted, so it has to line up with
    // the adapter's own indexing.
    Arena localArena = this.activity.arenaAdapter.getItemAt(paramInt);
    Intent localIntent = new Intent(this.activity.context, ArenaDetailActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putString("arenaid", localArena.getArenaId());
    localBundle.putString("createid", localArena.getCreateid());
    localBundle.putString("arenatype", localArena.getArenaType());
    localBundle.putString("sportpid", localArena.getSportpid());
    localIntent.putExtra("initValues", localBundle);
    this.activity.startActivity(localIntent);
  }
}
