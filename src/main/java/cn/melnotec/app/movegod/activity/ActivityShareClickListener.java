/*
 * Builds a share message that embeds the activity's title and passes it to ShareHelper.showShare,
 * together with the activity's icon and a fixed share page, when the share view is clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.view.View;

import cn.melnotec.app.utils.ShareHelper;

final class ActivityShareClickListener implements View.OnClickListener
{
	final ActivityDetailActivity activity;

		ActivityShareClickListener(ActivityDetailActivity activityDetailActivity)
		{
			super();
			activity = activityDetailActivity;
		}

		@Override
		public final void onClick(View paramView)
		{
			String content = "发现一个【" + activity.activityInfo.getTitle() +  "】好活动，和大家分享下，快来"
			           +"#动神榜#查看更多精彩活动!!";
			Handler handler = activity.handler;
			
			// The composed content fills both text arguments, and the application context is
			// passed rather than the activity itself.
			ShareHelper.showShare(false, null, activity.getApplicationContext(), content, content, 
					activity.activityInfo.getObjIcon(), "http://www.example/index.php?c=mobile_share&m=god_move");
		}
}
