/*
 * Maps the age spinner's position onto the issue activity's age. Positions 0 to 4 return early
 * when the stored age already equals ageValues at that position. Otherwise, and for any other
 * position, ageValues[position] is assigned. An out-of-range index throws and is reported, keeping
 * the old age.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.ExceptionReporter;

final class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {
  final MovementIssueActivity activity;

  SecondSpinnerListener(MovementIssueActivity activity) {
    this.activity = activity;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    try {
      switch (position) {
        case 0:
          if (this.activity.ageValues[0] == activity.age) {
            return;
          }
          break;
        case 1:
          if (this.activity.ageValues[1] == activity.age) {
            return;
          }
          break;
        case 2:
          if (this.activity.ageValues[2] == activity.age) {
            return;
          }
          break;
        case 3:
          if (this.activity.ageValues[3] == activity.age) {
            return;
          }
          break;
        case 4:
          if (this.activity.ageValues[4] == activity.age) {
            return;
          }
          break;
        default:
          break;
      }
      // For example, position 3 with age different from ageValues[3] sets age to ageValues[3].
      activity.age = this.activity.ageValues[position];
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }

  public final void onNothingSelected(AdapterView<?> parent) {
  }
}
