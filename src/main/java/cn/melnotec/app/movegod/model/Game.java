/*
 * Holds one game listing as ten strings: id, icon, title, time, city, state, audit result, publish
 * type, creator id and apply type. GameAdapter reads the icon, title, time, city and state to fill
 * a list row. gameAuditResult has no accessor in this class and appears only in toString.
 */
package cn.melnotec.app.movegod.model;

import java.io.Serializable;

public final class Game implements Serializable{
	
	private String gameId,gameIcon,gameTitle,gameTime,gameCity,gameState,gameAuditResult,pubType,createid,applyType;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameIcon() {
		return gameIcon;
	}

	public void setGameIcon(String gameIcon) {
		this.gameIcon = gameIcon;
	}

	public String getGameTitle() {
		return gameTitle;
	}

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	public String getGameTime() {
		return gameTime;
	}

	public void setGameTime(String gameTime) {
		this.gameTime = gameTime;
	}

	public String getGameCity() {
		return gameCity;
	}

	public void setGameCity(String gameCity) {
		this.gameCity = gameCity;
	}

	/**
	 * GameAdapter compares this as text. "1" and "2" each select a status label, and any other
	 * value, null included, falls to a third.
	 */
	public String getGameState() {
		return gameState;
	}

	public void setGameState(String gameState) {
		this.gameState = gameState;
	}

	public String getPubType() {
		return pubType;
	}

	public void setPubType(String pubType) {
		this.pubType = pubType;
	}

	public String getCreateid() {
		return createid;
	}

	public void setCreateid(String createid) {
		this.createid = createid;
	}

	public String getApplyType() {
		return applyType;
	}
	
	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Game [")
		.append("gameId=")
		.append(gameId)
		.append(", gameIcon=")
		.append(gameIcon)
		.append(", gameTitle=")
		.append(gameTitle)
		.append(", gameTime=")
		.append(gameTime)
		.append(", gameCity=")
		.append(gameCity)
		.append(", gameState=")
		.append(gameState)
		.append(", gameAuditResult=")
		.append(gameAuditResult)
		.append(", pubType=")
		.append(pubType)
		.append(", createid=")
		.append(createid)
		.append(", applyType=")
		.append(applyType).append("]");
		return sb.toString();
	}

}
