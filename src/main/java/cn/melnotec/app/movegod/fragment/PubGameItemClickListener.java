/*
 * Opens the movement detail screen for a tapped published game. It copies the game id, publish
 * type, creator and apply type into a bundle under initValues.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.MovementDetailActivity;
import cn.melnotec.app.movegod.model.Game;

final class PubGameItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final PubGameFragment fragment;

    PubGameItemClickListener(PubGameFragment pubgamefragment)
    {
        fragment = pubgamefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The list position i is passed unchanged to gameAdapter.getGame.
        Game game = fragment.gameAdapter.getGame(i);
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
