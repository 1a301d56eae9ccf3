/*
 * Opens MovementDetailActivity for the tapped row. The Game's id, publish type, creator id and
 * apply type are passed in the initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.MovementDetailActivity;
import cn.melnotec.app.movegod.model.Game;

final class MovementsItemClickListener implements AdapterView.OnItemClickListener {
	
	final MovementsFragment fragment;

	MovementsItemClickListener(MovementsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
        // The clicked position is used as the adapter index to look up the Game. The call is not
        // wrapped in a try block, so an exception here is not reported through ExceptionReporter.
        Game 	game = fragment.adapter.getGame(position);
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
