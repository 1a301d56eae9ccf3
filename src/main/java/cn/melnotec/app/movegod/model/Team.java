/*
 * Holds one team's details as eight string fields with matching getter and setter pairs that store
 * and return values unchanged, null included. It is Serializable with no declared
 * serialVersionUID, so changing the set of fields changes the id the runtime computes for it.
 */
package cn.melnotec.app.movegod.model;

import java.io.Serializable;

/**
 * @ClassName: Team
 * @Description: (球队实体类)
 */
public final class Team implements Serializable {

	/**
	 * All eight fields start null; no constructor or setter fills in a default.
	 */
	private String teamId; // 球队id
	private String teamIcon; // 球队logo
	private String teamName; // 球队名称
	private String teamSport; // 球队所擅长的运动项目
	private String teamMaster; // 球队主场
	private String teamAutograph; // 球队宣言或者简介
	private String teamSpace; // 私有空间
	private String createId; // 这个球队的创造者id

	public final String getTeamId() {
		return teamId;
	}

	public final void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public final String getTeamIcon() {
		return teamIcon;
	}

	public final void setTeamIcon(String teamIcon) {
		this.teamIcon = teamIcon;
	}

	public final String getTeamName() {
		return teamName;
	}

	public final void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public final String getTeamSport() {
		return teamSport;
	}

	public final void setTeamSport(String teamSport) {
		this.teamSport = teamSport;
	}

	public final String getTeamMaster() {
		return teamMaster;
	}

	public final void setTeamMaster(String teamMaster) {
		this.teamMaster = teamMaster;
	}

	public final String getTeamAutograph() {
		return teamAutograph;
	}

	public final void setTeamAutograph(String teamAutograph) {
		this.teamAutograph = teamAutograph;
	}

	public final String getTeamSpace() {
		return teamSpace;
	}

	public final void setTeamSpace(String teamSpace) {
		this.teamSpace = teamSpace;
	}

	public final String getCreateId() {
		return createId;
	}

	public final void setCreateId(String createId) {
		this.createId = createId;
	}

	@Override
	public final String toString() {
		// The output lists all eight fields in declaration order; a new field has to be added here
		// to appear in it.
		return "Team [teamId=" + teamId + ", teamIcon=" + teamIcon + ", teamName=" + teamName + ", teamSport="
				+ teamSport + ", teamMaster=" + teamMaster + ", teamAutograph=" + teamAutograph + ", teamSpace="
				+ teamSpace + ", createid=" + createId + "]";
	}

}
