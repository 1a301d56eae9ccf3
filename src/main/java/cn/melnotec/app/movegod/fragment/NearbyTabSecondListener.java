/*
 * Selects the second nearby tab: sets currentPage to 1, which the filter listener checks,
 * highlights tab 1 and moves the pager there.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

final class NearbyTabSecondListener
    implements android.view.View.OnClickListener
{

    final NearbyFragment fragment;

    NearbyTabSecondListener(NearbyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.currentPage = 1;
        fragment.highlightTab(1);
        fragment.viewPager.setCurrentItem(1);
    }
}
