/*
 * Binds Arena items to rows of the common_arena_item layout, showing cover, title, gold and sport
 * text, and a badge for one arena type. When status is enabled, it also shows a win or fail icon
 * for finished arenas. Rows are built or recycled through MovegodItemHolder. Status display starts
 * off and enableStatus turns it on for the adapter's lifetime; no method turns it back off.
 * updateItems swaps the held list and notifies observers.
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
import cn.melnotec.app.movegod.model.Arena;
import cn.melnotec.app.utils.StringUtils;

/**
 * 竞赛展示加载器
 *
 */
public final class MovegodItemAdapter extends BaseAdapter {
    /**
     * False by default and set only by enableStatus. Call enableStatus before rows are bound, or
     * notify afterwards, for status icons to appear.
     */
    private boolean showStatus;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<Arena> items;

    public MovegodItemAdapter(Context context, List<Arena> items) {
        this.showStatus = false;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new DataManager(context, (byte) 0).getManager();
        this.setItems(items);
    }

    /**
     * Keeps the caller's list itself. Null becomes an empty list so getCount and get never see
     * null.
     */
    private void setItems(List<Arena> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

    }

    /**
     * Typed access that also backs getItem. A position outside 0 to getCount()-1 throws
     * IndexOutOfBoundsException from List.get.
     */
    public Arena getItemAt(int position) {
        return this.items.get(position);
    }

    /**
     * Does not notify observers, so rows already on screen keep their old status until they are
     * rebound.
     */
    public void enableStatus() {
        this.showStatus = true;
    }

    /**
     * Swaps the list and notifies the view to rebind.
     */
    public void updateItems(List<Arena> items) {
        this.setItems(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across updateItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MovegodItemHolder holder;
        if (convertView == null) {
            // Inflates with a null parent and stores a holder of the six child views in the row's
            // tag for reuse.
            convertView = this.inflater.inflate(R.layout.common_arena_item, null);
            holder = new MovegodItemHolder(this, (byte) 0);
            holder.vipBadge = (ImageView) convertView.findViewById(R.id.item_vip_badge);
            holder.cover = (ImageView) convertView.findViewById(R.id.arena_item_cover);
            holder.title = (TextView) convertView.findViewById(R.id.arena_item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.arena_item_subtitle);
            holder.description = (TextView) convertView.findViewById(R.id.arena_item_description);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.arena_item_status_icon);
            convertView.setTag(holder);
        } else {
            holder = (MovegodItemHolder) convertView.getTag();
        }

        Arena item = this.items.get(position);
        // Recycled rows keep the old cover, so an empty icon must reset it to the default
        // drawable.
        if (StringUtils.isEmpty(item.getArenaIcon())) {
            holder.cover.setImageResource(R.drawable.ic_default);
        } else {
            this.imageLoader.displayImage(holder.cover, item.getArenaIcon());
        }

        // Only an arena type of exactly "2" shows the badge. Visibility is set in both branches so
        // a recycled row cannot keep it.
        if ("2".equals(item.getArenaType())) {
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }


        holder.title.setText(item.getArenaTitle());
        holder.subtitle.setText(item.getArenaGold());
        holder.description.setText(item.getArenaSport());
        // With status off, neither branch below runs, so the status icon keeps whatever visibility
        // the layout or an earlier bind gave it.
        if (this.showStatus) {
            // Only an isOver value of "2" shows the icon. It is a win when objid equals winid:
            // objid "7" with winid "7" gives icon_win, while winid "9" gives icon_fail. getObjid
            // must be non-null here, because equals is called on it.
            if ("2".equals(item.getIsOver())) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                if (item.getObjid().equals(item.getWinid())) {
                    holder.statusIcon.setBackgroundResource(R.drawable.icon_win);
                } else {
                    holder.statusIcon.setBackgroundResource(R.drawable.icon_fail);
                }
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
