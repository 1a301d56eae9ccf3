/*
 * Item taps on the ranking list are received and ignored, since onItemClick has an empty body.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;
import android.widget.AdapterView;

final class RankingItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final MyRankingFragment fragment;

    RankingItemClickListener(MyRankingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }
}
