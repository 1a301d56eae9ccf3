/*
 * Opens the arena detail screen for a tapped row in the followed-arenas list. It copies the
 * arena's id, creator, type and sport pid from the fragment's adapter into a bundle under
 * initValues.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.ArenaDetailActivity;
import cn.melnotec.app.movegod.model.Arena;

final class AttentionArenaItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final AttentionArenaFragment fragment;

    AttentionArenaItemClickListener(AttentionArenaFragment attentionarenafragment)
    {
        fragment = attentionarenafragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // i is passed unchanged as the adapter index, so the adapter must order its items the same
        // way the list view shows them.
        Arena arena = fragment.listAdapter.getItemAt(i);
        Intent intent = new Intent(fragment.context, ArenaDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("arenaid", arena.getArenaId());
        bundle.putString("createid", arena.getCreateid());
        bundle.putString("arenatype", arena.getArenaType());
        bundle.putString("sportpid", arena.getSportpid());
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
