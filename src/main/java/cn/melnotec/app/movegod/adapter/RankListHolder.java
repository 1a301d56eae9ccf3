package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 会话信息
 *
 */
final class RankListHolder {
    ImageView image;
    TextView name;
    TextView amount;
    TextView subtitle;
    final RankListAdapter2 adapter;

    private RankListHolder(RankListAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored. It lets package code reach the private constructor.
     */
    RankListHolder(RankListAdapter2 adapter, byte ignored) {
        this(adapter);
    }
}
