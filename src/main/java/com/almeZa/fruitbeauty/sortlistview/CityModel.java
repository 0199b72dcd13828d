/*
 * Plain holder of a city's display name and its index letter, which drives sorting, sections and
 * headers.
 */
package com.almeZa.fruitbeauty.sortlistview;

public class CityModel {
	private String name;
	private String letter;

	public String getName() {
		return name;
	}

	public void setName(String cityName) {
		this.name = cityName;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String cityLetter) {
		this.letter = cityLetter;
	}
	
}
