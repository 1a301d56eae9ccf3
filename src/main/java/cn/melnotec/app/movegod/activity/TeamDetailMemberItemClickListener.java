/*
 * Handles a tap on a team member row. Without a logged-in user it goes to login. Otherwise it
 * opens the main screen with flag 4 when the member is the user, or the member's detail screen
 * with that member's id.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

final class TeamDetailMemberItemClickListener implements AdapterView.OnItemClickListener
  {
    final TeamDetailActivity activity;

    TeamDetailMemberItemClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    	 if (StringUtils.isEmpty(this.activity.userId)) {
    	      this.activity.goToLogin();
    	      return;
    	    }
    	    
	    	// The tapped position is used directly as the index into userItems.
	    	User item = (User)this.activity.userItems.get(position);
	    	
	    	if(this.activity.userId.equals(item.getUserId())){
		        Intent intent = new Intent();
		        intent.setClass(this.activity.context, MainActivity.class);
		        Bundle args = new Bundle();
		        // Flag 4 travels inside the initValues bundle, the same bundle the member detail
		        // screen reads its id from.
		        args.putInt("flag", 4);
		        intent.putExtra("initValues", args);
		        this.activity.startActivity(intent);
		  	}else{
		  		Intent intent = new Intent(this.activity.context, MovegodDetailActivity.class);
		        Bundle args = new Bundle();
		        args.putString("memberid", item.getUserId());
		        intent.putExtra("initValues", args);
		        this.activity.context.startActivity(intent);
		  	}
    }
  }
