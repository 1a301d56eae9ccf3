/*
 * Holds one key and one value, both strings, each with a getter and setter. It is Serializable, so
 * whole instances can be written with Java serialization; toString prints both.
 */
package cn.melnotec.app.movegod.model;

import java.io.Serializable;

public final class SendpackOption implements Serializable{
	
	private String key;
	private String value;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("SendpackSelect [")
		.append("key=")
		.append(key)
		.append(", value=")
		.append(value).append("]");
		return sb.toString();
	}
	
}
