/*
 * Keeps the fragment's currentPage and tab highlight in step when the user swipes the pager,
 * ignoring scroll events. The filter listener reads currentPage to choose its request.
 */
package cn.melnotec.app.movegod.fragment;

final class NearbyPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final NearbyFragment fragment;

    NearbyPageChangeListener(NearbyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        fragment.currentPage = i;
        fragment.highlightTab(i);
    }
}
