/*
 * Opens the movement detail screen for a tapped game in the followed-games list. It passes the
 * game id, publish type, creator and apply type in a bundle under initValues.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.MovementDetailActivity;
import cn.melnotec.app.movegod.model.Game;

final class AttentionGameItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final AttentionGameFragment fragment;

    AttentionGameItemClickListener(AttentionGameFragment attentiongamefragment)
    {
        fragment = attentiongamefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The adapter's getGame is indexed by the raw list position i.
        Game game = fragment.listAdapter.getGame(i);
        Intent intent = new Intent(fragment.context, MovementDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gameid", game.getGameId());
        bundle.putString("type", game.getPubType());
        bundle.putString("createid", game.getCreateid());
        bundle.putString("applyType", game.getApplyType());
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
