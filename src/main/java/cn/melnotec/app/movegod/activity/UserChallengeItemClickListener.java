/*
 * Item-click handler that takes the Challenge at the tapped position from challengeAdapter and
 * opens FightDetailActivity with the whole object inside an initValues Bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Challenge;

final class UserChallengeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserChallengeActivity activity;

  UserChallengeItemClickListener(UserChallengeActivity paramUserChallengeActivity)
  {
    this.activity = paramUserChallengeActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Challenge localChallenge = this.activity.challengeAdapter.getItemAt(paramInt);
    Intent localIntent = new Intent(this.activity.context, FightDetailActivity.class);
    Bundle localBundle = new Bundle();
    // putSerializable needs Challenge to implement Serializable; the detail screen gets its own
    // deserialized copy, not this list's instance.
    localBundle.putSerializable("challenge", localChallenge);
    localIntent.putExtra("initValues", localBundle);
    this.activity.startActivity(localIntent);
  }
}
