/*
 * Holds a travel date and its display label as two unparsed strings, with only getters and setters
 * and no link kept between the two.
 */
package com.dorravo.feiba.fragment.model.bean;

public class AirlistDataString {
	
	private String startData;// 2015-01-01
	
	private String startDataWeek;// 05 星期一
	
	public String getStartData() {
		return startData;
	}

	public void setStartData(String startData) {
		this.startData = startData;
	}

	public String getStartDataWeek() {
		return startDataWeek;
	}

	public void setStartDataWeek(String startDataWeek) {
		this.startDataWeek = startDataWeek;
	}

}
