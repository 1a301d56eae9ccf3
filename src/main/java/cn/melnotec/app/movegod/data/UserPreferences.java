/*
 * Stores the user's id, contact, location and launch settings as key-value pairs in the app's
 * default SharedPreferences. Each setter writes one key with commit, and each getter returns a
 * fixed default when the key is absent.
 */
package cn.melnotec.app.movegod.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class UserPreferences {
	private SharedPreferences prefs;

	public UserPreferences(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public final boolean isFirstLoad(){
		// True until markFirstLoadDone has stored false.
		return this.prefs.getBoolean("FirstLoadTag", true);
	}

	public final void markFirstLoadDone() {
		// commit writes to storage synchronously and returns only after the write is done, unlike
		// apply.
		this.prefs.edit().putBoolean("FirstLoadTag", false).commit();
	}

	public final void setVersionCode(int versionCode) {
		this.prefs.edit().putInt("versionCode", versionCode).commit();
	}
	
	public final void setLat(String lat) {
		this.prefs.edit().putString("lat", lat).commit();
	}
	public final void setLng(String lng) {
		this.prefs.edit().putString("lng", lng).commit();
	}
	
	public final int getVersionCode(){
		// Defaults to 1 when no version code was saved.
		return this.prefs.getInt("versionCode",1);
	}

	public final void setUserId(String userId) {
		this.prefs.edit().putString("userid", userId).commit();
	}
	
	public final String getLat(){
		return this.prefs.getString("lat", "");
	}
	public final void setEmail(String email) {
		this.prefs.edit().putString("email", email).commit();
	}
	
	public final String getLng(){
		return this.prefs.getString("lng", "");
	}
	
	public final void setAddress(String address){
		this.prefs.edit().putString("address", address).commit();
	}
	
	public final String getUserId() {
		// An empty string means no user is stored; ActivityDetailActivity uses this to skip
		// join-state checks.
		return this.prefs.getString("userid", "");
	}
	
	public final String getEmail(){
		return this.prefs.getString("email", "");
	}
	
	public final String getAddress(){
		return this.prefs.getString("address", "");
	}

}
