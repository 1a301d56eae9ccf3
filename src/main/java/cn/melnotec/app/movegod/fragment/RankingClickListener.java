/*
 * Opens the ranking screen from the profile fragment with no extras; the fragment starts it, using
 * its context only to build the intent.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.MyRankingActivity;

final class RankingClickListener
    implements android.view.View.OnClickListener
{

    final MyFragment fragment;

    RankingClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, MyRankingActivity.class);
        fragment.startActivity(intent);
    }
}
