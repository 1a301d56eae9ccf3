/*
 * Opens SelectPropActivity for a result under request code 3. The chosen item is delivered to the
 * activity's onActivityResult under that code.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

/**
 * 选择道具监听器
 */
final class CreateArenaSportClickListener implements View.OnClickListener {
  
  final CreateArenaActivity activity;
  
  CreateArenaSportClickListener(CreateArenaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity.context, SelectPropActivity.class);
    activity.startActivityForResult(intent, 3);
  }
}
