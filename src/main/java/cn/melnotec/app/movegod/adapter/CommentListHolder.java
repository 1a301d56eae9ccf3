/*
 * Caches the avatar, name, time and content views of one comment row, stored in the row's tag by
 * CommentListAdapter.getView.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 会话信息
 *
 */
final class CommentListHolder {
    ImageView image;
    TextView name;
    TextView time;
    TextView content;
    final CommentListAdapter adapter;

    private CommentListHolder(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is never read and only routes to the private constructor.
     */
    CommentListHolder(CommentListAdapter adapter, byte ignored) {
        this(adapter);
    }
}
