/*
 * Opens MovementDetailActivity for the tapped game, passing its game id, its pubType as type, its
 * create id and its apply type as strings in the initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.MovementDetailActivity;
import cn.melnotec.app.movegod.model.Game;

/**
 * item点击事件
 * */
final class JoinGameItemClickListener implements AdapterView.OnItemClickListener {
	
	final JoinGameFragment fragment;
	
	JoinGameItemClickListener(JoinGameFragment joinGameFragment) {
		super();
		this.fragment = joinGameFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The game is taken from fragment.adapter by position, and the activity is started through
		// the fragment rather than its context.
		Game game = fragment.adapter.getGame(position);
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
