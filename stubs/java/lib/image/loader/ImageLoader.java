/*
 * Stand-in for the image loader library: a small working replacement. displayImage fetches the
 * URL over HTTP on a background thread, keeps the bitmap in a memory cache and shows it in the
 * ImageView on the main thread. The fetch is the app's own HttpUtils.httpGetBytes, so it goes to
 * the server set by the system property movegod.server like every request of the app.
 */
package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import cn.melnotec.app.utils.HttpUtils;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ImageLoader {
    private static ImageLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "image-loader");
            t.setDaemon(true);
            return t;
        }
    });
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L << 20)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /** The URL each view was last asked to show, so a late answer for a reused view is dropped. */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void init() {
    }

    public void prepare() {
    }

    public void start() {
    }

    /** Empties the memory cache. */
    public void clear() {
        cache.evictAll();
    }

    public Bitmap getCached(String url) {
        return url == null ? null : cache.get(url);
    }

    /** Fetches the URL now and caches it; on the main thread it returns null (no network there). */
    public Bitmap download(String url) {
        if (url == null || url.length() == 0 || Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        Bitmap bitmap = fetch(url);
        if (bitmap != null) {
            cache.put(url, bitmap);
        }
        return bitmap;
    }

    /** Shows the image at url in view; a null or empty url leaves the view as it is. */
    public void displayImage(final ImageView view, final String url) {
        if (view == null || url == null || url.length() == 0) {
            return;
        }
        synchronized (wanted) {
            wanted.put(view, url);
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    public void run() {
                        synchronized (wanted) {
                            if (!url.equals(wanted.get(view))) {
                                return;
                            }
                        }
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        byte[] data = HttpUtils.httpGetBytes(url);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
