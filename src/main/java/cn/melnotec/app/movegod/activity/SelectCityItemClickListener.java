/*
 * Moves the city picker one level deeper on each tap, from province (type 1) to city (type 2) to
 * area (type 3), or returns once the level reaches maxType. A code of "00" while showAll is set
 * returns at once at any level.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.City;

final class SelectCityItemClickListener
    implements AdapterView.OnItemClickListener
{

	final SelectCityActivity activity;
    SelectCityItemClickListener( SelectCityActivity selectCityActivity )
    {
        activity = selectCityActivity;
    }
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		City city = activity.cityAdapter.getItemAt(position);
		// type is the level currently listed; with maxType 2, a province tap loads cities, a city
		// tap returns, and level 3 always returns.
		if(activity.type == 1){
			if ((activity.showAll == true)
					&& ("00".equals(city.getCityCode()))) {
				activity.provinceCode = city.getCityCode();
				activity.returnResult();
				return;
			} else {
				activity.provinceCode = city.getCityCode();
				activity.provinceName = city.getCityName();
				if (activity.type == activity.maxType) {
					//完成
					activity.returnResult();
					return;
				}else{
					activity.type = 2;
					// countryCode becomes the parent code for the next level, and
					// SelectCityLoadThread posts it as pcode with the new type, so both are set
					// before loadData.
					activity.countryCode = activity.provinceCode;
					activity.cities.clear();
					activity.loadData();
					return;
				}
			}
		}else if(activity.type == 2){
			if ((activity.showAll == true)
					&& ("00".equals(city.getCityCode()))) {
				activity.returnResult();
				return;
			} else {
				activity.cityCode = city.getCityCode();
				activity.cityName = city.getCityName();
				if (activity.type == activity.maxType) {
					//完成
					activity.returnResult();
					return;
				}else{
					activity.type = 3;
					activity.countryCode = activity.cityCode;
					activity.cities.clear();
					activity.loadData();
					return;
				}
			}
		}else if(activity.type == 3){
			if ((activity.showAll == true)
					&& ("00".equals(city.getCityCode()))) {
				activity.returnResult();
				return;
			} else {
				activity.areaCode = city.getCityCode();
				activity.areaName = city.getCityName();
				activity.returnResult();
			}
		}
	}
}
