/*
 * Lets the user type a new team notice, send it and hand the sent text back to the calling screen.
 * onCreate reads "teamid" and the current "notice" from the "initValues" extra and shows the old
 * notice as the edit box hint. Listeners and a text watcher work on the notice and submitting
 * fields. submitNotice runs the upload on the shared ThreadPool, and handleSubmitResult reads the
 * result map that the upload leaves behind.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 发布团队通知
 */
public class TeamPublishNoticeActivity extends Activity {

	Context context;// 上下文对象
	String teamId;// 团队id
	Map<String, Object> result;// 结果集

	private Button backButton;// 返回按钮
	private Button submitButton;// 发布按钮
	TextView currentNoticeView;// 原始公告
	EditText noticeEdit;// 团队公告
	/**
	 * Holds the text that handleSubmitResult returns to the caller; noticeEdit is the input, and
	 * this field is what gets sent back.
	 */
	String notice;// 团队公告
	private String oldNotice;// 原团队公告
	ProgressDialog progressDialog;// 启动数据加载对话框
	/**
	 * Reset to false in handleSubmitResult whatever the outcome, so the user can submit again
	 * after a failure.
	 */
	boolean submitting = false;// 是否正在提交

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_publish_notice);
		context = this;

		try {
			backButton = (Button) findViewById(R.id.back);
			submitButton = (Button) findViewById(R.id.add);
			noticeEdit = (EditText) findViewById(R.id.teamNoticeEdit);
			currentNoticeView = (TextView) findViewById(R.id.teamCurrentNotice);
			progressDialog = new ProgressDialog(this);
			// Unlike the upload screens, this dialog may be dismissed by touching outside it.
			progressDialog.setCanceledOnTouchOutside(true);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			progressDialog.setMessage(ToastUtils.getString(this, R.string.submitting_tips));
			Bundle initValues = getIntent().getBundleExtra("initValues");
			if (initValues != null) {
				if (initValues.containsKey("teamid")) {
					teamId = initValues.getString("teamid");
				}
				if (initValues.containsKey("notice")) {
					oldNotice = initValues.getString("notice");
				}
			}
			// The old notice becomes only a hint, not editable text, and only when both the team
			// id and the old notice are non-empty.
			if (!StringUtils.isEmpty(teamId) && !StringUtils.isEmpty(oldNotice)) {
				noticeEdit.setHint(oldNotice);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			backButton.setOnClickListener(new TeamPublishNoticeFinishListener(this));
			submitButton.setOnClickListener(new TeamPublishNoticeSubmitListener(this));
			noticeEdit.addTextChangedListener(new TeamPublishNoticeTextWatcher(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

	}

	/**
	 * 处理器
	 */
	Handler handler = new TeamPublishNoticeHandler(this);

	/**
	 * 处理发布结果，成功后把新公告返回给上一页
	 */
	static void handleSubmitResult(TeamPublishNoticeActivity activity) {
		try {
			activity.submitting = false;
			// Message 102 is posted to the handler before the result is inspected, so it is sent
			// on success and on failure.
			activity.handler.sendEmptyMessage(102);
			if (activity.result != null && !"".equals(activity.result)) {
				// Success requires the "code" entry to equal the String "1"; any other value,
				// including a non-String 1, counts as failure.
				if ("1".equals(activity.result.get("code"))) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("notice", activity.notice);
					// The reply uses the same "initValues" bundle and "notice" key that this
					// screen reads on start, so the caller can read it back the same way.
					intent.putExtra("initValues", bundle);
					activity.setResult(RESULT_OK, intent);
					activity.finish();
				} else {
					ToastUtils.show(activity, R.string.toast_team_notice_publish_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 线程提交团队公告
	 */
	static void submitNotice(TeamPublishNoticeActivity activity) {
		// Runs the upload on a pooled thread; the result comes back through the result field.
		TeamPublishNoticeUploadThread submitThread = new TeamPublishNoticeUploadThread(activity);
		ThreadPool.getThreadPool().execute(submitThread);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
