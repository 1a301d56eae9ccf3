/*
 * Collects the result of a finished challenge: which side won plus a short text, and sends it to
 * the server. onCreate fills both player icons from the initValues bundle and keeps the ids it
 * needs. It also switches to a reduced layout when the flag value is 2. Click listeners built
 * around this activity handle the back, submit and winner choices. markUploading records the text
 * before startUploadRequest runs ChallengeUploadThread on the thread pool, and handleUploadResult
 * then reads the result field and either returns RESULT_OK to the caller or shows a toast.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.Map;

/**
 * 上传挑战结果
 * 
 */
public class ChallengeUploadResultActivity extends Activity {
	Context context;
	private Button backButton;// 返回上一页
	private Button okButton;// 提交
	private LinearLayout myLayout;// 我赢了
	private LinearLayout hisLayout;// 对方赢了
	private RelativeLayout rootLayout;// 根布局
	private LinearLayout bottomLayout;// 底部容器
	private ImageView myIconView;// 我方图标
	private ImageView hisIconView;// 对方图标
	private EditText contentEdit;// 比赛感受
	Button leftButton;
	Button rightButton;
	private UserPreferences prefs;

	String userId;
	String pendingId;
	String challengeId;
	String myId;
	String myUserId;
	private String myIcon;
	String hisId;
	private String hisIcon;
	/**
	 * Starts at 1 and changes only when initValues carries a "flag" key; the value 2 selects the
	 * reduced layout in onCreate.
	 */
	int resultFlag = 1;// 结果标识
	boolean uploading = false;
	private ImageLoader imageLoader;
	Map<String, Object> result;

	Handler handler = new ChallengeUploadResultHandler(this);

	/**
	 * 处理上传结果的返回数据
	 */
	void handleUploadResult() {
		try {
			if (result != null && !"".equals(result)) {
				// A code of "1" means success. Otherwise a data value of "Error_4" means the
				// result was already sent; String.valueOf turns missing data into "null", which
				// falls through to the generic failure toast.
				if ("1".equals(result.get("code"))) {
					ToastUtils.show(this, R.string.toast_result_uploaded);
					// The caller gets RESULT_OK with an initValues bundle whose "flag" is true,
					// letting it tell a completed upload apart from a plain back press.
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("flag", true);
					intent.putExtra("initValues", bundle);
					setResult(RESULT_OK, intent);
					finish();
				} else if ("Error_4".equals(String.valueOf(result.get("data")))) {
					ToastUtils.show(context, R.string.toast_you_already_uploaded);
				} else {
					ToastUtils.show(this, R.string.toast_result_upload_failed);
				}
			} else {
				ToastUtils.show(this, R.string.toast_network_no_response);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	void markUploading() {
		// Marks an upload as in flight, and takes the match notes sent as resultdesc.
		uploading = true;
		// The text is read at the moment the upload is marked, so edits made after this call are
		// not included in pendingId.
		pendingId = contentEdit.getText().toString();
	}

	void startUploadRequest() {
		ChallengeUploadThread uploadTask = new ChallengeUploadThread(this);
		ThreadPool.getThreadPool().execute(uploadTask);
	}

	protected void onCreate(Bundle savedInstanceState) {
		// The outer try catches anything the three inner blocks miss, including errors from
		// super.onCreate and setContentView.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.challenge_upload_result_activity);
			try {
				backButton = (Button) findViewById(R.id.activity_title_back);
				okButton = (Button) findViewById(R.id.activity_title_finish);
				leftButton = (Button) findViewById(R.id.challenge_upload_result_activity_first_leftbtn);
				rightButton = (Button) findViewById(R.id.challenge_upload_result_activity_first_rightbtn);
				rootLayout = (RelativeLayout) findViewById(R.id.challenge_upload_result_activity_main_layout);
				myLayout = (LinearLayout) findViewById(R.id.challenge_upload_result_activity_first_leftbtn_layout);
				hisLayout = (LinearLayout) findViewById(R.id.challenge_upload_result_activity_first_rightbtn_layout);
				bottomLayout = (LinearLayout) findViewById(R.id.challenge_upload_result_activity_sport_layout);
				myIconView = (ImageView) findViewById(R.id.leftbtn);
				hisIconView = (ImageView) findViewById(R.id.rightbtn);
				contentEdit = (EditText) findViewById(R.id.challenge_upload_result_activity_second_content);
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}
			try {
				context = this;
				imageLoader = new DataManager(context, (byte) 0).getManager();
				prefs = new UserPreferences(this);
				userId = prefs.getUserId();
				Bundle bundle = getIntent().getBundleExtra("initValues");
				if (bundle != null) {
					if (bundle.containsKey("flag")) {
						resultFlag = bundle.getInt("flag");
						// With flag 2 the background becomes login_bg and the bottom container is
						// hidden, leaving out the part of the screen below the winner choice.
						if (resultFlag == 2) {
							rootLayout.setBackgroundResource(R.drawable.login_bg);
							bottomLayout.setVisibility(View.GONE);
						}
					}
					if (bundle.containsKey("id")) {
						challengeId = bundle.getString("id");
					}
					if (bundle.containsKey("myid")) {
						myId = bundle.getString("myid");
						// The same id is stored in both myId and myUserId; after onCreate the two
						// fields start out equal.
						myUserId = myId;
					}
					if (bundle.containsKey("myicon")) {
						myIcon = bundle.getString("myicon");
						// An empty or null icon string shows the bundled default icon; any other
						// value is handed to the image loader.
						if (StringUtils.isEmpty(myIcon))
							myIconView.setImageResource(R.drawable.public_default_icon);
						else
							imageLoader.displayImage(myIconView, myIcon);
					}
					if (bundle.containsKey("hisid")) {
						hisId = bundle.getString("hisid");
					}
					if (bundle.containsKey("hisicon")) {
						hisIcon = bundle.getString("hisicon");
						if (StringUtils.isEmpty(hisIcon))
							hisIconView.setImageResource(R.drawable.public_default_icon);
						else
							imageLoader.displayImage(hisIconView, hisIcon);
					}
				}
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}
			try {
				// Each listener receives this activity and works through its fields, so these
				// views must be bound before this block runs.
				backButton.setOnClickListener(new ChallengeUploadBackListener(this));
				okButton.setOnClickListener(new ChallengeUploadSubmitListener(this));
				myLayout.setOnClickListener(new WinOptionOneListener(this));
				hisLayout.setOnClickListener(new WinOptionTwoListener(this));
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
