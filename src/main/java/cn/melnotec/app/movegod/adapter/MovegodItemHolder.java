/*
 * Caches the badge, cover, title, subtitle, description and status icon views of one arena row for
 * MovegodItemAdapter.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 竞赛展示视图
 *
 */
final class MovegodItemHolder {
    ImageView vipBadge;
    ImageView cover;
    TextView title;
    TextView subtitle;
    TextView description;
    ImageView statusIcon;
    final MovegodItemAdapter adapter;

    private MovegodItemHolder(MovegodItemAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is never read and only forwards to the private constructor.
     */
    MovegodItemHolder(MovegodItemAdapter adapter, byte ignored) {
        this(adapter);
    }
}
