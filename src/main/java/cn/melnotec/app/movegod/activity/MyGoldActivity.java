/*
 * Shows the user's gold-bean balance and a pull-to-refresh list of bean records, and handles
 * claiming beans. onCreate queues request 1, for the balance, and request 2, for the records, on
 * the thread pool. showGoldNum puts the balance into goldText. showGoldRecords treats the first
 * row of each reply as the balance and the remaining rows as records. After a successful claim,
 * showExchangeResult clears the stored state and queues both requests again.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.TextAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.GetGold;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 我的金豆
 */
public class MyGoldActivity extends Activity {
	private ImageButton backButton;				// 返回按钮
	private Button recordButton;
	
	private ListView listView;					// ListView
	PullToRefreshListView refreshListView;		// 刷新类
	TextView goldText;							// 金豆
	
	List<GetGold> goldRecords;			// 获赠金豆记录
	TextAdapter goldAdapter;			// 获赠金豆记录适配器
	
	Context context;					// 上下文
	Map<String,Object> recordsResult;	// 获赠金豆结果
	Map<String,Object> exchangeResult;	// 领取金豆结果
	
	/**
	 * Reset to 1 when the screen opens and after a successful claim.
	 */
	int pageIndex;						// 页码
	String goldNum;						// 金豆数量
	
	/**
	 * Starts false and is recomputed from Total after each records reply.
	 */
	boolean hasMore = false;			// 是否有更多	
	/**
	 * Cleared at the start of showExchangeResult, whatever the result.
	 */
	boolean exchanging = false;			// 是否正在领取
	
	private UserPreferences userAccount;		// 用户配置信息
	String loginToken;							// 登录Token
	/**
	 * Total from the last records reply, compared against the number of records held to set
	 * hasMore.
	 */
	int totalCount;		// 总次数
	
	Map<String,Object> goldResult;	// 金豆数量结果
	
	// 异步数据处理
	final void loadRecords( final int requestType ){
		MyGoldLoadThread myGoldLoadThread = new MyGoldLoadThread( this , requestType );
		ThreadPool.getThreadPool().execute( myGoldLoadThread ); 
	}
	
	Handler handler = new MyGoldHandler(this);	// 消息处理
	private Button exchangeButton;				// 领取按钮
	
	// 显示金豆数量
	static void showGoldNum( MyGoldActivity activity ) {
		try {
			if( activity.goldResult != null && !"".equals(activity.goldResult) ) {
				if( "1".equals(activity.goldResult.get("code")) ) {
					// The balance is the goldnum of the first entry of data.Rows; an empty list or
					// another shape throws and is only reported.
					String count = String.valueOf(((Map) ((List) ((Map) activity.goldResult.get("data")).get("Rows")).get(0))
							.get("goldnum"));
					activity.goldText.setText(count);
				} else {
					ToastUtils.show(activity.context, R.string.toast_load_gold_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch ( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	// 显示金豆获赠记录，首行为金豆数量
	static void showGoldRecords( MyGoldActivity activity ) {
		try {
			// Ended first, so the spinner stops in every outcome.
			activity.refreshListView.onRefreshComplete();
			if( activity.recordsResult != null && !"".equals(activity.recordsResult) ) {
				if( "1".equals(activity.recordsResult.get("code")) ) {
					Map data = (Map) activity.recordsResult.get("data");
					activity.totalCount = StringUtils.toInt(data.get("Total"));
					if( activity.totalCount == 0 ) {
						ToastUtils.show(activity.context, R.string.toast_no_gold_records);
					}
					List rows = (List) data.get("Rows");
					for( int i = 0; i < rows.size(); i++ ) {
						Map row = (Map) rows.get(i);
						// Row 0 of every reply is kept as the balance, not as a record; for
						// example, 11 rows give goldNum plus 10 records.
						if( i == 0 ) {
							activity.goldNum = String.valueOf(row.get("goldnum"));
						} else {
							GetGold record = new GetGold();
							record.setRequire(String.valueOf(row.get("content")));
							record.setGold(String.valueOf(row.get("goldnum")));
							activity.goldRecords.add(record);
						}
					}
					new StringBuilder("当前页数据条数：").append(activity.goldRecords.size());
					// Only records are counted, so with Total 30 and 10 records held, hasMore is
					// true.
					if( activity.goldRecords.size() < activity.totalCount ) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.goldAdapter.updateList(activity.goldRecords);
					// Skips the failure toast below after a successful load.
					return;
				}
				ToastUtils.show(activity.context, R.string.toast_load_gold_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch ( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	// 处理领取金豆结果
	static void showExchangeResult( MyGoldActivity activity ) {
		try {
			activity.exchanging = false;
			if( activity.exchangeResult != null && !"".equals(activity.exchangeResult) ) {
				if( "1".equals(activity.exchangeResult.get("code")) ) {
					ToastUtils.show(activity.context, R.string.toast_gold_claimed);
					// The balance, the records and the page are reset before reloading, so the
					// reply is not appended to the old list.
					activity.goldNum = null;
					activity.goldRecords.clear();
					activity.pageIndex = 1;
					// Both requests go to the pool, and which reply is handled first is not fixed
					// by this order.
					activity.loadRecords(2);
					activity.loadRecords(1);
				} else {
					ToastUtils.show(activity.context, R.string.toast_gold_claim_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch ( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		try {
			super.onCreate( savedInstanceState );
			setContentView( R.layout.activity_my_gold );
			try {
				// 控件ID初始化
				backButton = (ImageButton) findViewById( R.id.title_back_button );
				recordButton = (Button) findViewById( R.id.gold_record_button );
				goldText = (TextView) findViewById( R.id.gold_amount_text );
				exchangeButton = (Button) findViewById( R.id.gold_exchange_button );
				refreshListView = (PullToRefreshListView) findViewById( R.id.gold_listview );
				listView = (ListView) refreshListView.getRefreshableView();
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			try {
				context =this;
				// 判断是否登录
				userAccount = new UserPreferences( context );
				loginToken = userAccount.getUserId();
				// 获取金豆数量
				loadRecords( 1 );
				// The records list and adapter are built after request 1 is queued but before
				// request 2.
				goldRecords = new ArrayList<GetGold>();
				goldAdapter = new TextAdapter(context,goldRecords);
				listView.setAdapter(goldAdapter);
				refreshListView.setRefreshing();
				pageIndex = 1;
				// 加载金豆获赠记录
				loadRecords(2);
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			// 返回按钮监听器
			backButton.setOnClickListener( new MyGoldCloseListener(this) );	
			// 记录按钮监听器
			recordButton.setOnClickListener( new MyGoldPayClickListener(this) );
			// 领取按钮监听器
			exchangeButton.setOnClickListener( new MyGoldReceiveClickListener(this) );
			// 刷新listView
			refreshListView.setOnRefreshListener( new MyGoldRefreshListener(this) );
		} catch( Exception e ) {
			ExceptionReporter.report(e);
		}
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
