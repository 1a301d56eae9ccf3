/*
 * Holds one user's profile as strings plus a captain flag, with accessors that pass values through
 * unchanged except for the autograph. It implements Serializable without a serialVersionUID, so
 * the runtime computes one from the class shape and any field change alters it.
 */
package cn.melnotec.app.movegod.model;

import cn.melnotec.app.utils.StringUtils;

import java.io.Serializable;

/**
 *          用户实体类
 */
public final class User implements Serializable {

	/**
	 * Fields start null until set; every setter other than setUserAutograph stores its argument as
	 * given, null included.
	 */
	private String userId; // 用户编号
	private String userIcon; // 用户图标
	private String userNickname; // 用户昵称
	private String userAutograph; // 用户签名
	private String userSports; // 用户所擅长的运动项目
	private String userHot; // 用户热点指数
	private String userMaster; // 用户主场
	private String userFans; // 用户关注量
	private String userSex; // 用户性别
	private boolean isCaptain; // 该用户是否是队长
	private String userRanking; // 总排名
	private String userScope; // 用户总和分数

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getUserIcon() {
		return userIcon;
	}

	public final void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public final String getUserNickname() {
		return userNickname;
	}

	public final void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public final String getUserAutograph() {
		return userAutograph;
	}

	public final void setUserAutograph(String autograph) {
		// Whatever StringUtils.isEmpty counts as empty is replaced by a fixed placeholder text, so
		// after this setter runs the getter returns that text rather than an empty value; any
		// other input is stored unchanged.
		this.userAutograph = (StringUtils.isEmpty(autograph)) ? "新签名正在酝酿中..." : autograph;
	}

	public final String getUserSports() {
		return userSports;
	}

	public final void setUserSports(String userSports) {
		this.userSports = userSports;
	}

	public final String getUserHot() {
		return userHot;
	}

	public final void setUserHot(String userHot) {
		this.userHot = userHot;
	}

	public final String getUserMaster() {
		return userMaster;
	}

	public final void setUserMaster(String userMaster) {
		this.userMaster = userMaster;
	}

	public final String getUserSex() {
		return userSex;
	}

	public final void setUserFans(String userFans) {
		this.userFans = userFans;
	}

	public final String getUserRanking() {
		return userRanking;
	}

	public final void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public final String getUserScope() {
		return userScope;
	}

	public final void setUserRanking(String userRanking) {
		this.userRanking = userRanking;
	}

	public final void setUserScope(String userScope) {
		this.userScope = userScope;
	}

	@Override
	public final String toString() {
		// Prints every field in declaration order, isCaptain included; a new field must be added
		// here to show up.
		return "User [userId=" + userId + ", userIcon=" + userIcon + ", userNickname=" + userNickname
				+ ", userAutograph=" + userAutograph + ", userSports=" + userSports + ", userHot=" + userHot
				+ ", userMaster=" + userMaster + ", userFans=" + userFans + ", userSex=" + userSex + ", isCaptain="
				+ isCaptain + ", userRanking=" + userRanking + ", userScope=" + userScope + "]";
	}

}
