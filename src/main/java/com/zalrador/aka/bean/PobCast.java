package com.zalrador.aka.bean;

/**
 * A recorded video on a user's page: the same entry of /subroom/video/vlist as PobLivingBean.Living.
 */
public class PobCast extends PobLivingBean.Living {
	public PobCast() {
		new PobLivingBean().super();
	}
}
