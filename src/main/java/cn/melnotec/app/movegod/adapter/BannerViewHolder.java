/*
 * Caches a banner row's ImageView, plus its owning adapter, so rebinding skips lookups.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;

/**
 * 图片列表ViewHolder
 */
final class BannerViewHolder {

	final BannerListAdapter adapter;

	BannerViewHolder(BannerListAdapter bannerListAdapter) {
		adapter=bannerListAdapter;
	}

	/**
	 * 图片
	 */
	ImageView image;

}
