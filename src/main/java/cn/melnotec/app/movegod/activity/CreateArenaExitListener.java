/*
 * Dialog button handler that dismisses the dialog, finishes CreateArenaActivity and clears its
 * creating flag.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 退出创建监听器
 */
final class CreateArenaExitListener implements DialogInterface.OnClickListener {
  
  final CreateArenaActivity activity;
  
  CreateArenaExitListener(CreateArenaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
    activity.creating = false;
  }
}
