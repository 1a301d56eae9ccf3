/*
 * Opens MovementDetailActivity for the tapped game row, which is looked up by position through
 * adapter.getGame.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Game;

final class GameItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultGameActivity activity;

	GameItemClickListener(SearchResultGameActivity paramSearchResultGameActivity) {
			activity = paramSearchResultGameActivity;
		}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
			Game localGame = activity.adapter.getGame(paramInt);
			Intent localIntent = new Intent(activity.context, MovementDetailActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putString("gameid", localGame.getGameId());
			localBundle.putString("type", localGame.getPubType());
			localBundle.putString("createid", localGame.getCreateid());
			localBundle.putString("applyType", localGame.getApplyType());
			// The game id, the getPubType value under the type key, the creator id and applyType
			// are nested in one Bundle under initValues, so the receiver must unpack that Bundle
			// first.
			localIntent.putExtra("initValues", localBundle);
			activity.startActivity(localIntent);
		}
}
