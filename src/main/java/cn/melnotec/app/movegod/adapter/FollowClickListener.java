/*
 * Forwards a follow-button tap to the adapter's callback, passing the row position captured when
 * the row was bound.
 */
package cn.melnotec.app.movegod.adapter;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final FollowListAdapter adapter;
    private final int position;

    FollowClickListener(FollowListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
