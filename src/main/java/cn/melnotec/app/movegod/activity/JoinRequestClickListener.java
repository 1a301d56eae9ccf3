/*
 * Sends the follow-state request for the detail screen's team. The activity's requesting flag
 * makes repeat taps do nothing while it is set. With an empty userId the flag is cleared again and
 * goToLogin runs instead.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class JoinRequestClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    JoinRequestClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
    	if (!this.activity.requesting)
	    {
    		this.activity.requesting = true;
  	      if (StringUtils.isEmpty(this.activity.userId)) {
  	    	this.activity.requesting = false;
  	        this.activity.goToLogin();
  	      } else {
  	    	
		      // The values 4 and 3 match the TeamDetailRequestThread cases that post opttype 1 and
		      // opttype 0 to the same endpoint.
		      if (this.activity.followed) {
		    	  this.activity.requestData(4);
		      } else {
		    	  this.activity.requestData(3);
		      }
  	      }
	    }
  
    }
  }
