/*
 * Binds Enroll records to rows of enroll_list_item, showing an icon, a thumbnail for one enroll
 * type, the object name, the enroll time as relative text and the contact value. getView fills a
 * ViewHolder whose views are cached in each row's tag, or reuses the holder of a recycled row. The
 * list is held by reference, with null becoming empty, and updateItems swaps it and notifies
 * observers.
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
import cn.melnotec.app.movegod.model.Enroll;
import cn.melnotec.app.utils.StringUtils;

public final class ProfileItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<Enroll> items;
    private Context context;

    public ProfileItemAdapter(Context context, List<Enroll> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.setItems(items);
        this.imageLoader = new DataManager(context, (byte) 0).getManager();
    }

    /**
     * Stores the given list itself. Null is replaced with an empty list so getCount returns 0.
     */
    private void setItems(List<Enroll> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

    }

    /**
     * Replaces the list, then asks the view to rebind every visible row.
     */
    public void updateItems(List<Enroll> items) {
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
        // Ids are positions only, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root's XML layout params. The tag keeps the
            // holder for later reuse.
            convertView = this.inflater.inflate(R.layout.enroll_list_item, null);
            holder = new ViewHolder(this, (byte) 0);
            holder.icon = (ImageView) convertView.findViewById(R.id.enroll_item_icon);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.enroll_item_thumbnail);
            holder.title = (TextView) convertView.findViewById(R.id.enroll_item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.enroll_item_subtitle);
            holder.status = (TextView) convertView.findViewById(R.id.enroll_item_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Enroll enroll = this.items.get(position);
        // An empty icon resets to the default drawable so a recycled row does not keep the old
        // picture.
        if (StringUtils.isEmpty(enroll.getObjIcon())) {
            holder.icon.setImageResource(R.drawable.ic_default);
        } else {
            this.imageLoader.displayImage(holder.icon, enroll.getObjIcon());
        }

        // Only an enroll type of exactly "2" shows the thumbnail. Both branches set visibility so
        // a recycled row does not carry it over.
        if ("2".equals(enroll.getEnrollType())) {
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }

        holder.title.setText(enroll.getObjName());
        // formatTimeAgo turns the raw enroll time into relative text. The status view then
        // receives the contact value.
        holder.subtitle.setText(StringUtils.formatTimeAgo(enroll.getEnrollTime()));
        holder.status.setText(enroll.getContact());
        return convertView;
    }
}
