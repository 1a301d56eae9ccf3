/*
 * Supplies Game rows to an Android list view. getView inflates the row layout only when no
 * recycled view is passed in, and keeps the row's child views in a holder stored as the view's
 * tag. It then fills the icon, title, time, city and, when enabled, a status label from the game
 * at that position. updateGames swaps the list and tells the view to redraw. The icon loader is
 * obtained once, in the constructor, from a DataManager.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.utils.StringUtils;

public final class GameAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	/**
	 * Never null after construction, because assignGames replaces null with an empty list. A
	 * non-null list is kept as the same object, so later changes by the caller appear once the
	 * view redraws.
	 */
	private List<Game> games;
	/**
	 * Starts false, and no method sets it back to false.
	 */
	private boolean showStatus;
	private Context context;
	private ImageLoader imageLoader;
	
	public GameAdapter(Context context,List<Game> games) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		assignGames(games);
		DataManager dataManager = new DataManager(context, (byte) 0);
		imageLoader = dataManager.getManager();
	}
	
	/**
	 * Null becomes an empty list, so getCount returns 0 instead of throwing.
	 */
	private void assignGames(final List<Game> games){
		if (games == null) {
			this.games = new ArrayList<Game>();
		} else {
			this.games = games;
		}
	}
	
	public Game getGame(int position) {
		return games.get(position);
	}
	
	/**
	 * Takes effect on rows bound after the call; rows already on screen change only when they are
	 * rebound.
	 */
	public void enableStatusDisplay() {
		showStatus = true;
	}
	
	public void updateGames(List<Game> games) {
		assignGames(games);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return getGame(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the ID, so IDs follow list order and shift after updateGames.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		// A recycled view already carries its holder in its tag, so the findViewById lookups run
		// once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.game_list_row, null);
			
			holder = new ProductViewHolder(this, (byte) 0);
			holder.image = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.nameText = (TextView) convertView.findViewById(R.id.productNameTextView);
			holder.countText = (TextView) convertView.findViewById(R.id.stockTextView);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceTextView);
			holder.statusText = (TextView) convertView.findViewById(R.id.statusTextView);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		Game game = games.get(position);
		// Each branch sets the image, so a recycled ImageView never keeps the previous row's
		// picture. An empty icon string shows the bundled default.
		if(StringUtils.isEmpty(game.getGameIcon())){
			holder.image.setImageResource(R.drawable.default_images);
		}else{
			imageLoader.displayImage(holder.image,game.getGameIcon());
		}
		// Title, time and city must be non-null, since toString is called on each.
		holder.nameText.setText(games.get(position).getGameTitle().toString());
		holder.priceText.setText(games.get(position).getGameTime().toString());
		holder.countText.setText(games.get(position).getGameCity().toString());
		// Visibility is set on every bind because a recycled row may have been hidden earlier.
		// Checking "1" and then "2" with the literal first means a null state falls to the last
		// branch without an exception.
		if (showStatus) {
			holder.statusText.setVisibility(View.VISIBLE);
			if("1".equals(game.getGameState())){
				Drawable drawable = context.getResources().getDrawable(R.drawable.ic_tick);
				holder.statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				holder.statusText.setText(R.string.challenge_defining);
			}else if("2".equals(game.getGameState())){
				Drawable drawable = context.getResources().getDrawable(R.drawable.ic_info);
				holder.statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				holder.statusText.setText(R.string.challenge_underway);
			}else{
				Drawable drawable = context.getResources().getDrawable(R.drawable.ic_attention);
				holder.statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				holder.statusText.setText(R.string.challenge_end);
			}
		} else {
			// GONE instead of INVISIBLE, so the hidden label takes no space in the row.
			holder.statusText.setVisibility(View.GONE);
		}
		return convertView;
	}
	
}
