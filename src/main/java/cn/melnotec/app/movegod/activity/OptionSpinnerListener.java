/*
 * Maps the applicant-type spinner's position onto the issue activity's applyObj. Selecting the
 * value already stored returns early. Otherwise applyObjValues[position] is copied in. For
 * example, at position 1 with applyObj already equal to applyObjValues[1], nothing changes.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.ExceptionReporter;

final class OptionSpinnerListener implements AdapterView.OnItemSelectedListener {
  final MovementIssueActivity activity;

  OptionSpinnerListener(MovementIssueActivity activity) {
    this.activity = activity;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    try {
      switch (position) {
        case 0:
          if (this.activity.applyObjValues[0] == activity.applyObj) {
            return;
          }
          break;
        case 1:
          if (this.activity.applyObjValues[1] == activity.applyObj) {
            return;
          }
          break;
        case 2:
          if (this.activity.applyObjValues[2] == activity.applyObj) {
            return;
          }
          break;
        default:
          break;
      }
      // Positions beyond the array length throw, and the exception is reported, leaving applyObj
      // unchanged.
      activity.applyObj = this.activity.applyObjValues[position];
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }

  public final void onNothingSelected(AdapterView<?> parent) {
  }
}
