/*
 * Shows each SendpackOption's value as a single line of text in layout_plain_text, using the
 * platform text1 id inside that layout. Rows are created or recycled through a TextOnlyHolder kept
 * in the row's tag. The list is held by reference, with null turned into an empty list, and
 * updateItems replaces it and notifies the view.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.SendpackOption;

/**
 * 单行文本加载器
 *
 */
public final class TextOnlyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<SendpackOption> items;
    private Context context;

    public TextOnlyAdapter(Context context, List<SendpackOption> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.setItems(items);
        this.imageLoader = new DataManager(context, (byte) 0).getManager();
    }

    /**
     * Keeps the caller's list, not a copy. Null becomes an empty list so getCount returns 0.
     */
    private void setItems(List<SendpackOption> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

    }

    /**
     * Swaps the list, then triggers a rebind.
     */
    public void updateItems(List<SendpackOption> items) {
        this.setItems(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and do not stay stable across updateItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextOnlyHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.layout_plain_text, null);
            holder = new TextOnlyHolder(this, (byte) 0);
            // The layout must contain a TextView with android.R.id.text1. Otherwise label is null
            // and the setText call during binding throws.
            holder.label = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (TextOnlyHolder) convertView.getTag();
        }

        SendpackOption item = this.items.get(position);
        holder.label.setText(item.getValue());
        return convertView;
    }
}
