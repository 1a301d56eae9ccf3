/*
 * Stores FilterActivity.sexValues at the selected spinner position into pendingIndex, skipping the
 * assignment when that value is already there; failures go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.utils.ExceptionReporter;

final class FilterSexSelectListener implements AdapterView.OnItemSelectedListener
{
	final  FilterActivity  activity;

		FilterSexSelectListener(FilterActivity filterActivity)
		{
			super();
			activity = filterActivity;
		}

		@Override
		public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
		{
			try
			{
				// Only positions 0 to 2 have the same-value check. For example, position 1 while
				// pendingIndex equals sexValues[1] returns without writing, and position 3 or
				// above goes straight to the assignment.
				switch(i)
				{
				case 0:
					if (activity.sexValues[0] == activity.pendingIndex)
					{
						return;
					}
					break;

				case 1: 
					if (activity.sexValues[1] == activity.pendingIndex)
					{
						return;
					}
					break;
					
				case 2:
					if (activity.sexValues[2] == activity.pendingIndex)
					{
						return;
					}
					break;

				default:
					break;
				}
				activity.pendingIndex = activity.sexValues[i];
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
