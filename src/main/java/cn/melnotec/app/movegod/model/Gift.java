/*
 * Describes one gift and its sender: gift id, icon, name, type, gold and price, then the sender's
 * id, nickname and icon, and the send time, all as strings. giftType and sendId have setters but
 * no getters here, so apart from toString they cannot be read back. Gold and price are text and
 * need parsing before any sum or comparison.
 */
package cn.melnotec.app.movegod.model;

public final class Gift {
	
	private String giftId;
	private String giftIcon;
	private String giftName;
	private String giftType;
	private String giftGold;
	private String giftPrice;
	private String sendId;
	private String sendNickname;
	private String sendIcon;
	private String sendTime;
	
	public String getGiftId() {
		return giftId;
	}
	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}
	public String getGiftIcon() {
		return giftIcon;
	}
	public void setGiftIcon(String giftIcon) {
		this.giftIcon = giftIcon;
	}
	public String getGiftName() {
		return giftName;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public String getGiftGold() {
		return giftGold;
	}
	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}
	public String getGiftPrice() {
		return giftPrice;
	}
	public void setGiftGold(String giftGold) {
		this.giftGold = giftGold;
	}
	public String getSendNickname() {
		return sendNickname;
	}
	public void setGiftPrice(String giftPrice) {
		this.giftPrice = giftPrice;
	}
	public String getSendIcon() {
		return sendIcon;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendNickname(String sendNickname) {
		this.sendNickname = sendNickname;
	}
	public void setSendIcon(String sendIcon) {
		this.sendIcon = sendIcon;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// All ten fields print in declaration order, unset ones as null.
		sb.append("Gift [")
		.append("giftId=")
		.append(giftId)
		.append(", giftIcon=")
		.append(giftIcon)
		.append(", giftName=")
		.append(giftName)
		.append(", giftType=")
		.append(giftType)
		.append(", giftGold=")
		.append(giftGold)
		.append(", giftPrice=")
		.append(giftPrice)
		.append(", sendId=")
		.append(sendId)
		.append(", sendNickname=")
		.append(sendNickname)
		.append(", snedIcon=")
		.append(sendIcon)
		.append(", sendTime=")
		.append(sendTime).append("]");
		return sb.toString();
	}

}
