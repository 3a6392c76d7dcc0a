package com.zalrador.aka.bean;

/**
 * What a share sheet hands to ShareHelper: the page to open, the icon to show and the share text
 * (MiscUtils.getRandomShareTips / getShareParams).
 */
public class ShareBean {
	private String targetUrl;
	private String imageIconURL;
	private String[] params;

	public String getTargetUrl() {
		return targetUrl;
	}
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
	public String getImageIconURL() {
		return imageIconURL;
	}
	public void setImageIconURL(String imageIconURL) {
		this.imageIconURL = imageIconURL;
	}
	public String[] getParams() {
		return params;
	}
	public void setParams(String[] params) {
		this.params = params;
	}
}
