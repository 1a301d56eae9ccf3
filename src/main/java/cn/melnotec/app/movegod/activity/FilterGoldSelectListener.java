/*
 * Spinner listener that copies FilterActivity.goldValues at the chosen position into gradeIndex,
 * skipping the write when gradeIndex already holds that entry. Any exception, such as a position
 * past the array's end, goes to ExceptionReporter.report.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.ExceptionReporter;

final class FilterGoldSelectListener implements AdapterView.OnItemSelectedListener
{
	final  FilterActivity  activity;

		FilterGoldSelectListener(FilterActivity filterActivity)
		{
			super();
			activity = filterActivity;
		}

		@Override
		public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
		{
			try
			{
				// Positions 0 to 3 return early when unchanged. Any other position falls through
				// to the write; for example, position 4 stores goldValues[4] if that entry exists.
				switch(i)
				{
				case 0:
					if (activity.goldValues[0] == activity.gradeIndex)
					{
						return;
					}
					break;

				case 1: 
					if (activity.goldValues[1] == activity.gradeIndex)
					{
						return;
					}
					break;
					
				case 2:
					if (activity.goldValues[2] == activity.gradeIndex){
						return;
					}
					break;
					
				case 3:
					if (activity.goldValues[3] == activity.gradeIndex){
						return;
					}
					break;

				default:
					break;
				}
				activity.gradeIndex = activity.goldValues[i];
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
