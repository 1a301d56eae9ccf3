/*
 * Opens the detail screen for a tapped activity, passing the list entry itself as a Serializable
 * under activity in an initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.ActivityDetailActivity;

import java.io.Serializable;

final class PubActivityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PubActivityFragment fragment;

    PubActivityItemClickListener(PubActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(fragment.context, ActivityDetailActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires each activityList entry to be Serializable, and the clicked position
        // indexes the list directly.
        bundle.putSerializable("activity", (Serializable)fragment.activityList.get(i));
        intent.putExtra("initValues", bundle);
        fragment.context.startActivity(intent);
    }
}
