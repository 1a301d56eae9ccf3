/*
 * Shows the profile screen of the member whose id comes in the "initValues" bundle. onCreate binds
 * the views and builds three popup windows: an input box, a team list and a more-menu. It creates
 * each list and adapter and sends numbered requests through loadData, which runs them on the
 * shared thread pool. Results arrive in the response* fields or as a map argument. A matching
 * static handle* method checks that "code" is "1", turns data→Rows into model objects, appends
 * them to a list and refreshes its adapter. The handlers share the loading, actionType and
 * isAttention fields and reset loading once a user-triggered request finishes.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.baidu.mobstat.StatService;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.CoinAdapter;
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.adapter.ProductAdapter;
import cn.melnotec.app.movegod.adapter.ProgressAdapter;
import cn.melnotec.app.movegod.adapter.TagAdapter;
import cn.melnotec.app.movegod.adapter.TeamListAdapter;
import cn.melnotec.app.movegod.adapter.TextOnlyAdapter;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.ActivityInfo;
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.movegod.model.Honor;
import cn.melnotec.app.movegod.model.ObjectGrade;
import cn.melnotec.app.movegod.model.SendpackOption;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 运动神详情
 */
public class MovegodDetailActivity extends Activity {
  private RelativeLayout layoutTop;
  private LinearLayout layoutSendGift;
  private LinearLayout layoutPrivateMessage;
  private LinearLayout layoutRewardRequest;
  private LinearLayout layoutTeamInvite;
  private RelativeLayout layoutHead;
  private LinearLayout layoutReservation;
  private LinearLayout layoutArenas;
  private LinearLayout layoutChallenge;
  private TextView textMenuFirst;
  private TextView textMenuSecond;
  ListView listViewRank;
  private ListView listViewLeagues;
  private ListView listViewPopup;
  private ListView listViewPosts;
  private GridView gridGifts;
  GridView gridTeams;
  private GridView gridIdentities;
  private TextView textTitle;
  private UserPreferences userSession;
  TextView textNickname;
  TextView textCity;
  TextView textSignature;
  TextView textAttentionAll;
  TextView textReservation;
  TextView textFans;
  TextView textArenas;
  TextView textWinners;
  TextView textGifts;
  TextView textTeams;
  TextView textLeagues;
  TextView textActivities;
  TextView textIdentities;
  private Button buttonCancel;
  Button buttonSubmit;
  Button buttonTitleBar;
  Button buttonMore;
  ImageView imageBackground;
  ImageView imageAvatar;
  ImageView imageAttention;
  /**
   * Whether the current user follows this member. handleAttentionStateResult sets it from the
   * server, and handleToggleAttentionResult flips it after each successful toggle.
   */
  boolean isAttention = false;
  /**
   * Id of the profile shown, read from the "initValues" extra. No request is sent when it is
   * absent, and the lists and adapters are then never created.
   */
  String memberId;
  String currentUserId;
  String peopleAttentions;
  String teamAttentions;
  String leagueAttentions;
  String arenasAttentions;
  /**
   * Set while a user-triggered request is in flight. The result handlers and dismissPopup set it
   * back to false whatever the outcome, including failure.
   */
  boolean loading = false;
  /**
   * 1 when the current user has no teams and 2 when handleTeamAndSportResult finds at least one
   * team.
   */
  int teamMode = 1;
  /**
   * Picks the toast shown by handleInputResult: 1 for a private message, 2 for a reward request.
   * Other values show no success toast.
   */
  int actionType;
  String pendingText;
  boolean hasSports;
  EditText inputText;
  PopupWindow popupInput;
  PopupWindow popupList;
  PopupWindow popupMenu;
  TextView inputTitle;
  List<Sport> sportItems;
  List<User> teamItems;
  TeamListAdapter teamAdapter;
  List<ObjectGrade> rankItems;
  ProgressAdapter rankAdapter;
  List<Game> leagueItems;
  GameAdapter leagueAdapter;
  List<Honor> identityItems;
  TagAdapter identityAdapter;
  List<Gift> giftItems;
  CoinAdapter giftAdapter;
  List<ActivityInfo> postItems;
  ProductAdapter postAdapter;
  List<SendpackOption> popupTeams;
  TextOnlyAdapter popupTeamAdapter;
  SendpackOption selectedTeam;
  /**
   * First row of the detail response. The header views and the counter labels are filled from it.
   */
  Map<String, Object> detailInfo;
  ImageLoader imageLoader;
  Context context;
  /**
   * Raw server replies, one per request kind. Each holds "code" ("1" means success) and "data",
   * which is usually a map with "Total" and "Rows".
   */
  Map<String, Object> responseDetail;
  Map<String, Object> responseRank;
  Map<String, Object> responseGifts;
  Map<String, Object> responseTeams;
  Map<String, Object> responseLeagues;
  Map<String, Object> responsePosts;
  Map<String, Object> responseReport;
  Map<String, Object> responseAttentionState;
  Map<String, Object> responseToggleAttention;
  Map<String, Object> responseBlacklist;
  /**
   * Built with this activity when the instance is constructed, so it is ready before onCreate
   * sends any request.
   */
  Handler handler = new MovegodDetailHandler(MovegodDetailActivity.this);

  /**
   * 在更多按钮下显示菜单并调暗背景
   */
  static void showMenuPopup(MovegodDetailActivity activity) {
    // Shows the menu only when it is not already up, so a second tap does not dim the window
    // twice.
    try {
      if (activity.popupMenu != null && !activity.popupMenu.isShowing()) {
        activity.popupMenu.showAsDropDown(activity.buttonMore);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // An alpha of 0.5 darkens the whole activity window behind the popup. It stays dark until
        // something sets the window alpha back.
        attributes.alpha = 0.5F;
        activity.getWindow().setAttributes(attributes);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * 请求数据
   */
  final void loadData(int command) {
    // Each call builds a new worker for the given command number and hands it to the shared pool.
    // Calls return at once, and results come back later through the response fields.
    LoadDetailDataThread loadThread = new LoadDetailDataThread(
        MovegodDetailActivity.this, command);
    ThreadPool.getThreadPool().execute(loadThread);
  }

  /**
   * 居中显示弹窗并调暗背景
   */
  static void showPopupCentered(MovegodDetailActivity activity, PopupWindow window) {
    try {
      // Anchoring on the title-bar button only supplies a window token; Gravity.CENTER with zero
      // offsets places the popup in the screen centre.
      if (window != null && !window.isShowing()) {
        window.showAtLocation(activity.buttonTitleBar, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.5F;
        activity.getWindow().setAttributes(attributes);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * 显示个人详情
   */
  static void handleDetailResult(MovegodDetailActivity activity) {
    // Reads responseDetail and fills the header from the first row. It then sends four more
    // requests, commands 4 and 5 before the views are filled and commands 15 and 6 after. An empty
    // Rows list leaves the screen untouched with no toast. A failure code shows the load-failed
    // toast. Any missing key or wrong type throws and is reported by the catch.
    try {
      if (activity.responseDetail != null && !"".equals(activity.responseDetail)) {
        if ("1".equals(activity.responseDetail.get("code"))) {
          List rows = (List) ((Map) activity.responseDetail.get("data")).get("Rows");
          if (rows.size() > 0) {
            // Later header code and other click handlers read this map, so it must be set before
            // the follow-up loads.
            activity.detailInfo = (Map) rows.get(0);
            activity.loadData(4);
            activity.loadData(5);
            String backIcon = StringUtils.toSafeString(activity.detailInfo.get("backicon"));
            // An empty backicon falls back to a bundled background image; an empty icon falls back
            // to the default avatar below.
            if (StringUtils.isEmpty(backIcon)) {
              activity.imageBackground.setImageResource(R.drawable.loginout_bg);
            } else {
              activity.imageLoader.displayImage(activity.imageBackground, backIcon);
            }
            String icon = StringUtils.toSafeString(activity.detailInfo.get("icon"));
            if (StringUtils.isEmpty(icon)) {
              activity.imageAvatar.setImageResource(R.drawable.ic_default);
            } else {
              activity.imageLoader.displayImage(activity.imageAvatar, icon);
            }
            activity.textNickname.setText(StringUtils.toSafeString(activity.detailInfo.get("nickname")));
            activity.textCity.setText(StringUtils.toSafeString(activity.detailInfo.get("citynames")));
            String signature = StringUtils.toSafeString(activity.detailInfo.get("signature"));
            if (StringUtils.isEmpty(signature)) {
              activity.textSignature.setText(R.string.signature_placeholder);
            } else {
              activity.textSignature.setText(signature);
            }
            // String.valueOf keeps these four counts as text. A missing key becomes the string
            // "null" rather than an empty string.
            activity.peopleAttentions = String.valueOf(activity.detailInfo.get("people_attentions"));
            activity.teamAttentions = String.valueOf(activity.detailInfo.get("team_attentions"));
            activity.leagueAttentions = String.valueOf(activity.detailInfo.get("league_attentions"));
            activity.arenasAttentions = String.valueOf(activity.detailInfo.get("arenas_attentions"));
            activity.textAttentionAll.setText(StringUtils.toSafeString(activity.detailInfo.get("allattentions")));
            activity.textFans.setText(StringUtils.toSafeString(activity.detailInfo.get("fans")));
            // Reservation and arena counts are parsed to int because their sum is used below. Both
            // labels are enabled here after onCreate disabled them.
            int reservationNum = StringUtils.toInt(activity.detailInfo.get("reservationnum"));
            activity.textReservation.setText(reservationNum + "\u6b21");
            activity.textReservation.setEnabled(true);
            int arenasNum = StringUtils.toInt(activity.detailInfo.get("arenasnum"));
            activity.textArenas.setText(arenasNum + "\u6b21");
            activity.textArenas.setEnabled(true);
            // Shows wins over total matches. For example, winernum 4, reservationnum 6 and
            // arenasnum 2 give "4/8".
            activity.textWinners.setText(StringUtils.toSafeString(activity.detailInfo.get("winernum"))
                + "/" + (reservationNum + arenasNum));
            // Appends the count in parentheses to the label's current text. A label reading X with
            // gifts 3 becomes "X(3)". Calling the method again would append a second suffix.
            activity.textGifts.setText(activity.textGifts.getText().toString() + "("
                + StringUtils.toSafeString(activity.detailInfo.get("gifts")) + ")");
            activity.textTeams.setText(activity.textTeams.getText().toString() + "("
                + StringUtils.toSafeString(activity.detailInfo.get("teamnum")) + ")");
            activity.textLeagues.setText(activity.textLeagues.getText().toString() + "("
                + StringUtils.toSafeString(activity.detailInfo.get("leaguenum")) + ")");
            activity.textActivities.setText(activity.textActivities.getText().toString() + "("
                + StringUtils.toSafeString(activity.detailInfo.get("activitienum")) + ")");
            activity.textIdentities.setText(activity.textIdentities.getText().toString() + "("
                + StringUtils.toSafeString(activity.detailInfo.get("identitys")) + ")");
            activity.loadData(15);
            activity.loadData(6);
          }
        } else {
          ToastUtils.show(activity, R.string.toast_load_detail_failed);
        }
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * 关闭弹窗
   */
  static void dismissPopup(MovegodDetailActivity activity, PopupWindow window) {
    // loading is cleared before the dismiss, so it is reset even when the window is null or
    // already closed.
    try {
      activity.loading = false;
      if (window != null && window.isShowing()) {
        window.dismiss();
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Appends one ObjectGrade per row of responseRank (name, level, current and next value) to
   * rankItems. It then sizes the rank list to show every row without scrolling. A failure code
   * shows the sports-load toast.
   */
  static void handleRankResult(MovegodDetailActivity activity) {
    try {
      if (activity.responseRank != null && !"".equals(activity.responseRank)) {
        if ("1".equals(activity.responseRank.get("code"))) {
          List rows = (List) ((Map) activity.responseRank.get("data")).get("Rows");
          for (int i = 0; i < rows.size(); i++) {
            Map row = (Map) rows.get(i);
            ObjectGrade grade = new ObjectGrade();
            grade.setName(StringUtils.toSafeString(row.get("name")));
            grade.setCurrentGrade(StringUtils.toSafeString(row.get("level")));
            grade.setCurrentValue(StringUtils.toSafeString(row.get("num")));
            grade.setNextValue(StringUtils.toSafeString(row.get("nextnum")));
            activity.rankItems.add(grade);
          }
          new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.rankItems.size());
          activity.rankAdapter.updateItems(activity.rankItems);
          // 每行 45dp，按条数撑开列表高度
          ViewGroup.LayoutParams layoutParams = activity.listViewRank.getLayoutParams();
          DisplayMetrics dm = new DisplayMetrics();
          activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
          // With density 2.0 and 5 rows, the height is 2.0 × 45 × 5 = 450 px. With zero rows it is
          // 0.
          layoutParams.height = (int) (dm.density * 45.0F * activity.rankItems.size());
          return;
        }
        ToastUtils.show(activity.context, R.string.toast_load_sports_failed);
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Fills giftItems from responseGifts and enables the gift label only when Total is non-zero.
   * Rows are appended without clearing, so a reload must empty giftItems first, as
   * onActivityResult does.
   */
  static void handleGiftResult(MovegodDetailActivity activity) {
    try {
      if (activity.responseGifts != null && !"".equals(activity.responseGifts)) {
        if ("1".equals(activity.responseGifts.get("code"))) {
          Map data = (Map) activity.responseGifts.get("data");
          // A Total of 0 disables the label so the full gift list cannot be opened. Any other
          // value enables it.
          if (StringUtils.toInt(data.get("Total")) == 0) {
            activity.textGifts.setEnabled(false);
          } else {
            activity.textGifts.setEnabled(true);
          }
          List rows = (List) data.get("Rows");
          for (int i = 0; i < rows.size(); i++) {
            Map row = (Map) rows.get(i);
            Gift gift = new Gift();
            gift.setGiftId(StringUtils.toSafeString(row.get("giftid")));
            gift.setGiftIcon(StringUtils.toSafeString(row.get("icon")));
            gift.setGiftName(StringUtils.toSafeString(row.get("name")));
            gift.setGiftType(StringUtils.toSafeString(row.get("type")));
            gift.setGiftGold(StringUtils.toSafeString(row.get("gold")));
            gift.setSendId(StringUtils.toSafeString(row.get("sendid")));
            gift.setSendNickname(StringUtils.toSafeString(row.get("sendname")));
            gift.setSendIcon(StringUtils.toSafeString(row.get("sendicon")));
            gift.setSendTime(StringUtils.toSafeString(row.get("createtime")));
            activity.giftItems.add(gift);
          }
          new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.giftItems.size());
          activity.giftAdapter.updateList(activity.giftItems);
          return;
        }
        ToastUtils.show(activity, R.string.toast_load_gifts_failed);
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Turns each team row into a User holding only an id and an icon, and appends it to teamItems.
   * The label is enabled when Total is non-zero. The team grid is then widened to a fixed 430 dp.
   */
  static void handleTeamResult(MovegodDetailActivity activity) {
    try {
      if (activity.responseTeams != null && !"".equals(activity.responseTeams)) {
        if ("1".equals(activity.responseTeams.get("code"))) {
          Map data = (Map) activity.responseTeams.get("data");
          if (StringUtils.toInt(data.get("Total")) == 0) {
            activity.textTeams.setEnabled(false);
          } else {
            activity.textTeams.setEnabled(true);
          }
          List rows = (List) data.get("Rows");
          for (int i = 0; i < rows.size(); i++) {
            Map row = (Map) rows.get(i);
            User team = new User();
            team.setUserId(StringUtils.toSafeString(row.get("id")));
            team.setUserIcon(StringUtils.toSafeString(row.get("icon")));
            activity.teamItems.add(team);
          }
          new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.teamItems.size());
          activity.teamAdapter.updateItems(activity.teamItems);
          ViewGroup.LayoutParams layoutParams = activity.gridTeams.getLayoutParams();
          DisplayMetrics dm = new DisplayMetrics();
          ((Activity) activity.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
          // With density 3.0 this gives 430 × 3.0 = 1290 px, wider than many screens, so the grid
          // can extend past its parent.
          layoutParams.width = (int) (dm.density * 430.0F);
          return;
        }
        ToastUtils.show(activity.context, R.string.toast_load_teams_failed);
      } else {
        ToastUtils.show(activity.context, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * 处理输入框提交的结果
   */
  static void handleInputResult(MovegodDetailActivity activity, Map result) {
    // Handles the reply to the text typed in popupInput. On success it shows a toast chosen by
    // actionType and clears the input. On failure it checks for Error_5.
    try {
      activity.loading = false;
      if (result != null && !"".equals(result)) {
        if ("1".equals(result.get("code"))) {
          if (activity.actionType == 1) {
            ToastUtils.show(activity, R.string.toast_private_message_sent);
          } else if (activity.actionType == 2) {
            ToastUtils.show(activity, R.string.toast_profile_reward_request_sent);
          }
          activity.inputText.getText().clear();
        } else {
          String error = (String) result.get("data");
          // Error_5 gets its own hardcoded message only for a private message (actionType 1). For
          // a reward request it falls through to the generic failure toast.
          if (activity.actionType == 1 && "Error_5".equals(error)) {
            ToastUtils.show(activity, "\u60a8\u5df2\u7ecf\u88ab\u8be5\u7528\u6237\u62c9\u9ed1\uff01");
          } else {
            ToastUtils.show(activity, R.string.toast_operation_failed);
          }
        }
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Parses responseLeagues into Game items with id, icon, title, start time, city, apply type,
   * publish type and creator. The items are appended to leagueItems, and the leagues label is
   * enabled when Total is non-zero.
   */
  static void handleGameResult(MovegodDetailActivity activity) {
    try {
      if (activity.responseLeagues != null && !"".equals(activity.responseLeagues)) {
        if ("1".equals(activity.responseLeagues.get("code"))) {
          Map data = (Map) activity.responseLeagues.get("data");
          if (StringUtils.toInt(data.get("Total")) == 0) {
            activity.textLeagues.setEnabled(false);
          } else {
            activity.textLeagues.setEnabled(true);
          }
          List rows = (List) data.get("Rows");
          for (int i = 0; i < rows.size(); i++) {
            Map row = (Map) rows.get(i);
            Game game = new Game();
            game.setGameId(StringUtils.toSafeString(row.get("id")));
            game.setGameIcon(StringUtils.toSafeString(row.get("icon")));
            game.setGameTitle(StringUtils.toSafeString(row.get("name")));
            // The server key is spelled "statrtime", and the same key is read for activities
            // below.
            game.setGameTime(StringUtils.toSafeString(row.get("statrtime")));
            game.setGameCity(StringUtils.toSafeString(row.get("citynames")));
            game.setApplyType(StringUtils.toSafeString(row.get("applyobj")));
            game.setPubType(StringUtils.toSafeString(row.get("type")));
            game.setCreateid(StringUtils.toSafeString(row.get("createid")));
            activity.leagueItems.add(game);
          }
          new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.leagueItems.size());
          activity.leagueAdapter.updateGames(activity.leagueItems);
          return;
        }
        ToastUtils.show(activity.context, R.string.toast_load_games_failed);
      } else {
        ToastUtils.show(activity.context, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * 读取当前用户的团队和运动项目
   */
  static void handleTeamAndSportResult(MovegodDetailActivity activity, Map result) {
    // Parses the current user's own data from a single-row result. Teams go into popupTeams for
    // the team-picker popup, and sports go into sportItems. It also sets teamMode and hasSports,
    // which other handlers check.
    try {
      activity.loading = false;
      if (result != null && !"".equals(result)) {
        if ("1".equals(result.get("code"))) {
          // Takes only the first row. An empty Rows list throws IndexOutOfBoundsException, which
          // the catch reports.
          Map row = (Map) ((List) ((Map) result.get("data")).get("Rows")).get(0);
          List teams = (List) row.get("teamlist");
          if (teams != null && teams.size() > 0) {
            activity.teamMode = 2;
          } else {
            activity.teamMode = 1;
          }
          // The null check sits in the loop condition, so a missing teamlist simply skips the
          // loop. Each team's id and name are nested under "properties".
          for (int i = 0; teams != null && i < teams.size(); i++) {
            Map properties = (Map) ((Map) teams.get(i)).get("properties");
            SendpackOption team = new SendpackOption();
            team.setKey(StringUtils.toSafeString(properties.get("id")));
            team.setValue(StringUtils.toSafeString(properties.get("name")));
            // popupTeams is appended to, not replaced, so each repeated call adds the same teams
            // again.
            activity.popupTeams.add(team);
          }
          activity.popupTeamAdapter.updateItems(activity.popupTeams);
          List sports = (List) row.get("sportlist");
          // sportItems gets a fresh list only when at least one sport exists. hasSports is set to
          // true here and never back to false.
          if (sports != null && sports.size() > 0) {
            activity.hasSports = true;
            activity.sportItems = new ArrayList<Sport>();
          }
          for (int i = 0; sports != null && i < sports.size(); i++) {
            Map properties = (Map) ((Map) sports.get(i)).get("properties");
            Sport sport = new Sport();
            sport.setSportId(StringUtils.toSafeString(properties.get("id")));
            sport.setSportName(StringUtils.toSafeString(properties.get("name")));
            sport.setSportIcon(StringUtils.toSafeString(properties.get("appicon")));
            activity.sportItems.add(sport);
          }
          return;
        }
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Handles the team-invite reply. Success and server codes Error_6 and Error_7 each have their
   * own string resource, and any other code gets the generic failure toast.
   */
  static void handleSubmitResult(MovegodDetailActivity activity, Map result) {
    try {
      activity.loading = false;
      if (result != null && !"".equals(result)) {
        if ("1".equals(result.get("code"))) {
          ToastUtils.show(activity, R.string.toast_team_invite_sent);
        } else if ("Error_6".equals(StringUtils.toSafeString(result.get("data")))) {
          ToastUtils.show(activity.context, R.string.toast_team_invite_error6);
        } else if ("Error_7".equals(StringUtils.toSafeString(result.get("data")))) {
          ToastUtils.show(activity.context, R.string.toast_team_invite_error7);
        } else {
          ToastUtils.show(activity, R.string.toast_operation_failed);
        }
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Parses responsePosts into ActivityInfo items: creator id, icon and nickname, start time, city,
   * introduction, title and applicant count. The items are appended to postItems, and the
   * activities label is enabled when Total is non-zero.
   */
  static void handlePostResult(MovegodDetailActivity activity) {
    try {
      if (activity.responsePosts != null && !"".equals(activity.responsePosts)) {
        if ("1".equals(activity.responsePosts.get("code"))) {
          Map data = (Map) activity.responsePosts.get("data");
          if (StringUtils.toInt(data.get("Total")) == 0) {
            activity.textActivities.setEnabled(false);
          } else {
            activity.textActivities.setEnabled(true);
          }
          List rows = (List) data.get("Rows");
          for (int i = 0; i < rows.size(); i++) {
            Map row = (Map) rows.get(i);
            ActivityInfo info = new ActivityInfo();
            info.setId(StringUtils.toSafeString(row.get("id")));
            info.setObjId(StringUtils.toSafeString(row.get("createid")));
            info.setObjIcon(StringUtils.toSafeString(row.get("icon")));
            info.setObjName(StringUtils.toSafeString(row.get("nickname")));
            info.setStartTime(StringUtils.toSafeString(row.get("statrtime")));
            info.setCitynames(StringUtils.toSafeString(row.get("citynames")));
            // The introduction comes from the key "intrdution", spelled as the server sends it.
            info.setIntroduction(StringUtils.toSafeString(row.get("intrdution")));
            info.setTitle(StringUtils.toSafeString(row.get("title")));
            info.setApplyNum(StringUtils.toSafeString(row.get("applynum")));
            activity.postItems.add(info);
          }
          new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.postItems.size());
          activity.postAdapter.updateList(activity.postItems);
          return;
        }
        ToastUtils.show(activity.context, R.string.toast_load_activities_failed);
      } else {
        ToastUtils.show(activity.context, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Takes the result as an argument instead of a field. It appends one Honor per row to
   * identityItems and enables the identity label when Total is non-zero.
   */
  static void handleIdentityResult(MovegodDetailActivity activity, Map result) {
    try {
      if (result != null && !"".equals(result)) {
        if ("1".equals(result.get("code"))) {
          Map data = (Map) result.get("data");
          if (StringUtils.toInt(data.get("Total")) == 0) {
            activity.textIdentities.setEnabled(false);
          } else {
            activity.textIdentities.setEnabled(true);
          }
          List rows = (List) data.get("Rows");
          for (int i = 0; i < rows.size(); i++) {
            Map row = (Map) rows.get(i);
            Honor honor = new Honor();
            // String.valueOf turns a missing key into the text "null", while the other handlers
            // use toSafeString for this.
            honor.setHonorId(String.valueOf(row.get("id")));
            honor.setHonorName(String.valueOf(row.get("identityname")));
            honor.setHonorIcon(String.valueOf(row.get("identityicon")));
            honor.setHonorState(String.valueOf(row.get("status")));
            activity.identityItems.add(honor);
          }
          new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.identityItems.size());
          activity.identityAdapter.updateList(activity.identityItems);
          return;
        }
        ToastUtils.show(activity, R.string.toast_load_honors_failed);
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Sets isAttention and the follow icon from the first row's isattention flag, where "1" means
   * following. It enables the attention label only after a successful reply. A non-"1" code shows
   * no toast.
   */
  static void handleAttentionStateResult(MovegodDetailActivity activity) {
    try {
      if (activity.responseAttentionState != null && !"".equals(activity.responseAttentionState)) {
        if ("1".equals(activity.responseAttentionState.get("code"))) {
          Map data = (Map) activity.responseAttentionState.get("data");
          Map row = (Map) ((List) data.get("Rows")).get(0);
          if ("1".equals(StringUtils.toSafeString(row.get("isattention")))) {
            activity.isAttention = true;
            activity.imageAttention.setImageResource(R.drawable.attention);
          } else {
            activity.isAttention = false;
            activity.imageAttention.setImageResource(R.drawable.unattention);
          }
          activity.textAttentionAll.setEnabled(true);
        }
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * 切换关注状态并更新粉丝数
   */
  static void handleToggleAttentionResult(MovegodDetailActivity activity) {
    // Runs after the follow or unfollow request. On success it flips isAttention, swaps the icon
    // and adjusts the fan count shown, without reloading from the server.
    try {
      activity.loading = false;
      if (activity.responseToggleAttention != null && !"".equals(activity.responseToggleAttention)) {
        if ("1".equals(activity.responseToggleAttention.get("code"))) {
          activity.isAttention = !activity.isAttention;
          if (activity.isAttention) {
            activity.imageAttention.setImageResource(R.drawable.attention);
            // The count is parsed from the label itself. For example, "12" becomes "13" after
            // following and goes back to "12" after unfollowing.
            int fans = StringUtils.toInt(activity.textFans.getText().toString()) + 1;
            activity.textFans.setText(String.valueOf(fans));
          } else {
            activity.imageAttention.setImageResource(R.drawable.unattention);
            int fans = StringUtils.toInt(activity.textFans.getText().toString()) - 1;
            activity.textFans.setText(String.valueOf(fans));
          }
        } else {
          ToastUtils.show(activity, R.string.toast_operation_failed);
        }
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Handles the report reply. Success and Error_5 both clear the input box, each with its own
   * hardcoded toast, while other codes leave the typed text in place.
   */
  static void handleReportResult(MovegodDetailActivity activity) {
    try {
      activity.loading = false;
      if (activity.responseReport != null && !"".equals(activity.responseReport)) {
        if ("1".equals(activity.responseReport.get("code"))) {
          ToastUtils.show(activity.context,
              "\u611f\u8c22\u60a8\u7684\u4e3e\u62a5\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\uff01");
          activity.inputText.getText().clear();
        } else if ("Error_5".equals((String) activity.responseReport.get("data"))) {
          ToastUtils.show(activity, "\u60a8\u5df2\u7ecf\u4e3e\u62a5\u8fc7TA\u4e86\uff01");
          activity.inputText.getText().clear();
        } else {
          ToastUtils.show(activity, R.string.toast_operation_failed);
        }
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * Handles the add-to-blacklist reply. Success and Error_3 each get their own hardcoded toast,
   * and other codes get the generic failure toast.
   */
  static void handleBlacklistResult(MovegodDetailActivity activity) {
    try {
      activity.loading = false;
      if (activity.responseBlacklist != null && !"".equals(activity.responseBlacklist)) {
        if ("1".equals(activity.responseBlacklist.get("code"))) {
          ToastUtils.show(activity.context, "\u6dfb\u52a0\u9ed1\u540d\u5355\u6210\u529f\uff01");
        } else if ("Error_3".equals((String) activity.responseBlacklist.get("data"))) {
          ToastUtils.show(activity,
              "\u60a8\u5df2\u7ecf\u5c06TA\u5217\u5165\u9ed1\u540d\u5355\u4e86\uff01");
        } else {
          ToastUtils.show(activity, R.string.toast_operation_failed);
        }
      } else {
        ToastUtils.show(activity, R.string.toast_network_no_response);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  /**
   * 提示并打开登录页
   */
  static void startLogin(MovegodDetailActivity activity) {
    // Shows a toast telling the user to log in, then opens LoginActivity. This activity stays on
    // the back stack, so onRestart runs when the user comes back.
    try {
      ToastUtils.show(activity, R.string.toast_please_login_first);
      activity.startActivity(new Intent(activity, LoginActivity.class));
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Request code 12 returns an "initValues" bundle. A true "flag" means the gift list should
      // be rebuilt.
      case 12:
        if (data != null) {
          Bundle bundle = data.getBundleExtra("initValues");
          boolean back = bundle.getBoolean("flag", false);
          if (back) {
            // Clears the list first because handleGiftResult appends rows. Without this, reloading
            // would show each gift twice.
            giftItems.clear();
            loadData(3);
          }
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.movegod_detail);
    // context is used by the adapters and by several handlers for toasts and window metrics.
    context = MovegodDetailActivity.this;
    // The three try blocks let a failure in view binding still let data setup and listener wiring
    // run, and each exception is reported on its own.
    try {
      buttonTitleBar = (Button) findViewById(R.id.titlebar_btn_left);
      buttonMore = (Button) findViewById(R.id.movegod_info_more);
      textTitle = (TextView) findViewById(R.id.movegod_info_title);
      textNickname = (TextView) findViewById(R.id.movegod_info_txt_nickname);
      textCity = (TextView) findViewById(R.id.movegod_info_txt_city);
      textSignature = (TextView) findViewById(R.id.movegod_info_txt_signature);
      textFans = (TextView) findViewById(R.id.movegod_info_txt_fans);
      textAttentionAll = (TextView) findViewById(R.id.movegod_info_txt_attention);
      // The counter labels start disabled, and the result handlers enable each one once its data
      // arrives.
      textAttentionAll.setEnabled(false);
      textReservation = (TextView) findViewById(R.id.movegod_info_txt_reservation);
      textReservation.setEnabled(false);
      textArenas = (TextView) findViewById(R.id.movegod_info_txt_arenas);
      textArenas.setEnabled(false);
      textWinners = (TextView) findViewById(R.id.movegod_info_txt_winners);
      textGifts = (TextView) findViewById(R.id.movegod_info_text_gifts);
      textGifts.setEnabled(false);
      textTeams = (TextView) findViewById(R.id.movegod_info_text_teams);
      textTeams.setEnabled(false);
      textLeagues = (TextView) findViewById(R.id.movegod_info_text_leagues);
      textLeagues.setEnabled(false);
      textActivities = (TextView) findViewById(R.id.movegod_info_text_activities);
      textActivities.setEnabled(false);
      textIdentities = (TextView) findViewById(R.id.movegod_info_text_identities);
      textIdentities.setEnabled(false);
      imageBackground = (ImageView) findViewById(R.id.movegod_info_img_back);
      imageAvatar = (ImageView) findViewById(R.id.movegod_info_img_head);
      imageAttention = (ImageView) findViewById(R.id.movegod_info_img_attention);
      listViewRank = (ListView) findViewById(R.id.movegod_info_list_progress);
      listViewLeagues = (ListView) findViewById(R.id.movegod_info_list_leagues);
      listViewPosts = (ListView) findViewById(R.id.movegod_info_list_activities);
      gridGifts = (GridView) findViewById(R.id.movegod_info_grid_gifts);
      gridTeams = (GridView) findViewById(R.id.movegod_info_grid_teams);
      gridIdentities = (GridView) findViewById(R.id.movegod_info_grid_identities);
      layoutSendGift = (LinearLayout) findViewById(R.id.movegod_info_linear_follow);
      layoutPrivateMessage = (LinearLayout) findViewById(R.id.movegod_info_linear_fans);
      layoutRewardRequest = (LinearLayout) findViewById(R.id.movegod_info_linear_honor);
      layoutTeamInvite = (LinearLayout) findViewById(R.id.movegod_info_linear_activities);
      layoutChallenge = (LinearLayout) findViewById(R.id.movegod_info_linear_report);
      layoutReservation = (LinearLayout) findViewById(R.id.movegod_info_linear_attention);
      layoutArenas = (LinearLayout) findViewById(R.id.movegod_info_linear_team);
      layoutHead = (RelativeLayout) findViewById(R.id.movegod_info_rel_head);
      layoutTop = (RelativeLayout) findViewById(R.id.movegod_info_rel_top);
      View popupInputView = LayoutInflater.from(this).inflate(
          R.layout.input_layout, null);
      popupInput = new PopupWindow(popupInputView, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      popupInput.setFocusable(true);
      // Setting a non-null background is what lets a PopupWindow close on an outside touch or the
      // back key on older Android versions.
      popupInput.setBackgroundDrawable(new BitmapDrawable());
      popupInput.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      inputTitle = (TextView) popupInputView.findViewById(R.id.input_title);
      inputText = (EditText) popupInputView.findViewById(R.id.input_text);
      buttonSubmit = (Button) popupInputView.findViewById(R.id.input_submit);
      buttonCancel = (Button) popupInputView.findViewById(R.id.input_cancel);
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      View popupListView = LayoutInflater.from(this).inflate(
          R.layout.textlist_layout, null);
      // Screen width minus 100 px; on a 1080 px display the list popup is 980 px wide.
      popupList = new PopupWindow(popupListView, dm.widthPixels - 100,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      popupList.setFocusable(true);
      popupList.setBackgroundDrawable(new BitmapDrawable());
      popupList.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      listViewPopup = (ListView) popupListView.findViewById(R.id.list_items);
      TextView header = (TextView) LayoutInflater.from(context).inflate(
          R.layout.header_layout, null);
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(
          AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
      // The header row is 40 dp tall, for example 80 px at density 2.0.
      params.height = (int) (40 * dm.density);
      header.setLayoutParams(params);
      // The header is added before setAdapter, which older ListView versions require. The item
      // click positions for the list therefore start at 1 for the first team.
      listViewPopup.addHeaderView(header);
      popupTeams = new ArrayList<SendpackOption>();
      popupTeamAdapter = new TextOnlyAdapter(context, popupTeams);
      listViewPopup.setAdapter(popupTeamAdapter);
      View popupMenuView = LayoutInflater.from(this).inflate(
          R.layout.detail_popup, null);
      // The menu popup is half the screen width and is not focusable. It closes on outside touch
      // through setOutsideTouchable.
      popupMenu = new PopupWindow(popupMenuView, dm.widthPixels / 2,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      popupMenu.setBackgroundDrawable(new BitmapDrawable());
      popupMenu.setOutsideTouchable(true);
      textMenuFirst = (TextView) popupMenuView
          .findViewById(R.id.detail_menu_blacklist);
      textMenuSecond = (TextView) popupMenuView
          .findViewById(R.id.detail_menu_reply);
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
    // / 实始化数据
    try {
      // The image loader comes from DataManager and is used for the background and avatar in
      // handleDetailResult.
      DataManager dataManager = new DataManager(context, (byte) 0);
      imageLoader = dataManager.getManager();
      Bundle extra = getIntent().getBundleExtra("initValues");
      if (extra != null) {
        if (extra.containsKey("memberid")) {
          memberId = extra.getString("memberid");
        }
      }
      // Without a member id no request is sent and no list or adapter is created, so the screen
      // keeps its disabled labels.
      if (memberId != null) {
        loadData(1);
        // rankItems and its adapter are created before command 2 is sent, so they exist when the
        // ranking result is appended to them.
        rankItems = new ArrayList<ObjectGrade>();
        rankAdapter = new ProgressAdapter(MovegodDetailActivity.this,
            rankItems);
        listViewRank.setAdapter(rankAdapter);
        loadData(2);
        userSession = new UserPreferences(MovegodDetailActivity.this);
        currentUserId = userSession.getUserId();
        // Commands 7 and 13 are sent only when a user is logged in, since they depend on the
        // current user's id.
        if (!StringUtils.isEmpty(currentUserId)) {
          loadData(7);
          loadData(13);
        }
        // The gift list and adapter are created before command 3 is sent. The other lists have no
        // request here because handleDetailResult sends those loads after the detail arrives.
        giftItems = new ArrayList<Gift>();
        giftAdapter = new CoinAdapter(MovegodDetailActivity.this, giftItems,
            false, false);
        gridGifts.setAdapter(giftAdapter);
        loadData(3);
        teamItems = new ArrayList<User>();
        teamAdapter = new TeamListAdapter(context, teamItems, true);
        gridTeams.setAdapter(teamAdapter);
        leagueItems = new ArrayList<Game>();
        leagueAdapter = new GameAdapter(context, leagueItems);
        listViewLeagues.setAdapter(leagueAdapter);
        postItems = new ArrayList<ActivityInfo>();
        postAdapter = new ProductAdapter(context, postItems);
        listViewPosts.setAdapter(postAdapter);
        identityItems = new ArrayList<Honor>();
        identityAdapter = new TagAdapter(MovegodDetailActivity.this,
            identityItems, false);
        gridIdentities.setAdapter(identityAdapter);
      }
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
    // / 初始化设置
    try {
      // Wires every tap, item click, text watcher and popup-dismiss listener to a helper that
      // holds this activity. If any view is null, the catch stops the rest of the wiring.
      buttonTitleBar.setOnClickListener(new DetailCloseClickListener(
          MovegodDetailActivity.this));
      imageAttention.setOnClickListener(new AttentionToggleClickListener(
          MovegodDetailActivity.this));
      layoutHead.setOnClickListener(new OpenAttentionClickListener(
          MovegodDetailActivity.this));
      layoutTop.setOnClickListener(new OpenFansClickListener(
          MovegodDetailActivity.this));
      layoutReservation.setOnClickListener(new OpenUserChallengeClickListener(
          MovegodDetailActivity.this));
      layoutArenas.setOnClickListener(new OpenUserArenaClickListener(
          MovegodDetailActivity.this));
      gridGifts.setOnItemClickListener(new OpenUserGiftItemClickListener(
          MovegodDetailActivity.this));
      textGifts.setOnClickListener(new OpenUserGiftClickListener(
          MovegodDetailActivity.this));
      textTeams.setOnClickListener(new UserTeamClickListener(
          MovegodDetailActivity.this));
      gridTeams.setOnItemClickListener(new TeamItemClickListener(
          MovegodDetailActivity.this));
      textLeagues.setOnClickListener(new UserGameClickListener(
          MovegodDetailActivity.this));
      listViewLeagues.setOnItemClickListener(new MovementItemClickListener(
          MovegodDetailActivity.this));
      textIdentities.setOnClickListener(new HonorClickListener(
          MovegodDetailActivity.this));
      gridIdentities
          .setOnItemClickListener(new PictureItemClickListener(
              MovegodDetailActivity.this));
      textActivities.setOnClickListener(new UserActyClickListener(
          MovegodDetailActivity.this));
      listViewPosts.setOnItemClickListener(new ActivityItemClickListener(
          MovegodDetailActivity.this));
      layoutSendGift.setOnClickListener(new GiftClickListener(
          MovegodDetailActivity.this));
      layoutPrivateMessage.setOnClickListener(new ApplyClickListener(
          MovegodDetailActivity.this));
      layoutRewardRequest.setOnClickListener(new ApplyTypeTwoClickListener(
          MovegodDetailActivity.this));
      layoutTeamInvite.setOnClickListener(new SubmitClickListener(
          MovegodDetailActivity.this));
      listViewPopup.setOnItemClickListener(new SportsItemClickListener(
          MovegodDetailActivity.this));
      layoutChallenge.setOnClickListener(new ChallengeClickListener(
          MovegodDetailActivity.this));
      buttonSubmit.setOnClickListener(new SendMessageClickListener(
          MovegodDetailActivity.this));
      buttonCancel.setOnClickListener(new RefreshClickListener(
          MovegodDetailActivity.this));
      inputText.addTextChangedListener(new MaxLengthTextWatcher(
          MovegodDetailActivity.this));
      // Each popup gets its own dismiss listener, kept separate from the others.
      popupList
          .setOnDismissListener(new PopupDismissFlagListener(
              MovegodDetailActivity.this));
      popupInput
          .setOnDismissListener(new PopupAlphaResetListener(
              MovegodDetailActivity.this));
      popupMenu
          .setOnDismissListener(new SecondPopupAlphaResetListener(
              MovegodDetailActivity.this));
      buttonMore.setOnClickListener(new RetryClickListener(
          MovegodDetailActivity.this));
      textMenuFirst.setOnClickListener(new BlacklistConfirmClickListener(
          MovegodDetailActivity.this));
      textMenuSecond.setOnClickListener(new ReplyModeClickListener(
          MovegodDetailActivity.this));
    } catch (Exception ex) {
      ExceptionReporter.report(ex);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pause and resume are paired with the statistics service so each visit to this page is
    // counted.
    StatService.onPause(MovegodDetailActivity.this);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // userSession is only created when a member id was supplied, so without one there is nothing
    // to refresh.
    if (userSession == null) {
      return;
    }
    currentUserId = userSession.getUserId();
    if (!StringUtils.isEmpty(currentUserId)) {
      // After a login, if the viewer turns out to be this member, it opens MainActivity with flag
      // 4 in "initValues" and closes this screen.
      if (currentUserId.equals(memberId)) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 4);
        intent.putExtra("initValues", bundle);
        startActivity(intent);
        finish();
      }
      // Runs whenever a user is logged in, even right after finish() above. It requests command 7
      // again, the same login-dependent request sent in onCreate.
      loadData(7);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Pairs with the onPause call, so the statistics service sees when this page is shown and when
    // it is left.
    StatService.onResume(MovegodDetailActivity.this);
  }
}
