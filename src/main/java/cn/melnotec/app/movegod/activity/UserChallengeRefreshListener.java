/*
 * Two callbacks that page the challenge list through the activity's shared challengeItems, page
 * and hasMore fields. a() clears the items and reloads from page 1. b() requests the next page
 * while hasMore is set; otherwise it shows a toast and ends the refresh through message 104.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class UserChallengeRefreshListener
  implements i<ListView>
{
  final UserChallengeActivity activity;

  UserChallengeRefreshListener(UserChallengeActivity paramUserChallengeActivity)
  {
    this.activity = paramUserChallengeActivity;
  }

  @Override
  public final void a()
  {
    try
    {
      // The items are cleared before loadData so the reload starts from an empty list, and page 1
      // is the value the load thread sends as pageNo.
      this.activity.challengeItems.clear();
      this.activity.page = 1;
      this.activity.loadData();
      return;
    }
    catch (Exception localException)
    {
      ExceptionReporter.report(localException);
    }
  }

  @Override
  public final void b()
  {
    try
    {
      if (this.activity.hasMore)
      {
        ToastUtils.show(this.activity.context, R.string.toast_loading_more);
        UserChallengeActivity localUserChallengeActivity = this.activity;
        // The page is raised before loadData so the request asks for the following page; for
        // example, page 2 becomes 3.
        localUserChallengeActivity.page = (1 + localUserChallengeActivity.page);
        this.activity.loadData();
        return;
      }
      ToastUtils.show(this.activity.context, R.string.toast_no_more_data);
      // With no more pages, 104 is still sent so the handler runs refreshList.onRefreshComplete().
      this.activity.handler.sendEmptyMessage(104);
      return;
    }
    catch (Exception localException)
    {
      ExceptionReporter.report(localException);
    }
  }
}
