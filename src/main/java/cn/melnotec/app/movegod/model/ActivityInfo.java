/*
 * Carries one activity record as strings: id, the related object's id, icon and name, start time,
 * city names, title, introduction and an apply count. Setters store values without checks.
 */
package cn.melnotec.app.movegod.model;

import java.io.Serializable;

public final class ActivityInfo implements Serializable {

	private String id;
	private String objId;
	private String objIcon;
	/**
	 * objName and applyNum have setters but no getters here, so once set they can be read back
	 * only through toString.
	 */
	private String objName;
	private String startTime;
	private String citynames;
	private String title;
	private String introduction;
	private String applyNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjIcon() {
		return objIcon;
	}

	public void setObjIcon(String objIcon) {
		this.objIcon = objIcon;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public String getCitynames() {
		return citynames;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTitle() {
		return title;
	}

	public void setCitynames(String citynames) {
		this.citynames = citynames;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Fields print in declaration order, and unset ones print as null.
		sb.append("Activity [")
				.append("id=")
				.append(id)
				.append(", objId=")
				.append(objId)
				.append(", objIcon=")
				.append(objIcon)
				.append(", objName=")
				.append(objName)
				.append(", statrtime=")
				.append(startTime)
				.append(", citynames=")
				.append(citynames)
				.append(", title=")
				.append(title)
				.append(", intrdution=")
				.append(introduction)
				.append(", applynum=")
				.append(applyNum).append("]");
		return sb.toString();
	}

}
