/*
 * Shows one zoomable picture whose address comes in as the "icon" entry of the "initValues"
 * bundle. onCreate first looks in the loader's cache, then calls its download. Only when both give
 * null does it queue a PictureLoadThread on the shared pool. showDownloadedPicture is the later
 * static entry that decodes the raw bytes held in imageData. Both paths wire the picture the same
 * way: the bitmap goes into the zoom view, one ZoomState is shared by the view and the touch
 * listener, and resetZoom centres it. Clicks and long clicks on the view go to their own listener
 * objects.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.picturemanagement.ImageZoomView;
import cn.melnotec.app.picturemanagement.ZoomState;
import cn.melnotec.app.picturemanagement.ZoomTouchListener;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

public class PictureManageActivity extends Activity {

	Handler handler = new PictureManageHandler(this);
	byte[] imageData;
	Bitmap bitmap;
	ImageZoomView zoomView;
	ProgressDialog progressDialog;
	String imageUrl;
	private ImageLoader imageCache;
	ZoomState zoomModel;
	ZoomTouchListener touchListener;

	/**
	 * Centres the picture at scale 1: an offset of 0.5 on both axes puts the middle of the bitmap
	 * in the middle of the view. notifyObservers lets the view pick up the new values. This needs
	 * zoomModel to be non-null, so it is only called after a ZoomState has been created.
	 */
	final void resetZoom() {
		zoomModel.setOffsetX(0.5f);
		zoomModel.setOffsetY(0.5f);
		zoomModel.setScale(1f);
		zoomModel.notifyObservers();
	}
	
	/**
	 * Shows the picture decoded from the downloaded bytes.
	 */
	static void showDownloadedPicture(PictureManageActivity activity) {
		try {
			
			// Message 102 is the first statement, so the handler receives it whether or not
			// decoding succeeds.
			activity.handler.sendEmptyMessage(102);
			
			if(activity.imageData != null){
				
				// decodeByteArray returns null for bytes that are not a supported image, and then
				// nothing below runs and the view stays as it was.
				activity.bitmap = BitmapFactory.decodeByteArray(activity.imageData, 0, activity.imageData.length);
				
				if(activity.bitmap != null){
					
					activity.zoomView.setBitmap(activity.bitmap);
					
					// A fresh ZoomState per picture must be the same instance for the view, which
					// draws from it, and the listener, which changes it; otherwise gestures would
					// not move the drawn image.
					activity.zoomModel = new ZoomState();
					activity.zoomView.setZoomState(activity.zoomModel);
					activity.touchListener = new ZoomTouchListener();
					activity.touchListener.setZoomState(activity.zoomModel);
					activity.zoomView.setOnTouchListener(activity.touchListener);
					
					activity.resetZoom();
					
				}
				
			}else{
				ToastUtils.show(activity, "\u56fe\u7247\u52a0\u8f7d\u5931\u8d25");
			}
			
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.picture_manage);
		
		try {
			
			// If this block throws, imageCache and zoomView stay null, and the picture block below
			// ends in its own catch.
			DataManager dataManager = new DataManager(this, (byte) 0);
			imageCache = dataManager.getManager();
			
			zoomView = (ImageZoomView)this.findViewById(R.id.imageZoomView);
			
    		progressDialog = new ProgressDialog(this);
    		progressDialog.setCanceledOnTouchOutside(true);
			
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
		
		try {
			
			Intent intent = getIntent();
			Bundle bundle = intent.getBundleExtra("initValues");
			
			if(bundle != null){
				if(bundle.containsKey("title")){
					bundle.getString("title");
				}
				if(bundle.containsKey("icon")){
					
					imageUrl = bundle.getString("icon");
					
					// The lookup goes cache first, then a direct download, and the background
					// thread only as a last step.
					bitmap = imageCache.getCached(imageUrl);
					
					if(bitmap == null){
						bitmap = imageCache.download(imageUrl);
					}
					
					if(bitmap == null){
						// The thread gets the activity itself, so it can reach imageData and the
						// other package-visible fields.
						PictureLoadThread pictureLoadThread = new PictureLoadThread(this);
						ThreadPool.getThreadPool().execute(pictureLoadThread);
					}else{

						zoomView.setBitmap(bitmap);

						zoomModel = new ZoomState();
						zoomView.setZoomState(zoomModel);
						touchListener = new ZoomTouchListener();
						touchListener.setZoomState(zoomModel);
						zoomView.setOnTouchListener(touchListener);

						resetZoom();
						
					}
					
				}
			}
			
    		// The message is set after the picture setup in the same try, so an exception earlier
    		// in this block leaves the dialog without a message.
    		progressDialog.setMessage(ToastUtils.getString(this,R.string.message_progressbar_label));
				
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
		
		try {
			
            // These listeners sit in their own try, so a failure while loading the picture does
            // not stop them from being attached.
            zoomView.setOnClickListener(new PictureManageCloseClickListener(this));
            zoomView.setOnLongClickListener(new PictureManageLongClickListener(this));
            
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
		
	}
	
}
