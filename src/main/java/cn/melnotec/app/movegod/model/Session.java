/*
 * Holds one session entry: the sender's id, icon and nickname, plus content and time, all strings
 * with a getter and setter each. Values pass through unchecked, so time keeps the source's format.
 * toString prints all five in declaration order.
 */
package cn.melnotec.app.movegod.model;

public final class Session {
	
	private String sendId;
	private String sendIcon;
	private String sendNickname;
	private String content;
	private String time;
	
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Session [")
		.append("sendId=")
		.append(sendId)
		.append(", sendIcon=")
		.append(sendIcon)
		.append(", sendNickname=")
		.append(sendNickname)
		.append(", content=")
		.append(content)
		.append(", time=")
		.append(time).append("]");
		return sb.toString();
	}

}
