/*
 * Pairs a name with a ranking, both strings. Because ranking is not parsed, sorting it as text
 * puts "10" before "9".
 */
package cn.melnotec.app.movegod.model;

public final class MyRanking {
	
	private String name;
	private String ranking;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRanking() {
		return ranking;
	}
	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("MyRanking [")
		.append("name=")
		.append(name)
		.append(", ranking=")
		.append(ranking).append("]");
		return sb.toString();
	}

}
