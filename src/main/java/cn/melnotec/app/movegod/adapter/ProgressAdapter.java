/*
 * Shows one row per ObjectGrade, with its name, a grade label, a current/next score and a progress
 * bar filled to current out of next. The first row is styled apart from the rest. Its grade is
 * prefixed "DS" and its bar uses one drawable, while every later row gets an "M" prefix and a
 * different drawable. Score values arrive as strings and are converted with StringUtils.toInt
 * before they are set on the bar.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.ObjectGrade;
import cn.melnotec.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>Description: 用户等级进度</br>
 */
public final class ProgressAdapter extends BaseAdapter {

	private List<ObjectGrade> items;

	private LayoutInflater inflater;// 填充器容器

	private Context context;

	public ProgressAdapter(Context context, List<ObjectGrade> items) {
		this.inflater = LayoutInflater.from(context);
		this.setItems(items);
		// The context is kept so getView can load the progress drawables from resources.
		this.context = context;
	}

	private void setItems(List<ObjectGrade> items) {

		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<ObjectGrade>();
		}
	}

	public void updateItems(List<ObjectGrade> items) {
		this.setItems(items);
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {

			view = inflater.inflate(R.layout.listview_row_jindu, null);

			ProgressViewHolder holder = new ProgressViewHolder(this);
			holder.nameText = (TextView) view.findViewById(R.id.my_progress_icon);
			holder.rankText = (TextView) view.findViewById(R.id.onedan);
			holder.scoreText = (TextView) view.findViewById(R.id.twodan);
			holder.progressBar = (ProgressBar) view
					.findViewById(R.id.my_progress_percentage);
			view.setTag(holder);
		}
		ProgressViewHolder holder = (ProgressViewHolder) view.getTag();

		ObjectGrade currentItem = items.get(position);
		holder.nameText.setText(currentItem.getName());// 设置当前名字

		// Rows are recycled, so both branches set the label and the drawable; otherwise a reused
		// row could keep the first row's styling.
		if (position == 0) {
			holder.rankText.setText("DS" + currentItem.getCurrentGrade());
			holder.progressBar.setProgressDrawable(context.getResources()
					.getDrawable(R.drawable.layerlist_straightjumpbar));
		} else {
			holder.rankText.setText("M" + currentItem.getCurrentGrade());
			holder.progressBar.setProgressDrawable(context.getResources()
					.getDrawable(R.drawable.layerlist_progressbarbgtype));
		}

		// For example, current 30 and next 100 display as "30/100".
		holder.scoreText.setText(currentItem.getCurrentValue() + "/"
				+ currentItem.getNextValue());// 设置成长值

		// The maximum is set before the progress so that the progress is measured against the new
		// maximum; with a maximum of 100 and progress of 30, the bar is 30% full.
		holder.progressBar
				.setMax(StringUtils.toInt(currentItem.getNextValue()));// 设置进度条最大值
		holder.progressBar.setProgress(StringUtils.toInt(currentItem
				.getCurrentValue()));// 当前进度

		return view;
	}

}
