/*
 * Holds one enrollment entry: the enrolled object's id, icon and name, a contact string, the
 * enrollment time and its type. All six are strings with plain getters and setters and no checks,
 * so time and type keep whatever format the source used.
 */
package cn.melnotec.app.movegod.model;

public final class Enroll {

	private String objId;
	private String objIcon;
	private String objName;
	/**
	 * Free text; no phone or mail format is enforced here.
	 */
	private String contact;
	private String enrollTime;
	private String enrollType;

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjIcon() {
		return objIcon;
	}

	public void setObjIcon(String objIcon) {
		this.objIcon = objIcon;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getEnrollTime() {
		return enrollTime;
	}

	public void setEnrollTime(String enrollTime) {
		this.enrollTime = enrollTime;
	}

	public String getEnrollType() {
		return enrollType;
	}

	public void setEnrollType(String enrollType) {
		this.enrollType = enrollType;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Prints all six fields in declaration order, unset ones as null.
		sb.append("Enroll [").append("objId=").append(objId).append(", objIcon=")
				.append(objIcon).append(", objName=").append(objName)
				.append(", contact=").append(contact).append(", enrollTime=")
				.append(enrollTime).append(", enrollType=").append(enrollType)
				.append("]");
		return sb.toString();
	}

}
