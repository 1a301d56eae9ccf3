/*
 * Holds one honor: id, icon, name and state, as strings. Only icon and name can be read back. Id
 * and state have setters only and appear only in toString, which builds with a StringBuilder and
 * prints all four.
 */
package cn.melnotec.app.movegod.model;

public final class Honor {
	
	private String honorId;
	private String honorIcon;
	private String honorName;
	private String honorState;
	public void setHonorId(String honorId) {
		this.honorId = honorId;
	}
	public String getHonorIcon() {
		return honorIcon;
	}
	public void setHonorIcon(String honorIcon) {
		this.honorIcon = honorIcon;
	}
	public String getHonorName() {
		return honorName;
	}
	public void setHonorName(String honorName) {
		this.honorName = honorName;
	}
	public void setHonorState(String honorState) {
		this.honorState = honorState;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Honor [honorId=").append(honorId)
		.append(", honorIcon=").append(honorIcon)
		.append(", honorName=").append(honorName)
		.append(", honorState=").append(honorState).append("]");
		return builder.toString();
	}
	
}
