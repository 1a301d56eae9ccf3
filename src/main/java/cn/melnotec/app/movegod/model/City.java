/*
 * Pairs a city code with its display name, both strings stored unchecked; toString prints them
 * under the labels citycode and cityname.
 */
package cn.melnotec.app.movegod.model;

/**
 * City实体类
 **/
public final class City {

	private String cityCode;
	private String cityName;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("City [")
		.append("citycode=")
		.append(cityCode)
		.append(", cityname=")
		.append(cityName).append("]");
		return sb.toString();
	}

}
