/*
 * Holds one system message as thirteen string fields, written and read through plain accessors
 * with no checks, so any value including null is stored as given. It implements Serializable
 * without a serialVersionUID, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field changes it.
 */
package cn.melnotec.app.movegod.model;

import java.io.Serializable;

/**
 *         系统消息
 */
public final class SystemNews implements Serializable {

	/**
	 * Every field starts null until its setter runs, and each getter returns that null as is.
	 */
	private String newId; // 系统消息id
	private String newState; // 状态
	private String newContent; // 消息内容
	private String operatingDck; // 全局待办点击代码
	private String objType; // 对象类型
	private String objId; // 对象Id
	private String isComplete; // 是否完成
	private String newTime; // 创建时间
	private String sendId; // 发件人id
	private String sendIcon; // 发件人图像
	private String sendName; // 发件人名称
	private String appType; // app类型
	/**
	 * appType and fromApp, like operatingDck and isComplete, can be written but have no getter.
	 */
	private String fromApp; // 来源app

	public final String getNewId() {
		return newId;
	}

	public final void setNewId(String newId) {
		this.newId = newId;
	}

	public final String getNewState() {
		return newState;
	}

	public final void setNewState(String newState) {
		this.newState = newState;
	}

	public final String getNewContent() {
		return newContent;
	}

	public final void setNewContent(String newContent) {
		this.newContent = newContent;
	}

	public final String getObjType() {
		return objType;
	}

	/**
	 * Getters and setters are interleaved rather than paired, so a field's setter may sit next to
	 * another field's getter, as setOperatingDck does here between getObjType and getObjId.
	 */
	public final void setOperatingDck(String operatingDck) {
		this.operatingDck = operatingDck;
	}

	public final String getObjId() {
		return objId;
	}

	public final void setObjType(String objType) {
		this.objType = objType;
	}

	public final String getNewTime() {
		return newTime;
	}

	public final void setObjId(String objId) {
		this.objId = objId;
	}

	public final String getSendId() {
		return sendId;
	}

	public final void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}

	public final String getSendIcon() {
		return sendIcon;
	}

	public final void setNewTime(String newTime) {
		this.newTime = newTime;
	}

	public final String getSendName() {
		return sendName;
	}

	public final void setSendId(String sendId) {
		this.sendId = sendId;
	}

	public final void setSendIcon(String sendIcon) {
		this.sendIcon = sendIcon;
	}

	public final void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public final void setAppType(String appType) {
		this.appType = appType;
	}

	public final void setFromApp(String fromApp) {
		this.fromApp = fromApp;
	}

	/**
	 * Prints all thirteen fields in declaration order, including those that only have a setter. A
	 * new field needs adding here as well to keep the output complete.
	 */
	@Override
	public final String toString() {
		return "SystemNews [newId=" + newId + ", newState=" + newState + ", newContent=" + newContent + ", operatingDck="
				+ operatingDck + ", objType=" + objType + ", objId=" + objId + ", isComplete=" + isComplete
				+ ", newTime=" + newTime + ", sendId=" + sendId + ", sendIcon=" + sendIcon + ", sendName=" + sendName
				+ ", appType=" + appType + ", fromApp=" + fromApp + "]";
	}

}
