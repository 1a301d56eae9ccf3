/*
 * Opens the attention screen for the current member. The member's token and four attention counts
 * are read from the fragment and passed in a bundle under the extra key initValues.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.AttentionActivity;

final class AttentionClickListener
    implements android.view.View.OnClickListener
{

    final MyFragment fragment;

    AttentionClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, AttentionActivity.class);
        // Each value is read from the fragment at click time, so the counts match its fields when
        // tapped.
        Bundle bundle = new Bundle();
        bundle.putString("memberid", fragment.token);
        bundle.putString("memberNum", fragment.peopleAttentions);
        bundle.putString("teamNum", fragment.teamAttentions);
        bundle.putString("gameNum", fragment.leagueAttentions);
        bundle.putString("arenaNum", fragment.arenasAttentions);
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
