/*
 * Shows the sign-up screen for one game and sport, and sends the sign-up to a server through
 * pooled worker threads. onCreate finds the views and reads the user id and email from
 * UserPreferences. It queues a user-info request (type 2) only when the id is non-empty, then
 * reads the game, sport and apply type from the "initValues" bundle. The static show methods read
 * the result maps stored on the activity and turn them into toasts, form text or closing the
 * screen. submitSign queues the sign-up itself as request type 1.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;

import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 报名
 */
public class MovementSignActivity extends Activity {
	/**
	 * Set to the activity itself in onCreate and used as the toast context, so it is null until
	 * onCreate runs.
	 */
	Context context;				// 上下文
	
	// 异步数据处理
	final void requestData( final int requestType ){
		// The thread gets this activity and the type, and the request runs off the UI thread on
		// the shared pool.
		SignRequestThread signRequestThread = new SignRequestThread( this , requestType );
		ThreadPool.getThreadPool().execute( signRequestThread ); 
	}
	
	/**
	 * Built when the activity is constructed, so it already exists before onCreate queues any
	 * request.
	 */
	Handler messageHandler = new SignResultHandler( MovementSignActivity.this);	// 消息处理
	private RelativeLayout teamLayout;
	private Button applyButton;				// 登录按钮
	private Button signButton;				// 报名按钮
	private ImageButton backButton;			// 返回按钮
	EditText nameInput;						// 姓名输入框
	EditText nicknameInput;					// 昵称输入框
	
	private UserPreferences userAccount;	// 用户配置信息
	/**
	 * Holds UserPreferences.getUserId(); an empty value is what onCreate treats as not logged in.
	 */
	String loginToken;						// 登录Token
	
	String gameId;			// 比赛ID
	String sportId;			// 运动项目ID
	String applyType;				// 报名类型
	
	String userSignature;
	String userName;
	String nickname;
	
	Map<String,Object> signResult;			// 申请结果
	Map<String,Object> userInfoResult;		// 用户信息数据
	
	// 处理报名结果
	static void showSignResult( MovementSignActivity activity ) {
		try {
			if( activity.signResult != null && !"".equals(activity.signResult) ) {
				new StringBuilder("result=").append(activity.signResult);
				// Only code "1" counts as a reply the server accepted; within it, only data "true"
				// shows the success toast and closes the screen, and any other data shows nothing.
				if( "1".equals(activity.signResult.get("code")) ) {
					if( "true".equals(activity.signResult.get("data")) ) {
						ToastUtils.show(activity.context, R.string.toast_game_sign_success);
						activity.finish();
					}
				} else if( "Error_10".equals(activity.signResult.get("data")) ) {
					ToastUtils.show(activity.context, "你还没有队伍");
				} else if( "Error_7".equals(activity.signResult.get("data")) ) {
					ToastUtils.show(activity.context, "此赛事不存在或者已经被删除");
				} else if( "Error_6".equals(activity.signResult.get("data")) ) {
					ToastUtils.show(activity.context, "报名类型为空");
				} else {
					ToastUtils.show(activity.context, R.string.toast_game_sign_failed);
				}
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch ( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	// 处理用户信息结果
	static void showUserInfo( MovementSignActivity activity ) {
		try {
			if( activity.userInfoResult != null && !"".equals(activity.userInfoResult) ) {
				if( "1".equals(activity.userInfoResult.get("code")) ) {
					Object data = activity.userInfoResult.get("data");
					// With code "1", data may be a plain string flag ("false" or "Error_1")
					// instead of a result map, so those are tested before the cast below.
					if( "false".equals(data) ) {
						ToastUtils.show(activity, R.string.toast_user_info_false);
					} else if( "Error_1".equals(data) ) {
						ToastUtils.show(activity, R.string.toast_user_info_error);
					} else {
						// Takes the first entry of data.Rows; an empty Rows list or another shape
						// throws, and the catch only reports it without a toast.
						Map row = (Map) ((List) ((Map) data).get("Rows")).get(0);
						activity.nameInput.setText(StringUtils.toSafeString(row.get("nickname")));
						// The nickname box gets the value onCreate read from
						// UserPreferences.getEmail(), not a value from the server row.
						activity.nicknameInput.setText(activity.nickname);
					}
				} else {
					ToastUtils.show(activity, R.string.toast_load_info_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch ( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	// 提交报名
	static void submitSign( MovementSignActivity activity ) {
		// Only queues request type 1; the outcome arrives later on another thread.
		activity.requestData(1);
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		try {
			super.onCreate( savedInstanceState );
			setContentView( R.layout.activity_movement_sign );
			try {
				this.context = this;
				// 声明对象
				backButton = (ImageButton) findViewById( R.id.sign_back_button );
				signButton = (Button) findViewById( R.id.sign_submit_button );
				applyButton = (Button) findViewById( R.id.sign_apply_button );
				teamLayout = (RelativeLayout) findViewById( R.id.sign_team_layout );
				nameInput = (EditText) findViewById( R.id.sign_name_input );
				nicknameInput = (EditText) findViewById( R.id.sign_nickname_input );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			try {
				userAccount = new UserPreferences( this );
				// 获取登录Token
				loginToken = userAccount.getUserId();
				nickname = userAccount.getEmail();
				// User info is fetched only for a logged-in user; the request is queued before the
				// bundle is read, and its result arrives asynchronously.
				if( !StringUtils.isEmpty(loginToken) )
					requestData(2);
				
				Bundle bundle = this.getIntent().getBundleExtra("initValues");
				if( bundle != null ) {
					// gameId is overwritten only when the key is present, while sportId and
					// applyType become null if their keys are missing.
					if( bundle.containsKey("gameid") )
						this.gameId = bundle.getString("gameid");
					this.sportId = bundle.getString("sportid");
					this.applyType = bundle.getString("applyType");
				}
				// Without a user id the team area and the apply button appear, and the apply
				// button's listener is built for the login redirect.
				if( StringUtils.isEmpty(loginToken) ) {	// 显示登录按钮
					teamLayout.setVisibility( View.VISIBLE );
					applyButton.setVisibility( View.VISIBLE ); 
				} else {								// 隐藏登录按钮
					teamLayout.setVisibility( View.GONE );
					applyButton.setVisibility( View.GONE );
				}
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			// Each step has its own try, so a failure in one block still lets the later blocks
			// run. A view missing from the first block surfaces here as a reported exception.
			try {	
				// 返回按钮监听器
				backButton.setOnClickListener( new SignCloseClickListener(this) );
				// 报名按钮监听器
				signButton.setOnClickListener( new SignSubmitClickListener(this) );
				// 跳转到登录页面
				applyButton.setOnClickListener( new LoginRedirectClickListener(this) );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
		} catch( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with StatService.onResume so the stats library can time how long the page is
		// shown.
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
