package com.zalrador.aka.bean;

/**
 * One banner of the hall. type 1 opens the room in roominfo, type 2 opens url in a web page.
 */
public class BannerBean {
	private String img_url;
	private int type;
	private HallMasterData roominfo;
	private String url;

	public String getImg_url() {
		return img_url;
	}
	public int getType() {
		return type;
	}
	public HallMasterData getRoominfo() {
		return roominfo;
	}
	public String getUrl() {
		return url;
	}
}
