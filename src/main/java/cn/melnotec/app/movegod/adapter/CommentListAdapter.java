/*
 * Binds a list of Session comments to rows of the detail_comment_item layout, showing avatar,
 * nickname, relative time and content. The constructor stores the list, builds an image loader
 * through DataManager and reads the signed-in user id once from UserPreferences. getView then
 * fills a new or recycled row through a CommentListHolder and gives the avatar a
 * CommentAvatarClickListener. The list is held by reference, so outside changes to it appear only
 * after notifyDataSetChanged, which updateItems calls after swapping the list.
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
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Session;
import cn.melnotec.app.utils.StringUtils;

/**
 * 用户Session加载器
 *
 */
public final class CommentListAdapter extends BaseAdapter {
    /**
     * Package-private so CommentAvatarClickListener can start activities and compare the clicked sender
     * with this id.
     */
    Context context;
    /**
     * Assigned only in the constructor, so a sign-in change after this adapter is built is not
     * reflected here.
     */
    String currentUserId;
    private UserPreferences session;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private List<Session> items;

    public CommentListAdapter(Context context, List<Session> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.setItems(items);
        // Only the ImageLoader returned by getManager is kept; the DataManager instance is not
        // stored.
        this.imageLoader = new DataManager(context, (byte) 0).getManager();
        this.session = new UserPreferences(context);
        this.currentUserId = this.session.getUserId();
    }

    /**
     * Keeps the caller's list rather than a copy, and substitutes an empty list for null so that
     * getCount and getView never see null.
     */
    private void setItems(List<Session> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

    }

    /**
     * Swaps the list first, then notifies, so the attached view re-reads getCount and getView
     * against the new data.
     */
    public void updateItems(List<Session> items) {
        this.setItems(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return (Session) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across updateItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentListHolder holder;
        if (convertView == null) {
            // Inflates with a null parent, so the root's layout params from the XML are not
            // applied. The holder caches the child views in the row's tag, which lets recycled
            // rows skip findViewById.
            convertView = this.inflater.inflate(R.layout.detail_comment_item, null);
            holder = new CommentListHolder(this, (byte) 0);
            holder.image = (ImageView) convertView.findViewById(R.id.comment_item_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.comment_item_name);
            holder.time = (TextView) convertView.findViewById(R.id.comment_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.comment_item_content);
            convertView.setTag(holder);
        } else {
            holder = (CommentListHolder) convertView.getTag();
        }

        Session item = this.items.get(position);
        // A recycled row still shows its previous image, so the empty-icon case must reset it to
        // the default drawable.
        if (StringUtils.isEmpty(item.getSendIcon())) {
            holder.image.setImageResource(R.drawable.ic_default);
        } else {
            this.imageLoader.displayImage(holder.image, item.getSendIcon());
        }

        holder.name.setText(item.getSendNickname());
        // The time field shows the relative time from getTime.
        holder.time.setText(StringUtils.formatTimeAgo(item.getTime()));
        holder.content.setText(item.getContent());
        String memberId = item.getSendId();

        // A fresh listener replaces the one from whatever item this view showed before, so a
        // recycled avatar opens the current sender.
        holder.image.setOnClickListener(new CommentAvatarClickListener(this, memberId));
        return convertView;
    }
}
