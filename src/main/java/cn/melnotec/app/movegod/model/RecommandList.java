/*
 * Holds one recommendation list entry: id, sort value, name and description, as strings. listSort
 * can be set but has no getter here, so it is visible only through toString, which prints all four
 * in declaration order.
 */
package cn.melnotec.app.movegod.model;

public final class RecommandList {
	
	private String listId;
	private String listSort;
	private String listName;
	private String descript;
	
	public String getListId() {
		return listId;
	}
	public void setListId(String listId) {
		this.listId = listId;
	}
	public String getListName() {
		return listName;
	}
	public void setListSort(String listSort) {
		this.listSort = listSort;
	}
	public String getDescript() {
		return descript;
	}
	public void setListName(String listName) {
		this.listName = listName;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("RecommandList [")
		.append("listId=")
		.append(listId)
		.append(", listSort=")
		.append(listSort)
		.append(", listName=")
		.append(listName)
		.append(", descript=")
		.append(descript).append("]");
		return sb.toString();
	}

}
