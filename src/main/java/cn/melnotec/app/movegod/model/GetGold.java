/*
 * Pairs a requirement string with a gold string, neither parsed, so callers convert gold before
 * any arithmetic; toString prints both.
 */
package cn.melnotec.app.movegod.model;

public final class GetGold {
	
	private String require;
	private String gold;
	
	public String getRequire() {
		return require;
	}
	public void setRequire(String require) {
		this.require = require;
	}
	public String getGold() {
		return gold;
	}
	public void setGold(String gold) {
		this.gold = gold;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("GetGold [")
		.append("require=")
		.append(require)
		.append(", gold=")
		.append(gold).append("]");
		return sb.toString();
	}
	
}
