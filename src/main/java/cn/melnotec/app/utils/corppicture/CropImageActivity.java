package cn.melnotec.app.utils.corppicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.BitmapSampler;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 裁剪图片。读 extra "path"（原图文件）和 "maintainAspectRatio"（默认 true，固定正方形），
 * 确定后把裁剪结果存成文件，以 RESULT_OK 和 extra "path" 返回。
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

    private CropImageView cropImageView;
    private final CropState cropState = new CropState();
    private Bitmap bitmap;
    /** 图片在屏幕大小画布上的位置 */
    private final RectF pictureRect = new RectF();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ScreenUtils.init(this);
        String path = getIntent().getStringExtra("path");
        boolean maintainAspectRatio = getIntent().getBooleanExtra("maintainAspectRatio", true);
        Bitmap picture = null;
        if (!StringUtils.isEmpty(path)) {
            picture = BitmapSampler.decodeSampledBitmap(path, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        }
        if (picture == null) {
            ToastUtils.show(this, R.string.crop_image_failed);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        bitmap = fitToScreen(picture);
        ScreenUtils.setBitmap(bitmap);
        cropImageView = (CropImageView) findViewById(R.id.crop_image);
        cropImageView.setCropState(cropState);
        cropImageView.setCropBitmap(bitmap, maintainAspectRatio, false);
        findViewById(R.id.crop_confirm).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (!cropState.busy) {
            saveCrop();
        }
    }

    /**
     * CropImageView 以屏幕坐标放裁剪框（屏幕短边的 4/5，居中），
     * 所以图片按比例缩放后居中画在屏幕大小的画布上。
     */
    private Bitmap fitToScreen(Bitmap picture) {
        int w = ScreenUtils.getScreenWidth();
        int h = ScreenUtils.getScreenHeight();
        float scale = Math.min((float) w / picture.getWidth(), (float) h / picture.getHeight());
        pictureRect.set(0, 0, picture.getWidth() * scale, picture.getHeight() * scale);
        pictureRect.offset((w - pictureRect.width()) / 2, (h - pictureRect.height()) / 2);
        Bitmap screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(picture, null, pictureRect, null);
        return screen;
    }

    /** 裁剪框限制在图片内；框与图片不相交时保存整张图 */
    private void saveCrop() {
        cropState.busy = true;
        CropHighlightView hv = cropState.selectedHighlight != null ? cropState.selectedHighlight
                : cropImageView.highlights.get(0);
        Rect r = new Rect();
        hv.cropRect.round(r);
        Rect picture = new Rect();
        pictureRect.round(picture);
        if (!r.intersect(picture)) {
            r.set(picture);
        }
        try {
            Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            boolean compressed = cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (!compressed) {
                throw new IOException("compress failed: " + file.getAbsolutePath());
            }
            Intent data = new Intent();
            data.putExtra("path", file.getAbsolutePath());
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            ToastUtils.show(this, R.string.crop_image_failed);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        ScreenUtils.setBitmap(null);
        super.onDestroy();
    }
}
