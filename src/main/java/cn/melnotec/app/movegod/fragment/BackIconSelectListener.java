/*
 * Sets the photo target to 1, the background image, then shows the photo popup, so a later upload
 * knows which image to replace.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

final class BackIconSelectListener
    implements android.view.View.OnClickListener
{

    final MyFragment fragment;

    BackIconSelectListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.photoTarget = 1;
        MyFragment.showPhotoPopup(fragment);
    }
}
