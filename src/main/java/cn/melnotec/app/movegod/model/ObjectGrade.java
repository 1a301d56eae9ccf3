/*
 * Holds a grade summary for one named object: the current grade, a current value and a next value,
 * all strings. Nothing here computes progress. A caller must parse both values first; for example,
 * 40 and 100 give 40 percent.
 */
package cn.melnotec.app.movegod.model;

/**
 * ObjectGrade实体类
 **/
public final class ObjectGrade {

	private String name;
	private String currentGrade;
	private String currentValue;
	private String nextValue;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getCurrentGrade() {
		return currentGrade;
	}
	
	public void setCurrentGrade(String currentGrade) {
		this.currentGrade = currentGrade;
	}
	
	public String getCurrentValue() {
		return currentValue;
	}
	
	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}
	
	public String getNextValue() {
		return nextValue;
	}
	
	public void setNextValue(String nextValue) {
		this.nextValue = nextValue;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ObjectGrade [")
		.append("name=")
		.append(name)
		.append(", currentGrade=")
		.append(currentGrade)
		.append(", currentValue=")
		.append(currentValue)
		.append(", nextValue=")
		.append(nextValue).append("]");
		return sb.toString();
	}
	
}
