package com.elrevio.coin.thoughtmeeting.entivity;

/**
 * A meeting category: its id and the name shown on its tab.
 */
public class TypeListEntity {

	/**
	 * Plain holder: the setters accept any id and a null name without checks.
	 */
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
