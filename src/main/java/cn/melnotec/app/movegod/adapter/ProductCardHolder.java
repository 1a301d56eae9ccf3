/*
 * Caches the image, title, sex icon, label, value and result icon views of one challenge card for
 * ProductCardAdapter.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductCardHolder {
    ImageView image;
    TextView title;
    ImageView trendIcon;
    TextView label;
    TextView value;
    ImageView statusIcon;
    final ProductCardAdapter adapter;

    private ProductCardHolder(ProductCardAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is never read; it only forwards to the private constructor.
     */
    ProductCardHolder(ProductCardAdapter adapter, byte ignored) {
        this(adapter);
    }
}
