/*
 * Negative button of the leave-without-saving dialog built by CreateArenaSubmitClickListener. It
 * dismisses the dialog and clears creating, so the form stays open and submit works again.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 取消退出按钮监听器
 */
final class CreateArenaCancelDialogListener implements DialogInterface.OnClickListener {
  
  final CreateArenaSubmitClickListener owner;
  
  CreateArenaCancelDialogListener(CreateArenaSubmitClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.activity.creating = false;
  }
}
