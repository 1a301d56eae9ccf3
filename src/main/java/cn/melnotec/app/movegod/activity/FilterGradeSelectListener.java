/*
 * Copies FilterActivity.gradeValues at the selected position into masterIndex, returning early if
 * masterIndex already equals it. Exceptions are reported through ExceptionReporter rather than
 * thrown back to the spinner.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.ExceptionReporter;

final class FilterGradeSelectListener implements AdapterView.OnItemSelectedListener{
	final  FilterActivity  activity;

		FilterGradeSelectListener(FilterActivity filterActivity)
		{
			super();
			activity = filterActivity;
		}

		@Override
		public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
		{
			try
			{
				// Five positions, 0 to 4, are checked. Choosing position 2 while masterIndex
				// equals gradeValues[2] leaves it unchanged; otherwise masterIndex becomes
				// gradeValues[2].
				switch(i)
				{
				case 0:
					if (activity.gradeValues[0] == activity.masterIndex)
					{
						return;
					}
					break;

				case 1: 
					if (activity.gradeValues[1] == activity.masterIndex)
					{
						return;
					}
					break;
					
				case 2:
					if (activity.gradeValues[2] == activity.masterIndex){
						return;
					}
					break;
					
				case 3:
					if (activity.gradeValues[3] == activity.masterIndex){
						return;
					}
					break;
					
				case 4:
					if (activity.gradeValues[4] == activity.masterIndex){
						return;
					}
					break;

				default:
					break;
				}
				// A position without a case still reaches this write, and an index past the
				// array's end lands in the catch below.
				activity.masterIndex = activity.gradeValues[i];
			}
			catch(Exception e)
			{
				ExceptionReporter.report(e);
			}				
		}

		@Override
		public final void onNothingSelected(AdapterView<?> adapterView)
		{	
		}
}
