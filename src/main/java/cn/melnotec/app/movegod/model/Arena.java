/*
 * Holds one arena entry as eleven string fields, each with a getter and setter. The fields cover
 * identity, icon, title, gold, sport, a related object id, type, a sport id, the creator id, a
 * finish flag and a winner id. Numeric and flag values stay as text, so any parsing or comparison
 * falls to callers. toString prints all eleven in declaration order.
 */
package cn.melnotec.app.movegod.model;

public final class Arena {

	private String arenaId;
	private String arenaIcon;
	private String arenaTitle;
	/**
	 * Stored as text; parse it before arithmetic. Integer.parseInt throws NumberFormatException on
	 * non-numeric input.
	 */
	private String arenaGold;
	private String arenaSport;
	private String objid;
	private String arenaType;
	private String sportpid;
	private String createid;
	/**
	 * Kept as a string. Comparing with the literal first, as in "1".equals(isOver), gives false
	 * for null instead of a NullPointerException.
	 */
	private String isOver;
	private String winid;

	public String getArenaId() {
		return arenaId;
	}

	public void setArenaId(String arenaId) {
		this.arenaId = arenaId;
	}

	public String getArenaIcon() {
		return arenaIcon;
	}

	public void setArenaIcon(String arenaIcon) {
		this.arenaIcon = arenaIcon;
	}

	public String getArenaTitle() {
		return arenaTitle;
	}

	public void setArenaTitle(String arenaTitle) {
		this.arenaTitle = arenaTitle;
	}

	public String getArenaGold() {
		return arenaGold;
	}

	public void setArenaGold(String arenaGold) {
		this.arenaGold = arenaGold;
	}

	public String getArenaSport() {
		return arenaSport;
	}

	public void setArenaSport(String arenaSport) {
		this.arenaSport = arenaSport;
	}

	public String getObjid() {
		return objid;
	}

	public void setObjid(String objid) {
		this.objid = objid;
	}

	public String getArenaType() {
		return arenaType;
	}

	public void setArenaType(String arenaType) {
		this.arenaType = arenaType;
	}

	public String getSportpid() {
		return sportpid;
	}

	public void setSportpid(String sportpid) {
		this.sportpid = sportpid;
	}

	public String getCreateid() {
		return createid;
	}

	public void setCreateid(String createid) {
		this.createid = createid;
	}

	public String getIsOver() {
		return isOver;
	}

	public void setIsOver(String isOver) {
		this.isOver = isOver;
	}

	public String getWinid() {
		return winid;
	}

	public void setWinid(String winid) {
		this.winid = winid;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Arena [").append("arenaId=").append(arenaId)
				.append(", arenaIcon=").append(arenaIcon).append(", arenaTitle=")
				.append(arenaTitle).append(", arenaGold=").append(arenaGold)
				.append(", arenaSport=").append(arenaSport).append(", objid=")
				.append(objid).append(", arenaType=").append(arenaType)
				.append(", sportpid=").append(sportpid).append(", createid=")
				.append(createid).append(", isover=").append(isOver)
				.append(", winid=").append(winid).append("]");
		return sb.toString();
	}

}
