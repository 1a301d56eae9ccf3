/*
 * Binds Broadcast items to rows of the content_list_item layout, showing an icon, a badge image,
 * the content text and a relative time. getView either inflates a row and caches its views in a
 * MemberGridHolder, or reuses the cached holder of a recycled row. It then fills those views from
 * the item at that position. The list is held by reference, with null replaced by an empty list,
 * and updateItems swaps it and notifies observers.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.Broadcast;
import cn.melnotec.app.utils.StringUtils;

/**
 * 广播加载器
 */
public final class MemberGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<Broadcast> items;
    private boolean flagEnabled;

    public MemberGridAdapter(Context context, List<Broadcast> items, boolean flagEnabled) {
        this.inflater = LayoutInflater.from(context);
        this.setItems(items);
        this.imageLoader = new DataManager(context, (byte) 0).getManager();
        this.flagEnabled = flagEnabled;
    }

    /**
     * Keeps the caller's list rather than a copy. Null becomes an empty list, so getCount returns
     * 0 instead of failing.
     */
    private void setItems(List<Broadcast> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

    }

    /**
     * Replaces the list, then asks the view to rebind.
     */
    public void updateItems(List<Broadcast> items) {
        this.setItems(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return (Broadcast) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberGridHolder holder;
        if (convertView == null) {
            // The inflated row's tag holds the new holder, which is how the else branch recovers
            // the cached views from a recycled row.
            convertView = this.inflater.inflate(R.layout.content_list_item, null);
            holder = new MemberGridHolder(this, (byte) 0);
            holder.image = (ImageView) convertView.findViewById(R.id.content_item_image);
            holder.badge = (ImageView) convertView.findViewById(R.id.item_vip_badge);
            holder.name = (TextView) convertView.findViewById(R.id.content_item_text);
            holder.price = (TextView) convertView.findViewById(R.id.content_item_time);
            convertView.setTag(holder);
        } else {
            holder = (MemberGridHolder) convertView.getTag();
        }

        Broadcast item = this.items.get(position);
        // An empty icon must still reset the image, or a recycled row would keep the previous
        // item's picture.
        if (StringUtils.isEmpty(item.getObjIcon())) {
            holder.image.setImageResource(R.drawable.ic_default);
        } else {
            this.imageLoader.displayImage(holder.image, item.getObjIcon());
        }

        // The badge shows only when getExtraH is exactly "2". Null or any other value hides it,
        // and because equals is called on the literal, null does not throw.
        if ("2".equals(item.getExtraH())) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        holder.name.setText(item.getContent());
        // The view held as price receives the relative time text.
        holder.price.setText(StringUtils.formatTimeAgo(item.getTime()));
        return convertView;
    }
}
