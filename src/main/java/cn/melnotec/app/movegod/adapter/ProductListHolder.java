/*
 * Caches the image, title, subtitle, master code, result icon and autograph text views of one
 * challenge row for ProductListAdapter.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductListHolder {
    ImageView image;
    TextView title;
    TextView subtitle;
    TextView codeText;
    ImageView statusIcon;
    TextView priceText;
    final ProductListAdapter adapter;

    private ProductListHolder(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is never read and only routes to the private constructor.
     */
    ProductListHolder(ProductListAdapter adapter, byte ignored) {
        this(adapter);
    }
}
