package com.zalrador.aka.bean;

import java.io.Serializable;

/**
 * One interest tag. color is a hex colour without the leading '#'; select is only kept on the
 * phone (the tag picker's state).
 */
public class InterestInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String tag;
	private String color;
	private boolean select;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
}
