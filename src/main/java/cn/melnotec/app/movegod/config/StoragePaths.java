/*
 * Fixes one path when the class loads: a hidden folder under external storage, ending in a slash
 * so file names can be appended directly.
 */
package cn.melnotec.app.movegod.config;

import android.os.Environment;

public final class StoragePaths {
	
	public static final String DATA_DIR = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/.melnotec/movegod/").toString();
	
}
