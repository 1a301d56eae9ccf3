/*
 * Holds an app entry with eight string fields. Only appId, appName, appIcon and androidUrl have
 * setters here, and of those only appIcon and androidUrl can be read back.
 */
package cn.melnotec.app.movegod.model;

public final class AppInfo {
	
	private String appId;
	private String appName;
	private String appIcon;
	/**
	 * appDescribe, iosUrl, appSort and appCreatetime have no accessor in this class.
	 */
	private String appDescribe;
	private String androidUrl;
	private String iosUrl;
	private String appSort;
	private String appCreatetime;

	public String getAppIcon() {
		return appIcon;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// All eight fields print in declaration order, unset ones as null.
		sb.append("App [")
				.append("appId=")
				.append(appId)
				.append(", appName=")
				.append(appName)
				.append(", appIcon=")
				.append(appIcon)
				.append(", appDescribe=")
				.append(appDescribe)
				.append(", androidUrl=")
				.append(androidUrl)
				.append(", iosUrl=")
				.append(iosUrl)
				.append(", appSort=")
				.append(appSort)
				.append(", appCreatetime=")
				.append(appCreatetime).append("]");
		return sb.toString();
	}

}
