/*
 * Caches the image, badge, content text and time text views of one broadcast row for
 * MemberGridAdapter.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberGridHolder {
    ImageView image;
    TextView name;
    TextView price;
    ImageView badge;
    final MemberGridAdapter adapter;

    private MemberGridHolder(MemberGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is not read; it only forwards to the private constructor.
     */
    MemberGridHolder(MemberGridAdapter adapter, byte ignored) {
        this(adapter);
    }
}
