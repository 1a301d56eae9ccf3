/*
 * Opens the arena detail screen for a tapped row in the arena list. It reads the row's arena from
 * the fragment's adapter and passes four of the arena's string fields to the new activity in one
 * bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.ArenaDetailActivity;
import cn.melnotec.app.movegod.model.Arena;

final class ArenaItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final ArenaFragment fragment;

    ArenaItemClickListener(ArenaFragment arenafragment)
    {
        fragment = arenafragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The position i is used as the adapter index exactly as the list view reports it.
        Arena arena = fragment.listAdapter.getItemAt(i);
        Intent intent = new Intent(fragment.context, ArenaDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("arenaid", arena.getArenaId());
        bundle.putString("createid", arena.getCreateid());
        bundle.putString("arenatype", arena.getArenaType());
        bundle.putString("sportpid", arena.getSportpid());
        // All four values travel under the single extra key initValues, so the receiving activity
        // reads them from that bundle rather than from separate extras.
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
