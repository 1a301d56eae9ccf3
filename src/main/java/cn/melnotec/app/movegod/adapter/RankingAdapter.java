/*
 * Shows MyRanking entries as rows in a rounded group, choosing each background by whether the row
 * is alone, first, last or in the middle. Each row shows the entry name, the region name read from
 * the hosting MyRankingActivity's fragment, and the ranking value. Its button hands the row
 * position to RankingClickListener. The context must therefore be a MyRankingActivity whose
 * fragment field is set before any row is bound.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.activity.MyRankingActivity;
import cn.melnotec.app.movegod.model.MyRanking;

import java.util.ArrayList;
import java.util.List;

public final class RankingAdapter extends BaseAdapter {

	private List<MyRanking> items;
	/**
	 * The context is package-private so RankingClickListener can reach the hosting activity.
	 */
	Context context;

	private LayoutInflater inflater;

	public RankingAdapter(Context context, List<MyRanking> items) {
		this.inflater = LayoutInflater.from(context);
		this.setItems(items);
		this.context = context;
	}

	private void setItems(List<MyRanking> items) {

		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<MyRanking>();
		}
	}

	public MyRanking getItemAt(int position) {
		return this.items.get(position);
	}

	public void updateItems(List<MyRanking> items) {
		this.setItems(items);
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {

			view = inflater.inflate(R.layout.listview_row_paiming, null);

			RankingViewHolder holder = new RankingViewHolder(this);
			holder.rootLayout = (RelativeLayout) view.findViewById(R.id.top_ll);
			holder.rankText = (TextView) view.findViewById(R.id.rank);
			holder.suffixText = (TextView) view.findViewById(R.id.ranktitle);
			holder.subtitleText = (TextView) view.findViewById(R.id.points);
			holder.actionButton = (Button) view.findViewById(R.id.btn);
			view.setTag(holder);

		}

		RankingViewHolder holder = (RankingViewHolder) view.getTag();

		// The single-row check comes first because with one item, position 0 is both first and
		// last and needs the combined drawable; with three items, positions 0, 1 and 2 get the
		// top, middle and bottom drawables.
		if (items.size() == 1) {
			holder.rootLayout
					.setBackgroundResource(R.drawable.selector_list_item_top_bottom);
		} else if (position == 0) {
			holder.rootLayout
					.setBackgroundResource(R.drawable.selector_list_item_top);
		} else if (position == this.items.size() - 1) {
			holder.rootLayout
					.setBackgroundResource(R.drawable.selector_list_item_bottom);
		} else {
			holder.rootLayout
					.setBackgroundResource(R.drawable.selector_list_item);
		}

		MyRanking currentItem = (MyRanking) this.items.get(position);

		// Only the first row shows the bare name; every other row gets the "M值" suffix.
		if (position == 0) {

			holder.rankText.setText(currentItem.getName());
		} else {
			holder.rankText.setText(currentItem.getName() + "M值");
		}
		String text = ((MyRankingActivity) context).myRankingFragment.regionName;
		holder.suffixText.setText(text);

		holder.subtitleText.setText(currentItem.getRanking());

		// A fresh listener on every bind keeps the button's position in step with the row it is
		// currently recycled into.
		holder.actionButton.setOnClickListener(new RankingClickListener(this,
				position));

		return view;
	}

}
