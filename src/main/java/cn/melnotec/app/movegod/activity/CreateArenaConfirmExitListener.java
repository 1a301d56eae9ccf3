/*
 * Positive button of the leave-without-saving dialog from CreateArenaSubmitClickListener. It
 * dismisses the dialog, finishes CreateArenaActivity and clears its creating flag.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 退出创建按钮监听器
 */
final class CreateArenaConfirmExitListener implements DialogInterface.OnClickListener {
  
  final CreateArenaSubmitClickListener owner;
  
  CreateArenaConfirmExitListener(CreateArenaSubmitClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.activity.finish();
    owner.activity.creating = false;
  }
}
