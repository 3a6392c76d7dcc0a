package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse;

/**
 * A fan in the fans list: the same user entry as a fans search result.
 */
public class FansInfo extends SearchaFansListResponse.FansSearchInfo {
	public FansInfo() {
		new SearchaFansListResponse().super();
	}
}
