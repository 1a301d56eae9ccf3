/*
 * Shows one challenge, taken from the launching intent as a serialized Challenge, and decides
 * whether the join button may be used. For type "2" challenges with a logged-in user, onCreate and
 * onRestart hand a FightDetailCheckTeamThread to the shared thread pool. The reply is kept in
 * response, and handleCheckTeamResult reads it to set createdId and the button's visibility.
 * joinChallenge then uses the challenge state, currentUserId and createdId either to show a toast
 * or to open ChallengeUploadResultActivity with request code 0. onActivityResult marks the result
 * as uploaded when that screen returns flag true.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Challenge;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import lib.image.loader.ImageLoader;

// 挑战赛详情
public class FightDetailActivity extends Activity {
	// 返回按钮
	private ImageButton backButton;

	// 进入比赛按钮
	Button challengeButton;

	// 挑战赛信息
	Challenge challenge;
	// UI显示
	// 挑战方的头像
	private ImageView challengerIcon;
	// 平/胜/负 的状态图标
	private ImageView statusIcon;
	// 对手的头像
	private ImageView opponentIcon;
	// 标题
	private TextView titleText;
	// 左侧挑战的分数/日期
	private TextView scoreLeftText;
	// 描述，挑战内容或者宣言
	private TextView descText;
	// 右侧应战的分数/日期
	private TextView scoreRightText;
	// 中间的地点，挑战双方的城市名称
	private TextView addressText;
	// 价格信息，包括金币和运动力
	private TextView priceText;

	// 图片管理
	private ImageLoader imageLoader;
	// 用户信息管理
	private UserPreferences userSession;
	// 当前用户ID
	String currentUserId;

	// 上下文
	Context context;

	// 创建服务器通信线程以及其Handler
	Map<String, Object> response;
	/**
	 * Team id taken from the check-team reply when its iscreate is not "0". It stays null until
	 * such a reply arrives, and the equals checks against a null value are simply false.
	 */
	String createdId;
	/**
	 * Created together with the activity object, holding a reference to it, before onCreate has
	 * run.
	 */
	Handler handler = new FightDetailHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the only one this screen starts (from joinChallenge), so other codes
		// are ignored.
		switch(requestCode){
		case 0:
			if(data!=null){
				Bundle bundle = data.getBundleExtra("initValues");
				boolean flag = bundle.getBoolean("flag", false);
				if(flag){
					// Updates only the local copy, so a second tap on join shows the
					// already-uploaded toast instead of reopening the upload screen.
					challenge.setIsUploadResult("1");
				}
			}
			break;
		}
	}

	// 在线程池中执行服务器请求
	private void requestChallengeDetail() {
		// Runs the request off the UI thread and gives the thread this activity, through which it
		// can reach the response field.
		FightDetailCheckTeamThread checkTeamThread = new FightDetailCheckTeamThread(this);
		ThreadPool.getThreadPool().execute(checkTeamThread);
	}

	// 处理服务器返回的结果，决定是否显示进入比赛按钮
	void handleCheckTeamResult() {
		try {
			// A null response is treated as no reply from the network and only shows a toast.
			if (response != null && !"".equals(response)) {
				if ("1".equals(response.get("code"))) {
					// Expects data.Rows to be a list, and only its first row is used. An empty
					// list leaves the button as onCreate or onRestart left it.
					List list = (List) ((Map) response.get("data")).get("Rows");
					if (list.size() > 0) {
						Map map = (Map) list.get(0);
						// iscreate is compared as text, so a numeric 0 and the string "0" both
						// count as not created. In that case createdId keeps its earlier value.
						if (!"0".equals(String.valueOf(map.get("iscreate")))) {
							createdId = String.valueOf(map.get("id"));
						}
						// The button is visible when the user is either party, or when the created
						// team is either party. For example, with user "7", objId "3", challengeId
						// "5" and createdId "5", it is visible.
						if (!StringUtils.isEmpty(currentUserId) && (currentUserId.equals(challenge.getObjId())
								|| currentUserId.equals(challenge.getChallengeId()) || challenge.getObjId().equals(createdId)
								|| challenge.getChallengeId().equals(createdId))) {
							challengeButton.setVisibility(View.VISIBLE);
						} else {
							challengeButton.setVisibility(View.GONE);
						}
					}
				}
			} else {
				ToastUtils.show(this, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// A cast failure on an unexpected reply shape ends up here and leaves the button
			// unchanged.
			ExceptionReporter.report(e);
		}
	}

	// 提示并前往登录页面
	void goLogin() {
		try {
			// Shows the toast first so the hint appears before the login screen opens.
			ToastUtils.show(this, R.string.toast_please_login_first);
			startActivity(new Intent(this, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	// 根据挑战赛状态提示，或前往上传比赛结果页面
	void joinChallenge() {
		// States "0", "2" and "3" only show a toast, and only "1" can lead to uploading. Any other
		// value does nothing.
		String status = challenge.getChallengeState();
		if ("0".equals(status)) {
			ToastUtils.show(context, R.string.toast_challenge_status0);
		} else if ("3".equals(status)) {
			ToastUtils.show(context, R.string.toast_challenge_status3);
		} else if ("2".equals(status)) {
			ToastUtils.show(context, R.string.toast_challenge_status2);
		} else if ("1".equals(status)) {
			// Any value other than "0", including null, counts as already uploaded.
			if (!"0".equals(challenge.getIsUploadResult())) {
				ToastUtils.show(context, R.string.toast_challenge_result_uploaded);
			} else if (!challenge.getChallengeId().equals(currentUserId) && !challenge.getChallengeId().equals(createdId)) {
				if (!challenge.getObjId().equals(currentUserId) && !challenge.getObjId().equals(createdId)) {
					ToastUtils.show(context, R.string.toast_challenge_not_party);
				} else {
					// The user is on the object side, so the object is passed as "my" and the
					// challenger as "his".
					Intent intent = new Intent(context, ChallengeUploadResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("flag", 2);
					bundle.putString("id", challenge.getId());
					bundle.putString("myid", challenge.getObjId());
					bundle.putString("myicon", challenge.getObjIcon());
					bundle.putString("hisid", challenge.getChallengeId());
					bundle.putString("hisicon", challenge.getChallengeIcon());
					intent.putExtra("initValues", bundle);
					startActivityForResult(intent, 0);
				}
			} else {
				// The user or the created team is the challenger, so the roles are swapped
				// compared with the branch above.
				Intent intent = new Intent(context, ChallengeUploadResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("flag", 2);
				bundle.putString("id", challenge.getId());
				bundle.putString("myid", challenge.getChallengeId());
				bundle.putString("myicon", challenge.getChallengeIcon());
				bundle.putString("hisid", challenge.getObjId());
				bundle.putString("hisicon", challenge.getObjIcon());
				intent.putExtra("initValues", bundle);
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Three separate try blocks let later stages still run after an earlier one fails. Views
		// that were not found, however, make the later stages throw and get reported.
		try {
			super.onCreate(savedInstanceState);
			// 布局
			setContentView(R.layout.activity_fightdetail);
			// 对象
			try {
				// 获取id
				backButton = (ImageButton) findViewById(R.id.fd_btn_close);
				challengeButton = (Button) findViewById(R.id.fd_btn_join);

				challengerIcon = (ImageView) findViewById(R.id.fd_img_c);
				statusIcon = (ImageView) findViewById(R.id.fd_img_status);
				opponentIcon = (ImageView) findViewById(R.id.fd_img_a);
				titleText = (TextView) findViewById(R.id.fd_title);
				scoreLeftText = (TextView) findViewById(R.id.fd_text_cmoney);
				descText = (TextView) findViewById(R.id.fd_txt_desc);
				scoreRightText = (TextView) findViewById(R.id.fd_text_amoney);
				addressText = (TextView) findViewById(R.id.fd_text_address);
				priceText = (TextView) findViewById(R.id.fd_text_cfunds);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			//布局内容
			try {
				context = this;

				// 获得传递过来的挑战赛信息
				Intent intent = getIntent();
				Bundle sportBundle = intent.getBundleExtra("initValues");
				if (sportBundle != null && sportBundle.containsKey("challenge")) {
					// If the extra is missing, challenge stays null. The next getChallengeType
					// call then throws, and the rest of this block is skipped and reported.
					challenge = (Challenge) sportBundle.getSerializable("challenge");
				}

				imageLoader = new DataManager(this).getManager();
				userSession = new UserPreferences(this);
				currentUserId = userSession.getUserId();
				// Only type "2" challenges ask the server about teams.
				if (!StringUtils.isEmpty(currentUserId)&&"2".equals(challenge.getChallengeType())) {
					requestChallengeDetail();
				}
				
				// This sets the visibility right after the request is queued, so a later
				// check-team result can hide the button again.
				if(StringUtils.isEmpty(currentUserId)){
					challengeButton.setVisibility(View.GONE);
				}else {
					challengeButton.setVisibility(View.VISIBLE);
				}
				
				if (StringUtils.isEmpty(challenge.getObjIcon())) {
					challengerIcon.setImageResource(R.drawable.ico_sport_other);
				} else {
					imageLoader.displayImage(challengerIcon, challenge.getObjIcon());
				}
				titleText.setText(String.valueOf(challenge.getObjName()));
				
				// Type "1" shows only the left score, taken from objSports, and hides the
				// opponent. Other types show the opponent and the right score, taken from
				// objMaster.
				if("1".equals(challenge.getChallengeType())){
					opponentIcon.setVisibility(View.GONE);
					scoreLeftText.setText(String.valueOf(challenge.getObjSports()));
					scoreRightText.setVisibility(View.GONE);
					
				}else {
					opponentIcon.setVisibility(View.VISIBLE);
					scoreRightText.setText(String.valueOf(challenge.getObjMaster()));
					scoreLeftText.setVisibility(View.GONE);
				}
				descText.setText(String.valueOf(challenge.getObjAutograph()));
				addressText.setText(String.valueOf(challenge.getChallengeGold()));
				priceText.setText(String.valueOf(challenge.getChallengeSport()));
				
				// Result "2" shows the win icon and "1" shows the over icon. Anything else hides
				// the status icon.
				if("2".equals(challenge.getChallengeResult())){
					statusIcon.setVisibility(View.VISIBLE);
					statusIcon.setImageResource(R.drawable.bg_score_win);
				}else if("1".equals(challenge.getChallengeResult())){
					statusIcon.setVisibility(View.VISIBLE);
					statusIcon.setImageResource(R.drawable.ico_over);
				}else {
					statusIcon.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			//对象监听
			try {
				backButton.setOnClickListener(new FightDetailCloseClickListener(this));
				challengeButton.setOnClickListener(new FightDetailJoinClickListener(this));
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with StatService.onResume below so the statistics service can measure time on
		// this page.
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the user id, for instance after returning from the login screen, then repeats
		// the check and visibility steps from onCreate.
		currentUserId = userSession.getUserId();
		if (!StringUtils.isEmpty(currentUserId)&&"2".equals(challenge.getChallengeType())) {
			requestChallengeDetail();
		}
		
		if(StringUtils.isEmpty(currentUserId)){
			challengeButton.setVisibility(View.GONE);
		}else {
			challengeButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
}
