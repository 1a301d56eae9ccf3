/*
 * Describes one sport by id, name and icon string, plus a selected flag that callers change with
 * setSelected. The flag starts false, as any new boolean field does, and toString prints it after
 * the three strings.
 */
package cn.melnotec.app.movegod.model;

import java.io.Serializable;

public final class Sport implements Serializable{
	
	private String sportId;
	private String sportName;
	private String sportIcon;
	/**
	 * The selection lives on the model object itself, so one Sport instance shared by two lists
	 * shows the same selection in both.
	 */
	private boolean selected;

	public String getSportId() {
		return sportId;
	}

	public void setSportId(String sportId) {
		this.sportId = sportId;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSportName() {
		return sportName;
	}

	public void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public String getSportIcon() {
		return sportIcon;
	}

	public void setSportIcon(String sportIcon) {
		this.sportIcon = sportIcon;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Sport [")
		.append("sportid=")
		.append(sportId)
		.append(", sportname=")
		.append(sportName)
		.append(", sporticon=")
		.append(sportIcon)
		.append(", selected=")
		.append(selected).append("]");
		return sb.toString();
	}
	
}
