package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 返回按钮监听器,确认后退出创建
 */
final class CreateArenaSubmitClickListener implements View.OnClickListener {
  
  final CreateArenaActivity activity;
  
  CreateArenaSubmitClickListener(CreateArenaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Despite the name, this asks whether to leave creation. Confirming finishes the activity and
    // cancelling only closes the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
    builder.setTitle(2131099778);
    builder.setMessage(2131100032);
    builder.setPositiveButton(2131099750, new CreateArenaConfirmExitListener(this));
    builder.setNegativeButton(2131099751, new CreateArenaCancelDialogListener(this));
    builder.create().show();
  }
}
