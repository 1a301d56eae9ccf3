/*
 * Binds User records to rows of the common_follow_item layout, showing avatar, nickname, a sex
 * icon and a follow button. Rows are built or recycled through FollowListHolder. Each bind gives
 * the button a FollowClickListener, which reports the row position to the FollowClickCallback
 * stored by setOnItemClickListener. The list is kept by reference, with null becoming empty, and
 * updateItems swaps it and triggers a redraw.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

/**
 * 用户列表加载器
 *
 */
public final class FollowListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<User> items;
    /**
     * Package-private so that FollowClickListener can read it at click time. It is set only
     * through setOnItemClickListener, so register a callback before rows can be tapped.
     */
    FollowClickCallback listener;

    public FollowListAdapter(Context context, List<User> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.setItems(items);
        this.imageLoader = new DataManager(context, (byte) 0).getManager();
    }

    /**
     * Stores the given list itself, not a copy. Null becomes an empty list, so size and get calls
     * never hit null.
     */
    private void setItems(List<User> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

    }

    /**
     * Replaces any earlier callback. Rows that are already bound also switch to the new callback,
     * because each listener reads this field when clicked.
     */
    public void setOnItemClickListener(FollowClickCallback listener) {
        this.listener = listener;
    }


    /**
     * Swaps the list, then notifies the view to rebind every visible row.
     */
    public void updateItems(List<User> items) {
        this.setItems(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return (User) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable after updateItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowListHolder holder;
        if (convertView == null) {
            // With a null parent, the root layout params from the XML are ignored. The new holder
            // goes in the row's tag so that recycled rows reuse its views.
            convertView = this.inflater.inflate(R.layout.common_follow_item, null);
            holder = new FollowListHolder(this, (byte) 0);
            holder.avatar = (ImageView) convertView.findViewById(R.id.follow_item_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.follow_item_name);
            holder.flagIcon = (ImageView) convertView.findViewById(R.id.follow_item_flag);
            holder.followButton = (Button) convertView.findViewById(R.id.follow_item_button);
            convertView.setTag(holder);
        } else {
            holder = (FollowListHolder) convertView.getTag();
        }

        User user = this.items.get(position);
        if (StringUtils.isEmpty(user.getUserIcon())) {
            // Recycled rows still carry the previous avatar, so an empty icon must reset it to the
            // default drawable.
            holder.avatar.setImageResource(R.drawable.ic_default);
        } else {
            this.imageLoader.displayImage(holder.avatar, user.getUserIcon());
        }

        holder.nameText.setText(user.getUserNickname());
        // An empty sex value hides the icon. "1" shows the male drawable, and any other non-empty
        // value, for example "2", shows the female one. Visibility is set in both branches because
        // a recycled row may have been hidden before.
        if (StringUtils.isEmpty(user.getUserSex())) {
            holder.flagIcon.setVisibility(View.GONE);
        } else {
            holder.flagIcon.setVisibility(View.VISIBLE);
            if ("1".equals(user.getUserSex())) {
                holder.flagIcon.setImageResource(R.drawable.male);
            } else {
                holder.flagIcon.setImageResource(R.drawable.female);
            }
        }

        // The position is captured when the row is bound. After updateItems, a tap reports an
        // index into the new list only once that row has been rebound.
        holder.followButton.setOnClickListener(new FollowClickListener(FollowListAdapter.this, position));

        return convertView;
    }
}
