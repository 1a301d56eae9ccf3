/*
 * Carries one challenge record as nineteen string fields. Seven describe the participant object:
 * its id, icon, name, sports, autograph, sex and master value. The rest hold the challenge's own
 * id, icon, creator, sport ids, result, gold, state, upload flag, type and a winner id. Every
 * field except winid has a getter and a setter; winid can only be set, and is seen again only in
 * toString. Nothing is parsed or validated, so numbers and flags stay as text.
 */
package cn.melnotec.app.movegod.model;

import java.io.Serializable;

public final class Challenge implements Serializable{
	
	/**
	 * id and challengeId are separate fields, and this class does not link them.
	 */
	private String id;
	private String objId;
	private String objIcon;
	private String objName;
	private String challengeId;
	private String challengeIcon;
	private String createid;
	private String objSports;
	private String objAutograph;
	private String objSex;
	private String objMaster;
	/**
	 * Result, state and the upload flag are plain text with no codes defined here. Comparing as
	 * "1".equals(value) yields false for null rather than throwing.
	 */
	private String challengeResult;
	private String sportpid;
	private String challengeSport;
	/**
	 * Gold is text, so convert it before adding or comparing amounts; as strings, "100" sorts
	 * before "20".
	 */
	private String challengeGold;
	private String challengeState;
	private String isUploadResult;
	private String challengeType;
	/**
	 * Setter only; no getter reads this back.
	 */
	private String winid;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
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
	public String getChallengeId() {
		return challengeId;
	}
	public void setChallengeId(String challengeId) {
		this.challengeId = challengeId;
	}
	public String getChallengeIcon() {
		return challengeIcon;
	}
	public void setChallengeIcon(String challengeIcon) {
		this.challengeIcon = challengeIcon;
	}
	public String getCreateid() {
		return createid;
	}
	public void setCreateid(String createid) {
		this.createid = createid;
	}
	public String getObjSports() {
		return objSports;
	}
	public void setObjSports(String objSports) {
		this.objSports = objSports;
	}
	public String getObjAutograph() {
		return objAutograph;
	}
	public void setObjAutograph(String objAutograph) {
		this.objAutograph = objAutograph;
	}
	public String getObjSex() {
		return objSex;
	}
	public void setObjSex(String objSex) {
		this.objSex = objSex;
	}
	public String getObjMaster() {
		return objMaster;
	}
	public void setObjMaster(String objMaster) {
		this.objMaster = objMaster;
	}
	public String getChallengeResult() {
		return challengeResult;
	}
	public void setChallengeResult(String challengeResult) {
		this.challengeResult = challengeResult;
	}
	public String getSportpid() {
		return sportpid;
	}
	public void setSportpid(String sportpid) {
		this.sportpid = sportpid;
	}
	public String getChallengeSport() {
		return challengeSport;
	}
	public void setChallengeSport(String challengeSport) {
		this.challengeSport = challengeSport;
	}
	public String getChallengeGold() {
		return challengeGold;
	}
	public void setChallengeGold(String challengeGold) {
		this.challengeGold = challengeGold;
	}
	public String getChallengeState() {
		return challengeState;
	}
	public void setChallengeState(String challengeState) {
		this.challengeState = challengeState;
	}
	public String getIsUploadResult() {
		return isUploadResult;
	}
	public void setIsUploadResult(String isUploadResult) {
		this.isUploadResult = isUploadResult;
	}
	public String getChallengeType() {
		return challengeType;
	}
	public void setChallengeType(String challengeType) {
		this.challengeType = challengeType;
	}
	public void setWinid(String winid) {
		this.winid = winid;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// All nineteen values print in declaration order, unset ones as null. The challenge id
		// prints under the lowercase label challengeid.
		sb.append("Challenge [")
		.append("id=")
		.append(id)
		.append(", objId=")
		.append(objId)
		.append(", objIcon=")
		.append(objIcon)
		.append(", objName=")
		.append(objName)
		.append(", challengeid=")
		.append(challengeId)
		.append(", challengeIcon=")
		.append(challengeIcon)
		.append(", createid=")
		.append(createid)
		.append(", objSports=")
		.append(objSports)
		.append(", objAutograph=")
		.append(objAutograph)
		.append(", objSex=")
		.append(objSex)
		.append(", objMaster=")
		.append(objMaster)
		.append(", challengeResult=")
		.append(challengeResult)
		.append(", sportpid=")
		.append(sportpid)
		.append(", challengeSport=")
		.append(challengeSport)
		.append(", challengeGold=")
		.append(challengeGold)
		.append(", challengeState=")
		.append(challengeState)
		.append(", isUploadResult=")
		.append(isUploadResult)
		.append(", challengeType=")
		.append(challengeType)
		.append(", winid=")
		.append(winid).append("]");
		return sb.toString();
	}
	
}
