package com.zalrador.aka.bean;

import java.io.Serializable;

/**
 * The user's own profile as handed from the user centre to the edit screen (extra
 * "paramUserInfo"). tags holds the interest ids joined by ','.
 */
public class ParamUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userName;
	private String appFace;
	private String sign;
	private String uid;
	private String tags;
	private int age;
	private int sex;
	private int state;
	private InterestInfo[] interestLabel;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getAppFace() {
		return appFace;
	}
	public void setAppFace(String appFace) {
		this.appFace = appFace;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public InterestInfo[] getInterestLabel() {
		return interestLabel;
	}
	public void setInterestLabel(InterestInfo[] interestLabel) {
		this.interestLabel = interestLabel;
	}
}
