/*
 * Opens the fight detail screen for a tapped challenge row. The whole Challenge found at that
 * position in challengeAdapter is passed as a Serializable inside the initValues bundle, so the
 * model class has to implement Serializable for this call to compile.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Challenge;

final class TeamChallengeItemClickListener implements AdapterView.OnItemClickListener
{
    final TeamChallengeActivity activity;
    
    TeamChallengeItemClickListener(final TeamChallengeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        final Challenge challenge = this.activity.challengeAdapter.getItemAt(position);
        final Intent intent = new Intent(this.activity.context, FightDetailActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("challenge", challenge);
        intent.putExtra("initValues", bundle);
        this.activity.startActivity(intent);
    }
}
