/*
 * Binds Challenge items to rows of detail_challenge_item, showing image, name, sports, a prefixed
 * master code, autograph text and a result icon. Each bind sets every view cached in
 * ProductListHolder, so a recycled row keeps nothing from the item it showed before. The list is
 * kept by reference, with null becoming empty. updateItems replaces it and notifies observers, and
 * getItemAt backs getItem.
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
import cn.melnotec.app.movegod.model.Challenge;
import cn.melnotec.app.utils.StringUtils;

public final class ProductListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<Challenge> items;

    public ProductListAdapter(Context context, List<Challenge> items) {
        this.inflater = LayoutInflater.from(context);
        this.setItems(items);
        this.imageLoader = new DataManager(context, (byte) 0).getManager();
    }

    /**
     * Keeps the caller's list rather than a copy. Null becomes an empty list so getCount and get
     * never see null.
     */
    private void setItems(List<Challenge> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

    }

    /**
     * Swaps the list first, then notifies, so the rebind reads the new data.
     */
    public void updateItems(List<Challenge> items) {
        this.setItems(items);
        this.notifyDataSetChanged();
    }

    /**
     * Typed lookup behind getItem. A position outside 0 to getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public Challenge getItemAt(int position) {
        return this.items.get(position);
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
        // Ids are plain positions and are not stable across updateItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductListHolder holder;
        if (convertView == null) {
            // Inflates without a parent and caches the six child views in a holder kept in the
            // row's tag.
            convertView = this.inflater.inflate(R.layout.detail_challenge_item, null);
            holder = new ProductListHolder(this, (byte) 0);
            holder.image = (ImageView) convertView.findViewById(R.id.challenge_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.challenge_item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.challenge_item_subtitle);
            holder.codeText = (TextView) convertView.findViewById(R.id.challenge_item_code);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.challenge_item_status_icon);
            holder.priceText = (TextView) convertView.findViewById(R.id.challenge_item_price);
            convertView.setTag(holder);
        } else {
            holder = (ProductListHolder) convertView.getTag();
        }

        Challenge item = this.items.get(position);
        // A recycled row still shows its previous image, so an empty icon must reset it to the
        // default drawable.
        if (StringUtils.isEmpty(item.getObjIcon())) {
            holder.image.setImageResource(R.drawable.ic_default);
        } else {
            this.imageLoader.displayImage(holder.image, item.getObjIcon());
        }

        holder.title.setText(item.getObjName());
        holder.subtitle.setText(item.getObjSports());
        // The master value is shown with an "M" prefix, so "3" becomes "M3". An empty value clears
        // the text.
        if (!StringUtils.isEmpty(item.getObjMaster())) {
            holder.codeText.setText("M" + item.getObjMaster());
        } else {
            holder.codeText.setText("");
        }

        // The view held as priceText receives the autograph value.
        holder.priceText.setText(item.getObjAutograph());
        // A result of "1" or "2" selects one of two drawables. Any other value, null included,
        // clears the background.
        if ("1".equals(item.getChallengeResult())) {
            holder.statusIcon.setBackgroundResource(R.drawable.icon_fail);
        } else if ("2".equals(item.getChallengeResult())) {
            holder.statusIcon.setBackgroundResource(R.drawable.icon_win);
        } else {
            // This reset matters for recycled rows, which could otherwise keep the previous item's
            // win or fail icon.
            holder.statusIcon.setBackgroundResource(0);
        }

        return convertView;
    }
}
