/*
 * Caches the single text view of one plain-text row for TextOnlyAdapter.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.TextView;

/**
 * 单行文本显示
 *
 */
final class TextOnlyHolder {
    TextView label;
    final TextOnlyAdapter adapter;

    private TextOnlyHolder(TextOnlyAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is never read.
     */
    TextOnlyHolder(TextOnlyAdapter adapter, byte ignored) {
        this(adapter);
    }
}
