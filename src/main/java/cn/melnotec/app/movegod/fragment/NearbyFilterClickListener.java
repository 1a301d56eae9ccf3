/*
 * Opens the filter screen for a result, set to show sport and master options. The request code and
 * one extra option depend on which nearby page is current.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.FilterActivity;
import cn.melnotec.app.movegod.activity.MainActivity;

final class NearbyFilterClickListener
    implements android.view.View.OnClickListener
{

    final NearbyFragment fragment;

    NearbyFilterClickListener(NearbyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, FilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowSport", true);
        bundle.putBoolean("sportShowAll", true);
        bundle.putInt("sportMaxType", 1);
        bundle.putBoolean("isShowMaster", true);
        // Page 1 uses request code 5 with no sex option; any other page, such as 0, adds isShowSex
        // and uses code 6, so the two results come back under different codes. The context must be
        // a MainActivity, or the cast throws.
        if(fragment.currentPage == 1)
        {
            intent.putExtra("initValues", bundle);
            ((MainActivity)fragment.context).startActivityForResult(intent, 5);
        } else
        {
            bundle.putBoolean("isShowSex", true);
            intent.putExtra("initValues", bundle);
            ((MainActivity)fragment.context).startActivityForResult(intent, 6);
        }
    }
}
