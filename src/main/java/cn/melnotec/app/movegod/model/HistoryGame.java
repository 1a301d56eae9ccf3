/*
 * Holds one past game entry: title, icon, describe text, time, master and state, all strings with
 * a getter and setter each. Nothing is parsed, so time and state keep the source's format and
 * callers interpret state themselves. toString prints the six values in declaration order, with
 * each unset one shown as null.
 */
package cn.melnotec.app.movegod.model;

public final class HistoryGame {
	
	private String gameTitle;
	private String gameIcon;
	private String describe;
	private String time;
	private String master;
	private String state;
	public String getGameTitle() {
		return gameTitle;
	}
	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}
	public String getGameIcon() {
		return gameIcon;
	}
	public void setGameIcon(String gameIcon) {
		this.gameIcon = gameIcon;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getMaster() {
		return master;
	}
	public void setMaster(String master) {
		this.master = master;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("HistoryGame [")
		.append("gameTitle=")
		.append(gameTitle)
		.append(", gameIcon=")
		.append(gameIcon)
		.append(", describe=")
		.append(describe)
		.append(", time=")
		.append(time)
		.append(", master=")
		.append(master)
		.append(", state=")
		.append(state).append("]");
		return sb.toString();
	}
	
}
