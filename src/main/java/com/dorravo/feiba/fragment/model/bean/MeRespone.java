/*
 * Describes one row with an int icon, a title, content text, a msgNum string and two flags for the
 * head bar and the separator lines. The constructor sets all six at once; setters can change any
 * of them later.
 */
package com.dorravo.feiba.fragment.model.bean;

public class MeRespone {
	private String title;
	private int icon;
	private String content;
	/**
	 * msgNum is text, not a number, so a count must be formatted to a String before it is passed
	 * in.
	 */
	private String msgNum;
	// 头部显示横杆
	private boolean IsShowHeadBar = false;
	// 上下显示显示横杆
	private boolean IsShowLines = false;
	
	/**
	 * The field initialisers set both flags to false, but this constructor always overwrites them
	 * from headLine and boolLine; argument order is icon, title, content, msgNum, head flag, lines
	 * flag.
	 */
	public MeRespone(int icon,String title,String conent,String msgNum,boolean headLine,boolean boolLine){
		this.icon = icon;
		this.title = title;
		this.msgNum = msgNum;
		this.content = conent;
		this.IsShowHeadBar = headLine;
		this.IsShowLines = boolLine;
		
	}

	public String getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}

	public boolean isShowLines() {
		return IsShowLines;
	}

	public void setIsShowLines(boolean isShowLines) {
		this.IsShowLines = isShowLines;
	}

	public int getIcon() {
		return icon;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String conent) {
		this.content = conent;
	}

	public boolean isShowHeadBar() {
		return IsShowHeadBar;
	}

	public void setShowHeadBar(boolean isShowHeadBar) {
		this.IsShowHeadBar = isShowHeadBar;
	}

	

}
