/*
 * Opens the search screen from the nearby fragment with no extras, starting it through the
 * fragment's context rather than the fragment itself.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.SearchActivity;

final class NearbySearchClickListener
    implements android.view.View.OnClickListener
{

    final NearbyFragment fragment;

    NearbySearchClickListener(NearbyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, SearchActivity.class);
        fragment.context.startActivity(intent);
    }
}
