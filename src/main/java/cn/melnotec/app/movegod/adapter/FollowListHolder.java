/*
 * Holds the avatar, name, sex icon and follow button views of one follow row, kept in the row's
 * tag by FollowListAdapter.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FollowListHolder {
    ImageView avatar;
    TextView nameText;
    ImageView flagIcon;
    Button followButton;
    final FollowListAdapter adapter;

    private FollowListHolder(FollowListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is never read and only forwards to the private constructor.
     */
    FollowListHolder(FollowListAdapter adapter, byte ignored) {
        this(adapter);
    }
}
