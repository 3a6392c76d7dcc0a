/*
 * Serializable pair of a tag string and an InterestInfo array.
 */
package com.zalrador.aka.bean;

import java.io.Serializable;

public class TagsBean implements Serializable{
private static final long serialVersionUID = -4766569376040718651L;
/**
 * Java serialization writes this array along with the bean, so a non-null array holding
 * InterestInfo elements needs InterestInfo to be serializable too.
 */
private InterestInfo[] interestInfo;
private String tag;
public InterestInfo[] getInterestInfo() {
	return interestInfo;
}

public void setInterestInfo(InterestInfo[] interestInfo) {
	this.interestInfo = interestInfo;
}


 public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}


}
