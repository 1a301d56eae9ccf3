/*
 * Opens the game detail screen for a tapped game row after a login check. The Game is taken from
 * activity.teamItems at the clicked position, so that list must match the order of the rows shown.
 * Only the game id is passed, under the key gameid in initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.utils.StringUtils;

final class TeamDetailItemClickListener implements AdapterView.OnItemClickListener
{
    final TeamDetailActivity activity;
    
    TeamDetailItemClickListener(final TeamDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        if (StringUtils.isEmpty(this.activity.userId))
        {
            this.activity.goToLogin();
        }
        else
        {
                final Intent intent = new Intent(this.activity.context, MovementDetailActivity.class);
                final Bundle bundle = new Bundle();
                // For example, a tap on the third row reads teamItems.get(2).
                final Game game = this.activity.teamItems.get(position);
                bundle.putString("gameid", game.getGameId());
                intent.putExtra("initValues", bundle);
                this.activity.startActivity(intent);
        }
    }
}
