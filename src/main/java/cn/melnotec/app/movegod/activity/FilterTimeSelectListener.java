/*
 * Writes FilterActivity.timeValues at the selected spinner position into goldIndex, leaving
 * goldIndex untouched when it already equals that entry. Any exception, including a position past
 * the end of timeValues, is reported via ExceptionReporter instead of escaping the selection
 * callback.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.ExceptionReporter;

final class FilterTimeSelectListener implements AdapterView.OnItemSelectedListener
{
	final  FilterActivity  activity;

		FilterTimeSelectListener(FilterActivity filterActivity)
		{
			super();
			activity = filterActivity;
		}

		@Override
		public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
		{
			try
			{
				// Positions 0 to 4 are compared; the default branch has no check and falls through
				// to the assignment.
				switch(i)
				{
				case 0:
					if (activity.timeValues[0] == activity.goldIndex)
					{
						return;
					}
					break;

				case 1: 
					if (activity.timeValues[1] == activity.goldIndex)
					{
						return;
					}
					break;
					
				case 2:
					if (activity.timeValues[2] == activity.goldIndex){
						return;
					}
					break;
					
				case 3:
					if (activity.timeValues[3] == activity.goldIndex){
						return;
					}
					break;
					
				case 4:
					if (activity.timeValues[4] == activity.goldIndex){
						return;
					}
					break;

				default:
					break;
				}
				activity.goldIndex = activity.timeValues[i];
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
