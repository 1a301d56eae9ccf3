/*
 * Holds the ImageLoader from ImageLoader.getInstance; the byte-flag constructor also calls init,
 * prepare and start on it in that order, while the one-argument constructor only fetches it.
 */
package cn.melnotec.app.movegod.data;

import lib.image.loader.ImageLoader;
import android.content.Context;

public final class DataManager {
	private ImageLoader manager;
	
	public DataManager(Context context){
		manager=ImageLoader.getInstance(context);
	}
	
	public DataManager(Context context,byte flag){
		manager=ImageLoader.getInstance(context);
		manager.init();
		manager.prepare();
		manager.start();
	}

	public final ImageLoader getManager() {
		return manager;
	}
}
