/*
 * Dialog button handler that dismisses the dialog and clears CreateArenaActivity.creating. The
 * activity stays open, so a later submit tap is accepted.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 继续创建监听器
 */
final class CreateArenaCancelListener implements DialogInterface.OnClickListener {
  
  final CreateArenaActivity activity;
  
  CreateArenaCancelListener(CreateArenaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.creating = false;
  }
}
