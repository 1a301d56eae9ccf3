package cn.melnotec.app.utils;

import android.os.Environment;

/**
 * 外部存储状态
 */
public final class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
