/*
 * Sets the photo target to 2, the avatar, then shows the photo popup; any target other than 1 is
 * uploaded as the icon type.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

final class IconSelectListener
    implements android.view.View.OnClickListener
{

    final MyFragment fragment;

    IconSelectListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.photoTarget = 2;
        MyFragment.showPhotoPopup(fragment);
    }
}
