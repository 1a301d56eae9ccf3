/*
 * Describes one left message. It records who sent it (id, icon and nickname), its content, time
 * and state, and two further values, operatingDck and fromApp.
 */
package cn.melnotec.app.movegod.model;

/**
 * All nine values are strings stored as given. messageState and messageTime get no parsing or
 * checks here, so callers decide what a value means. Not Serializable.
 */
public final class LeaveMessage {
	
	private String messageId;
	private String sendId;
	private String sendIcon;
	private String sendNickname;
	private String messageContent;
	/**
	 * Kept as text, so sorting messages by it is lexical unless the caller parses it first.
	 */
	private String messageTime;
	private String messageState;
	private String operatingDck;
	private String fromApp;
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getSendId() {
		return sendId;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public String getSendIcon() {
		return sendIcon;
	}
	public void setSendIcon(String sendIcon) {
		this.sendIcon = sendIcon;
	}
	public String getSendNickname() {
		return sendNickname;
	}
	public void setSendNickname(String sendNickname) {
		this.sendNickname = sendNickname;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public String getMessageTime() {
		return messageTime;
	}
	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}
	public String getMessageState() {
		return messageState;
	}
	public void setMessageState(String messageState) {
		this.messageState = messageState;
	}
	/**
	 * operatingDck and fromApp have setters but no getters here, so toString is the only place
	 * their values come back out.
	 */
	public void setOperatingDck(String operatingDck) {
		this.operatingDck = operatingDck;
	}
	public void setFromApp(String fromApp) {
		this.fromApp = fromApp;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Prints all nine fields, with fromApp last; unset ones show as null.
		sb.append("LeaveMessage [")
		.append("messageId=")
		.append(messageId)
		.append(", sendId=")
		.append(sendId)
		.append(", sendIcon=")
		.append(sendIcon)
		.append(", sendNickname=")
		.append(sendNickname)
		.append(", messageContent=")
		.append(messageContent)
		.append(", messageTime=")
		.append(messageTime)
		.append(", messageState=")
		.append(messageState)
		.append(", operatingDck=")
		.append(operatingDck)
		.append(", fromApp=")
		.append(fromApp).append("]");
		return sb.toString();
	}
	
}
