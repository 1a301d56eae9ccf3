/*
 * Shows one team's detail page and adapts it to whether the signed-in user is a visitor, a member
 * or the owner. Each network call goes through requestData, which runs TeamDetailRequestThread on
 * the shared ThreadPool with a numeric option. The handle* methods take the parsed response maps,
 * fill the fields and views, and often request the next step: the team detail requests members,
 * games and join state, and the join state may then request follow state. The state field drives
 * updateLayoutByState, and photoPath is shared across the camera, gallery, crop and upload steps
 * and survives activity recreation.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.adapter.TeamListAdapter;
import cn.melnotec.app.movegod.config.StoragePaths;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.BitmapSampler;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StorageUtils;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import lib.image.loader.ImageLoader;

import cn.melnotec.app.utils.corppicture.CropImageActivity;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TeamDetailActivity extends Activity {
	// 1: visitor, 2: team member, 3: team owner
	int state = 1;
	/**
	 * Mirrors the server's follow flag; handleFollowResult flips it on each successful toggle.
	 */
	boolean followed = false;
	/**
	 * Cleared by dismissPopup and by each action-result handler (follow, join request, quit,
	 * upload), whatever the response was.
	 */
	boolean requesting = false;
	/**
	 * Announcement text; it is set from the detail response and replaced by the bundle returned
	 * for request 13.
	 */
	String notice;
	String teamId;
	String teamName;
	String manifesto;
	String teamIconUrl;
	List<Game> teamItems;
	GameAdapter teamAdapter;
	List<User> userItems;
	TeamListAdapter memberAdapter;
	Context context;
	/**
	 * Becomes true in handleSports when some returned sport id equals sportPid; it is never reset
	 * here.
	 */
	boolean joined = false;
	List<Sport> sportItems;
	String sportPid;
	String sportNames;
	/**
	 * Keeps its previous value unless the server marks iscreate as something other than "0".
	 */
	String createdTeamId;
	PopupWindow popupWindow;
	String userId;
	/**
	 * Local image file path shared by the camera, crop and upload steps; it is saved in
	 * onSaveInstanceState, and onRestart reloads the page only while it is null.
	 */
	String photoPath;
	String backIconUrl;
	private TextView headerText;
	private TextView rankText;
	private TextView sloganText;
	private TextView joinInfoText;
	private TextView tipText;
	ImageView iconImage;
	GridView memberGrid;
	TextView nameText;
	TextView manifestoText;
	TextView attentionCountText;
	TextView reservationCountText;
	TextView arenasCountText;
	TextView winnerCountText;
	TextView sportNamesText;
	TextView levelText;
	TextView masterCountText;

	TextView memberListButton;
	private ListView memberListView;

	TextView teamListButton;

	private Button popupButtonOne;
	private Button popupButtonTwo;
	private Button popupButtonThree;
	/**
	 * Handler created with this activity.
	 */
	Handler messageHandler = new TeamDetailHandler(this);

	ImageLoader imageFetcher;
	Button backButton;
	TextView titleText;
	ImageView backImage;
	ImageView followImage;
	ImageView editImage;
	ProgressBar progressBar;
	private LinearLayout topLayout;
	private LinearLayout bottomLayout;
	private LinearLayout layoutA;
	private LinearLayout layoutB;
	private LinearLayout layoutC;
	private TextView infoLabelA;
	private TextView infoLabelB;
	private TextView actionTextX;
	private TextView actionTextY;
	private TextView actionTextZ;
	String ownerUserId;
	private UserPreferences userStore;

	/**
	 * Exactly one of layoutA, layoutB and layoutC is visible for each state; followImage is hidden
	 * only for state 3, and any value other than 2 or 3 gets the state 1 layout.
	 */
	final void updateLayoutByState() {
		if (state == 3) {
			followImage.setVisibility(View.GONE);
			layoutA.setVisibility(View.VISIBLE);
			layoutC.setVisibility(View.GONE);
			layoutB.setVisibility(View.GONE);
		} else if (state == 2) {
			followImage.setVisibility(View.VISIBLE);
			layoutA.setVisibility(View.GONE);
			layoutC.setVisibility(View.VISIBLE);
			layoutB.setVisibility(View.GONE);
		} else {
			followImage.setVisibility(View.VISIBLE);
			layoutA.setVisibility(View.GONE);
			layoutC.setVisibility(View.GONE);
			layoutB.setVisibility(View.VISIBLE);
		}
	}

	void requestData(int option) {
		// Only the option number reaches the worker; the work runs off the UI thread on the shared
		// pool.
		Runnable task = new TeamDetailRequestThread(this, option);
		ThreadPool.getThreadPool().execute(task);
	}

	void showPopup(PopupWindow window) {
		try {
			// The isShowing check keeps a second call from re-showing the window and from dimming
			// the screen twice.
			if (window != null && !window.isShowing()) {
				window.showAtLocation(backButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = getWindow().getAttributes();
				// Dims the whole activity window to half opacity while the popup is up; this
				// method does not undo it.
				attributes.alpha = 0.5F;
				getWindow().setAttributes(attributes);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleTeamDetail(Map<String, Object> resultMap) {
		try {
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					List rows = (List) ((Map) resultMap.get("data")).get("Rows");
					// An empty Rows list leaves the page unchanged and shows no toast.
					if (rows.size() > 0) {
						Map row = (Map) rows.get(0);
						// userItems is null when option 1 answers before onCreate has built the
						// lists; the clear matters because handleMembers only appends.
						if (userItems != null) {
							userItems.clear();
						}
						requestData(7);
						backIconUrl = StringUtils.toSafeString(row.get("backicon"));
						if (StringUtils.isEmpty(backIconUrl)) {
							backImage.setImageResource(R.drawable.default_team_back);
						} else {
							imageFetcher.displayImage(backImage, backIconUrl);
						}
						teamIconUrl = StringUtils.toSafeString(row.get("icon"));
						if (StringUtils.isEmpty(teamIconUrl)) {
							iconImage.setImageResource(R.drawable.default_team_icon);
						} else {
							imageFetcher.displayImage(iconImage, teamIconUrl);
						}
						// An empty name keeps the previous teamName rather than blanking the
						// title.
						if (!StringUtils.isEmpty(StringUtils.toSafeString(row.get("name")))) {
							teamName = StringUtils.toSafeString(row.get("name"));
						}
						titleText.setText(teamName);
						nameText.setText(teamName);
						manifesto = StringUtils.toSafeString(row.get("manifesto"));
						manifestoText.setText(manifesto);
						attentionCountText.setText(StringUtils.toSafeString(row.get("attentions")));
						int reservationCount = StringUtils.toInt(row.get("reservationnum"));
						reservationCountText.setText(reservationCount + "\u6b21");
						reservationCountText.setEnabled(true);
						int arenasCount = StringUtils.toInt(row.get("arenasnum"));
						arenasCountText.setText(arenasCount + "\u6b21");
						arenasCountText.setEnabled(true);
						// Wins are shown out of the sum of both counts; for example winernum 4
						// with reservationnum 3 and arenasnum 2 shows "4/5".
						winnerCountText.setText(StringUtils.toSafeString(row.get("winernum")) + "/"
								+ (reservationCount + arenasCount));
						notice = StringUtils.toSafeString(row.get("proclamation"));
						sportNames = StringUtils.toSafeString(row.get("sportnames"));
						sportNamesText.setText(sportNames);
						levelText.setText("M" + StringUtils.toSafeString(row.get("mlevel")));
						String masterCount = StringUtils.toSafeString(row.get("masternum"));
						String nextMasterCount = StringUtils.toSafeString(row.get("nextmnum"));
						// With no next threshold the current count is used as the maximum, so "7"
						// with "" gives a full bar and the label "7/7".
						if (StringUtils.isEmpty(nextMasterCount)) {
							nextMasterCount = masterCount;
						}
						progressBar.setMax(StringUtils.toInt(nextMasterCount));
						progressBar.setProgress(StringUtils.toInt(masterCount));
						masterCountText.setText(masterCount + "/" + nextMasterCount);
						sportPid = StringUtils.toSafeString(row.get("sportpid"));
						ownerUserId = StringUtils.toSafeString(row.get("userid"));
						// With no signed-in user neither branch runs and state stays at the
						// visitor value set in onCreate.
						if (!StringUtils.isEmpty(userId)) {
							if (userId.equals(ownerUserId)) {
								state = 3;
								editImage.setEnabled(true);
								updateLayoutByState();
							} else {
								editImage.setEnabled(false);
								// Non-owners need a separate lookup to tell member from visitor.
								requestData(8);
							}
						}
						// Same reason as the member list: handleGames appends, so old rows are
						// dropped before option 6 is requested.
						if (teamItems != null) {
							teamItems.clear();
						}
						requestData(6);
					}
				} else {
					ToastUtils.show(this, R.string.errorteamdetail);
				}
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	final String createPhotoPath() {
		try {
			// Fourteen-digit second-resolution stamp, so two photos taken in the same second get
			// the same file name.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			String timestamp = formatter.format(new Date(System
					.currentTimeMillis()));
			// Uses the shared external data directory when storage is mounted; otherwise it uses a
			// hidden subfolder of the app cache directory, creating the folder either way.
			if (StorageUtils.isExternalStorageMounted()) {
				File directory = new File(StoragePaths.DATA_DIR);
				if (!directory.exists()) {
					directory.mkdirs();
				}
				photoPath = new StringBuilder().append(StoragePaths.DATA_DIR)
						.append(timestamp).append(".png").toString();
			} else {
				File directory = new File(new StringBuilder().append(
						getCacheDir().getAbsolutePath()).append(
						"/.melnotec/movegod/").toString());
				if (!directory.exists()) {
					directory.mkdirs();
				}
				photoPath = new StringBuilder().append(
						getCacheDir().getAbsolutePath()).append(
						"/.melnotec/movegod/").append(timestamp).append(".png")
						.toString();
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
		// Also stored in the photoPath field; if an exception is reported, the previous field
		// value is returned.
		return photoPath;
	}

	void dismissPopup(PopupWindow window) {
		try {
			// Resets the in-progress flag even when the window is already closed or null.
			requesting = false;
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleJoinState(Map<String, Object> resultMap) {
		try {
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					// Reads isjoin from the first row; an empty Rows list throws and is reported
					// through ExceptionReporter.
					String isJoin = StringUtils.toSafeString(((Map) ((List) ((Map) resultMap.get("data"))
							.get("Rows")).get(0)).get("isjoin"));
					if ("1".equals(isJoin)) {
						state = 2;
					} else if ("0".equals(isJoin)) {
						state = 1;
						requestData(9);
					}
					updateLayoutByState();
				} else {
					ToastUtils.show(this, R.string.errorrequest);
				}
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleMembers(Map<String, Object> resultMap) {
		try {
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					Map data = (Map) resultMap.get("data");
					// A Total of 0 disables the full member list button, while rows already in the
					// grid remain.
					if (StringUtils.toInt(data.get("Total")) == 0) {
						memberListButton.setEnabled(false);
					} else {
						memberListButton.setEnabled(true);
					}
					List rows = (List) data.get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(row.get("userid")));
						user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
						user.setUserSex(StringUtils.toSafeString(row.get("sex")));
						user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
						user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
						userItems.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(userItems.size());
					memberAdapter.updateItems(userItems);
					ViewGroup.LayoutParams layoutParams = memberGrid.getLayoutParams();
					DisplayMetrics metrics = new DisplayMetrics();
					((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// The grid width is a fixed 430 density-independent units turned into pixels,
					// for example 860 px at density 2.0.
					layoutParams.width = (int) (metrics.density * 430.0F);
					return;
				}
				ToastUtils.show(context, R.string.errormemberlist);
			} else {
				ToastUtils.show(context, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleGames(Map<String, Object> resultMap) {
		try {
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					Map data = (Map) resultMap.get("data");
					// Same Total rule as the member list, applied to the game list button.
					if (StringUtils.toInt(data.get("Total")) == 0) {
						teamListButton.setEnabled(false);
					} else {
						teamListButton.setEnabled(true);
					}
					List rows = (List) data.get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						Game game = new Game();
						game.setGameId(StringUtils.toSafeString(row.get("id")));
						game.setGameIcon(StringUtils.toSafeString(row.get("icon")));
						game.setGameTitle(StringUtils.toSafeString(row.get("name")));
						// The server key is spelled "statrtime".
						game.setGameTime(StringUtils.toSafeString(row.get("statrtime")));
						game.setGameCity(StringUtils.toSafeString(row.get("citynames")));
						teamItems.add(game);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(teamItems.size());
					teamAdapter.updateGames(teamItems);
					return;
				}
				ToastUtils.show(context, R.string.errorgamelist);
			} else {
				ToastUtils.show(context, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void goToLogin() {
		try {
			// Shows the not-logged-in toast, then opens LoginActivity; onRestart reads the user id
			// again when the user comes back.
			ToastUtils.show(this, R.string.nologin);
			startActivity(new Intent(this, LoginActivity.class));
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleFollowState(Map<String, Object> resultMap) {
		try {
			if ((resultMap != null) && (!"".equals(resultMap))) {
				// A code other than "1" shows nothing and leaves the icon as it was.
				if ("1".equals(resultMap.get("code"))) {
					if ("1".equals(StringUtils.toSafeString(((Map) ((List) ((Map) resultMap.get("data"))
							.get("Rows")).get(0)).get("isattention")))) {
						followed = true;
						followImage.setImageResource(R.drawable.icon_followed);
					} else {
						followed = false;
						followImage.setImageResource(R.drawable.icon_unfollowed);
					}
					// attentionCountText is enabled only after follow state is known.
					attentionCountText.setEnabled(true);
				}
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleFollowResult(Map<String, Object> resultMap) {
		try {
			requesting = false;
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					followed = !followed;
					if (followed) {
						followImage.setImageResource(R.drawable.icon_followed);
						// The count is adjusted locally from the displayed text instead of being
						// fetched again, so "12" becomes "13" on follow and "11" on unfollow.
						int count = StringUtils.toInt(attentionCountText.getText().toString()) + 1;
						attentionCountText.setText(String.valueOf(count));
					} else {
						followImage.setImageResource(R.drawable.icon_unfollowed);
						int count = StringUtils.toInt(attentionCountText.getText().toString()) - 1;
						attentionCountText.setText(String.valueOf(count));
					}
				} else {
					ToastUtils.show(this, R.string.errorrequest);
				}
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleSports(Map<String, Object> resultMap) {
		try {
			// Option 11 is requested first, before and regardless of whether this response is
			// valid.
			requestData(11);
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					List rows = (List) ((Map) resultMap.get("data")).get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						String sportId = StringUtils.toSafeString(row.get("id"));
						// Only the sport matching the team's sportpid is kept; sportItems is not
						// cleared here, so a repeated call appends again.
						if (sportId.equals(sportPid)) {
							joined = true;
							Sport sport = new Sport();
							sport.setSportId(sportId);
							sport.setSportName(StringUtils.toSafeString(row.get("name")));
							sport.setSportIcon(StringUtils.toSafeString(row.get("appicon")));
							sportItems.add(sport);
						}
					}
					return;
				}
				ToastUtils.show(this, R.string.errorsportlist);
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleJoinRequestResult(Map<String, Object> resultMap) {
		try {
			requesting = false;
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					// Success only confirms the request was sent; state and layout do not change
					// here.
					ToastUtils.show(context,
							"\u8bf7\u6c42\u5df2\u53d1\u51fa\uff0c\u8bf7\u7b49\u5f85\u961f\u957f\u540c\u610f\uff01\uff01");
				} else {
					ToastUtils.show(this, R.string.errorrequest);
				}
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleCreatedTeam(Map<String, Object> resultMap) {
		try {
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					Map row = (Map) ((List) ((Map) resultMap.get("data")).get("Rows")).get(0);
					// Code other than "1" is ignored without a toast.
					if (!"0".equals(StringUtils.toSafeString(row.get("iscreate")))) {
						createdTeamId = StringUtils.toSafeString(row.get("id"));
					}
				}
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	void handleQuitResult(Map<String, Object> resultMap) {
		try {
			requesting = false;
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					ToastUtils.show(context,
							"\u4f60\u5df2\u7ecf\u6210\u529f\u9000\u51fa\u8be5\u961f\u4f0d\uff01");
					// After leaving, the page drops back to the visitor layout, asks for follow
					// state again, and reloads the member grid from empty.
					state = 1;
					requestData(9);
					updateLayoutByState();
					userItems.clear();
					requestData(7);
				} else {
					ToastUtils.show(this, R.string.errorrequest);
				}
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	public final void handleUploadResult(Map<String, Object> resultMap) {
		try {
			requesting = false;
			if ((resultMap != null) && (!"".equals(resultMap))) {
				if ("1".equals(resultMap.get("code"))) {
					ToastUtils.show(this, R.string.successupload);
					// The local image is deleted only after the server confirms the upload.
					File file = new File(photoPath);
					if ((file.exists()) && (file.isFile())) {
						file.delete();
					}
				} else {
					ToastUtils.show(this, R.string.errorupload);
				}
			} else {
				ToastUtils.show(this, R.string.errornetwork);
			}
			// Cleared on every outcome so onRestart resumes normal reloading.
			photoPath = null;
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 13 updates the notice from the returned bundle whatever the result code.
		if ((requestCode == 13) && (data != null)) {
			Bundle values = data.getBundleExtra("initValues");
			notice = values.getString("notice");
		}
		// -1 is RESULT_OK; for request 15 the image is already at photoPath, so it goes straight
		// to cropping.
		if ((requestCode == 15) && (resultCode == -1)) {
			Intent intent = new Intent(this, CropImageActivity.class);
			intent.putExtra("path", photoPath);
			intent.putExtra("maintainAspectRatio", false);
			startActivityForResult(intent, 16);
		} else if ((requestCode == 14) && (resultCode == -1)) {
			// This local variable shadows the field, so the field keeps its value until the crop
			// result (request 16) arrives.
			String photoPath = "";
			if (data != null) {
				Uri photoUri = data.getData();
				if (photoUri == null) {
					ToastUtils.show(context, R.string.errornofile);
					return;
				}
				// URIs with an authority are resolved through the content provider's "_data"
				// column; URIs without one use their path directly.
				if (!TextUtils.isEmpty(photoUri.getAuthority())) {
					Cursor cursor = context.getContentResolver().query(
							photoUri, new String[] { "_data" }, null, null,
							null);
					if (cursor == null) {
						ToastUtils.show(context, R.string.errornofile);
						return;
					}
					int columnIndex = cursor.getColumnIndex("_data");
					// A missing row or a missing column aborts with a toast, and the cursor is
					// closed first.
					if (!cursor.moveToFirst() || columnIndex < 0) {
						cursor.close();
						ToastUtils.show(context, R.string.errornofile);
						return;
					}

					photoPath = cursor.getString(columnIndex);
					cursor.close();
				} else {
					photoPath = photoUri.getPath();
				}
			}
			// If data is null, an empty path is sent to the cropper.
			Intent intent = new Intent(this, CropImageActivity.class);
			intent.putExtra("path", photoPath);
			intent.putExtra("maintainAspectRatio", false);
			startActivityForResult(intent, 16);
		} else if ((requestCode == 16) && (resultCode == -1)
				&& (data.getStringExtra("path") != null)) {
			photoPath = data.getStringExtra("path");
			// The cropped file is decoded at a small 80 by 80 sampled size for the preview, and
			// option 17 then sends it to the server.
			Bitmap bitmap = BitmapSampler.decodeSampledBitmap(photoPath, 80, 80);
			backImage.setImageBitmap(bitmap);
			requestData(17);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.framework_teamdetail);
		// Restores the path saved by onSaveInstanceState so a capture or crop that spans
		// recreation still finds its file.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}

		context = this;
		// View lookup, data setup and listener wiring use separate try blocks, so a failure in one
		// still lets the others run.
		try {
			backButton = (Button) findViewById(R.id.button_back);
			titleText = (TextView) findViewById(R.id.label_title);
			backImage = (ImageView) findViewById(R.id.icon_preview);
			followImage = (ImageView) findViewById(R.id.icon_action);

			nameText = (TextView) findViewById(R.id.label_name);
			manifestoText = (TextView) findViewById(R.id.label_notice);
			attentionCountText = (TextView) findViewById(R.id.text_attentioncount);
			reservationCountText = (TextView) findViewById(R.id.text_reservationcount);
			arenasCountText = (TextView) findViewById(R.id.text_arenascount);
			winnerCountText = (TextView) findViewById(R.id.text_winnercount);
			sportNamesText = (TextView) findViewById(R.id.text_sportnames);
			levelText = (TextView) findViewById(R.id.text_levelname);
			masterCountText = (TextView) findViewById(R.id.text_mastercount);
			memberListView = (ListView) findViewById(R.id.list_team);
			memberGrid = (GridView) findViewById(R.id.grid_members);
			progressBar = (ProgressBar) findViewById(R.id.progress_circular);

			editImage = (ImageView) findViewById(R.id.icon_attach);
			editImage.setEnabled(false);
			memberListButton = (TextView) findViewById(R.id.label_memberlist);
			teamListButton = (TextView) findViewById(R.id.text_challengelist);
			actionTextX = (TextView) findViewById(R.id.text_x);
			actionTextY = (TextView) findViewById(R.id.text_y);
			actionTextZ = (TextView) findViewById(R.id.text_z);
			infoLabelA = (TextView) findViewById(R.id.label_a);
			infoLabelB = (TextView) findViewById(R.id.label_b);
			layoutA = (LinearLayout) findViewById(R.id.layout_a);
			layoutB = (LinearLayout) findViewById(R.id.layout_b);
			layoutC = (LinearLayout) findViewById(R.id.layout_c);

			headerText = (TextView) findViewById(R.id.text_header);
			iconImage = (ImageView) findViewById(R.id.icon_profile);
			rankText = (TextView) findViewById(R.id.text_rank);
			sloganText = (TextView) findViewById(R.id.text_slogan);
			joinInfoText = (TextView) findViewById(R.id.text_joininfo);
			tipText = (TextView) findViewById(R.id.label_time);
			topLayout = (LinearLayout) findViewById(R.id.topPanel);
			bottomLayout = (LinearLayout) findViewById(R.id.bottomPanel);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			View view = LayoutInflater.from(this).inflate(R.layout.popup_operat,null);
			popupButtonOne = ((Button) view.findViewById(R.id.button_one));
			popupButtonTwo = ((Button) view.findViewById(R.id.button_two));
			popupButtonThree = ((Button) view.findViewById(R.id.button_three));
			// The popup is the screen width minus 100 px, for example 980 px on a 1080 px wide
			// display.
			popupWindow = new PopupWindow(view, metrics.widthPixels - 100,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// PopupWindow needs a background drawable for outside touches to dismiss it on older
			// platform versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
		try {
			imageFetcher = new DataManager(context, (byte) 0).getManager();

			Bundle values = getIntent().getBundleExtra("initValues");
			if ((values != null) && (values.containsKey("teamid"))) {
				teamId = values.getString("teamid");
			}
			// The detail request goes out before the lists and adapters below exist, which is why
			// handleTeamDetail null-checks userItems and teamItems.
			requestData(1);
			
			userStore = new UserPreferences(this);
			userId = userStore.getUserId();
			// The user-specific request (option 2) is made only when a user id is stored.
			if(!StringUtils.isEmpty(userId)){
				requestData(2);
			}
			
			teamItems = new ArrayList<Game>();
			teamAdapter = new GameAdapter(context,teamItems);
			memberListView.setAdapter(teamAdapter);

			userItems = new ArrayList<User>();
			memberAdapter = new TeamListAdapter(context, userItems,false);
			memberAdapter.enableHighlight();
			memberGrid.setAdapter(memberAdapter);
			sportItems = new ArrayList<Sport>();

			// Starts in the visitor layout, the same as updateLayoutByState does for state 1.
			followImage.setVisibility(View.VISIBLE);
			layoutA.setVisibility(View.GONE);
			layoutC.setVisibility(View.GONE);
			layoutB.setVisibility(View.VISIBLE);
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
		try {
			// Each listener gets this activity so it can reach the fields and methods above.
			backButton.setOnClickListener(new TeamDetailCloseClickListener(this));
			iconImage.setOnClickListener(new NoOpClickListener(this));
			topLayout.setOnClickListener(new TeamChallengeClickListener(this));
			
			bottomLayout.setOnClickListener(new TeamArenaClickListener(this));
			followImage.setOnClickListener(new JoinRequestClickListener(this));
			memberListButton.setOnClickListener(new TeamMemberClickListener(this));
			memberGrid.setOnItemClickListener(new TeamDetailMemberItemClickListener(this));
			teamListButton.setOnClickListener(new TeamGameClickListener(this));
			memberListView.setOnItemClickListener(new TeamDetailItemClickListener(this));
			actionTextX.setOnClickListener(new TeamDetailNoticeClickListener(this));
			actionTextY.setOnClickListener(new TeamDetailChatClickListener(this));
			actionTextZ.setOnClickListener(new TeamDetailArenaClickListener(this));
			infoLabelA.setOnClickListener(new TeamDetailInfoClickListener(this));
			infoLabelB.setOnClickListener(new TeamDetailBroadcastClickListener(this));
			headerText.setOnClickListener(new TeamDetailJoinClickListener(this));
			sloganText.setOnClickListener(new TeamDetailChallengeClickListener(this));
			rankText.setOnClickListener(new QuitTeamClickListener(this));
			tipText.setOnClickListener(new TeamChatClickListener(this));
			joinInfoText.setOnClickListener(new TeamDetailViewNoticeClickListener(this));
			editImage.setOnClickListener(new IconClickListener(this));
			popupButtonOne.setOnClickListener(new CameraClickListener(this));
			popupButtonTwo.setOnClickListener(new GalleryClickListener(this));
			popupButtonThree.setOnClickListener(new PrepareImageClickListener(this));
			popupWindow.setOnDismissListener(new TeamDetailPopupDismissListener(this));
		} catch (Exception error) {
			ExceptionReporter.report(error);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending image path across recreation while the camera, gallery or cropper is
		// in front.
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Paired with StatService.onResume for page-level statistics.
		StatService.onPause(this);
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		// A non-null photoPath means an image flow is under way, so the page is not reloaded; the
		// user id is read again in case a login happened meanwhile.
		if(photoPath == null){
			requestData(1);
			userStore = new UserPreferences(this);
			userId = userStore.getUserId();
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
		StatService.onResume(this);
	}
}
