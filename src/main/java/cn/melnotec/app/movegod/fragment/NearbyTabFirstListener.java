/*
 * Selects the first nearby tab: sets currentPage to 0, highlights tab 0 and moves the pager there,
 * matching what a swipe does.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

final class NearbyTabFirstListener
    implements android.view.View.OnClickListener
{

    final NearbyFragment fragment;

    NearbyTabFirstListener(NearbyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.currentPage = 0;
        fragment.highlightTab(0);
        fragment.viewPager.setCurrentItem(0);
    }
}
