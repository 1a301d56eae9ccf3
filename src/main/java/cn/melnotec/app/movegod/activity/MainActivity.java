package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.MyApplication;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.fragment.HotlistFragment;
import cn.melnotec.app.movegod.fragment.InviteFragment;
import cn.melnotec.app.movegod.fragment.MovementsFragment;
import cn.melnotec.app.movegod.fragment.MyFragment;
import cn.melnotec.app.movegod.fragment.NearbyFragment;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.corppicture.CropImageActivity;

/**
 * 主页面：底部五个选项卡（0 榜单、1 附近、2 约赛、3 约战、4 我的），中间的“+”展开发布菜单。
 * initValues 中的 flag 选择打开的选项卡。各页面用 startActivityForResult 打开的筛选等页面的结果
 * 在 onActivityResult 中按请求码交给对应的页面。
 */
public class MainActivity extends FragmentActivity {
	// 裁剪头像/背景图的请求码（11 相册、12 拍照之后）
	static final int REQUEST_CROP = 13;

	public Context context;
	// 用户信息 资源库
	public UserPreferences localStore;
	// 用户ID
	public String token;
	Handler handler = new MainHandler(this);
	// 未读消息数接口返回结果
	Map<String, Object> responseData;
	// 发布菜单是否展开
	boolean menuOpen = false;
	// 发布菜单的遮罩层
	View menuLayout;
	// 发布菜单的五个菜单项
	ViewGroup tabLayout;
	// 发布按钮“+”
	View slidingPanel;
	// “我的”选项卡上的未读消息角标
	public static UnreadBadge unreadBadge;

	HotlistFragment hotlistFragment;
	NearbyFragment nearbyFragment;
	MovementsFragment movementsFragment;
	InviteFragment inviteFragment;
	MyFragment myFragment;
	// 底部选项卡
	private View[] tabButtons = new View[5];
	// 当前选项卡索引
	int currentTab = -1;

	/**
	 * 切换到第 index 个选项卡：隐藏其他页面，页面第一次显示时才创建
	 */
	final void selectTab(int index) {
		try {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			Fragment[] fragments = { hotlistFragment, nearbyFragment, movementsFragment, inviteFragment, myFragment };
			for (int i = 0; i < fragments.length; i++) {
				if (fragments[i] != null && i != index) {
					ft.hide(fragments[i]);
				}
				tabButtons[i].setSelected(i == index);
			}
			if (fragments[index] != null) {
				ft.show(fragments[index]);
			} else {
				ft.add(R.id.main_content, createFragment(index));
			}
			ft.commit();
			currentTab = index;
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	private Fragment createFragment(int index) {
		switch (index) {
		case 1:
			nearbyFragment = new NearbyFragment();
			return nearbyFragment;
		case 2:
			movementsFragment = new MovementsFragment();
			return movementsFragment;
		case 3:
			inviteFragment = new InviteFragment();
			return inviteFragment;
		case 4:
			myFragment = new MyFragment();
			return myFragment;
		default:
			hotlistFragment = new HotlistFragment();
			return hotlistFragment;
		}
	}

	/**
	 * 未登录时提示登录
	 */
	final void goToLogin() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_title_prompt);
			builder.setMessage(R.string.toast_please_login_first);
			builder.setNegativeButton(R.string.dialog_cancel, new DialogDismissListener(this));
			builder.setPositiveButton(R.string.dialog_ok, new MainLoginListener(this));
			builder.create().show();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 显示未读消息数
	 */
	@SuppressWarnings("unchecked")
	final void handleUnreadResult() {
		try {
			if (responseData != null && "1".equals(responseData.get("code"))) {
				List<?> rows = (List<?>) ((Map<?, ?>) responseData.get("data")).get("Rows");
				int count = StringUtils.toInt(((Map<String, Object>) rows.get(0)).get("count"));
				((MyApplication) getApplication()).setUnreadCount(count);
				unreadBadge.refresh();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 把相册返回的图片 Uri 转为文件路径，查不到时为 null
	 */
	static String getImagePath(Context context, Uri uri) {
		if (TextUtils.isEmpty(uri.getAuthority())) {
			return uri.getPath();
		}
		String[] proj = { MediaStore.Images.Media.DATA };
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(uri, proj, null, null, null);
		if (cursor == null) {
			return null;
		}
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		cursor.close();
		return path;
	}

	// 打开裁剪页面
	private void startCrop(String path) {
		Intent intent = new Intent(this, CropImageActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			Bundle bundle = data == null ? null : data.getBundleExtra("initValues");
			switch (requestCode) {
			case 1: // 购买推荐位
				hotlistFragment.recommandFragment.refresh();
				break;
			case 2: // 榜单筛选
				hotlistFragment.movegodFragment.readArguments(bundle);
				break;
			case 3:
				hotlistFragment.masterFragment.applyFilter(bundle);
				break;
			case 4:
				hotlistFragment.fanFragment.applyFilter(bundle);
				break;
			case 5: // 附近筛选
				nearbyFragment.teamFragment.applyArguments(bundle);
				break;
			case 6:
				nearbyFragment.movegodFragment.applyArguments(bundle);
				break;
			case 7: // 约赛筛选
				movementsFragment.applyFilters(bundle);
				break;
			case 8: // 约战筛选
				inviteFragment.arenaFragment.applyArguments(bundle);
				break;
			case 9:
				inviteFragment.conscribeFragment.filterBySport(bundle);
				break;
			case 10:
				inviteFragment.activityFragment.applyArguments(bundle);
				break;
			case 11: // 相册
				if (data != null && data.getData() != null) {
					startCrop(getImagePath(this, data.getData()));
				}
				break;
			case 12: // 拍照
				startCrop(myFragment.photoPath);
				break;
			case REQUEST_CROP:
				myFragment.onPhotoPicked(data);
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		localStore = new UserPreferences(this);
		try {
			tabButtons[0] = findViewById(R.id.main_tab_hotlist);
			tabButtons[1] = findViewById(R.id.main_tab_nearby);
			tabButtons[2] = findViewById(R.id.main_tab_movements);
			tabButtons[3] = findViewById(R.id.main_tab_invite);
			tabButtons[4] = findViewById(R.id.main_tab_my);
			slidingPanel = findViewById(R.id.main_publish);
			menuLayout = findViewById(R.id.main_menu_layout);
			tabLayout = (ViewGroup) findViewById(R.id.main_menu_items);
			unreadBadge = new UnreadBadge(this, (TextView) findViewById(R.id.main_unread));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			for (int i = 0; i < tabButtons.length; i++) {
				tabButtons[i].setOnClickListener(new MainTabClickListener(this, i));
			}
			slidingPanel.setOnClickListener(new MenuToggleListener(this));
			menuLayout.setOnClickListener(new MenuCollapseListener(this));
			for (int i = 0; i < tabLayout.getChildCount(); i++) {
				LinearLayout item = (LinearLayout) tabLayout.getChildAt(i);
				item.setOnClickListener(new MenuItemClickListener(this, item, i));
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		// flag 选择打开的选项卡，4 为“我的”
		Bundle initValues = getIntent().getBundleExtra("initValues");
		int flag = initValues == null ? 0 : initValues.getInt("flag", 0);
		selectTab(flag >= 0 && flag < tabButtons.length ? flag : 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		token = localStore.getUserId();
		// 登录后获取未读消息数
		if (!StringUtils.isEmpty(token)) {
			ThreadPool.getThreadPool().execute(new UnreadCountThread(this));
		}
		unreadBadge.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
