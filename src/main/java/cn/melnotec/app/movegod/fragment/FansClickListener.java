/*
 * Opens the fans screen for the current member, passing the fragment's token as memberid inside an
 * initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.FansActivity;

final class FansClickListener
    implements android.view.View.OnClickListener
{

    final MyFragment fragment;

    FansClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The fragment starts the activity itself and uses its context only to build the intent.
        Intent intent = new Intent(fragment.context, FansActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("memberid", fragment.token);
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
