/*
 * Holds one broadcast post: the poster's id, icon, name and autograph, plus content and time, all
 * as strings. Four extra fields, extraH to extraK, sit alongside them. All four extra fields have
 * setters, but only extraH, extraI and extraJ have getters.
 */
package cn.melnotec.app.movegod.model;

import java.io.Serializable;

public final class Broadcast implements Serializable {
	
	/**
	 * broadcastId has a setter but no getter in this class.
	 */
	private String broadcastId;
	private String objId;
	private String objIcon;
	private String objName;
	private String objAutograph;
	private String content;
	private String time;
	
	/**
	 * The four extra fields are left out of toString, so log output shows only the first seven
	 * values.
	 */
	private String extraH;
	private String extraI;
	private String extraJ;
	private String extraK;
	
	public String getExtraJ() {
		return extraJ;
	}
	public void setExtraJ(String extraJ) {
		this.extraJ = extraJ;
	}
	public String getExtraI() {
		return extraI;
	}
	public void setExtraK(String extraK) {
		this.extraK = extraK;
	}
	public String getExtraH() {
		return extraH;
	}
	public void setExtraI(String extraI) {
		this.extraI = extraI;
	}
	public String getObjId() {
		return objId;
	}
	public void setExtraH(String extraH) {
		this.extraH = extraH;
	}
	public String getObjIcon() {
		return objIcon;
	}
	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}
	public String getObjName() {
		return objName;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public String getObjAutograph() {
		return objAutograph;
	}
	public void setObjIcon(String objIcon) {
		this.objIcon = objIcon;
	}
	public String getContent() {
		return content;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	public String getTime() {
		return time;
	}
	public void setObjAutograph(String objAutograph) {
		this.objAutograph = objAutograph;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Prints the seven fields in declaration order; unset ones show as null.
		sb.append("Broadcast [")
		.append("broadcastId=")
		.append(broadcastId)
	.append(", objId=")
	.append(objId)
	.append(", objIcon=")
	.append(objIcon)
	.append(", objName=")
	.append(objName)
	.append(", objAutograph=")
	.append(objAutograph)
	.append(", content=")
	.append(content)
	.append(", time=")
	.append(time).append("]");
		return sb.toString();
	}
	
}
