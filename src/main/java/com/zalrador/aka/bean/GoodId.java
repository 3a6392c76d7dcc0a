/*
 * Describes one numid entry with a title, a type, an in-use flag and a system flag, all behind
 * plain accessors.
 */
package com.zalrador.aka.bean;

public class GoodId {		//靓号

	private String numid;	//id
	private String title;	//用户名
	private int type;		//权限
	private boolean is_use;	//是否在使用
	private boolean is_system;//系统靓号
	
	/**
	 * The only constructor takes title before numid. type stays 0 and is_use stays false until
	 * their setters run, and since there is no no-arg constructor, every instance comes from here.
	 */
	public GoodId(String title, String numid, boolean is_system) {
		this.numid = numid;
		this.title = title;
		this.is_system = is_system;
	}
	
	public boolean isIs_system() {
		return is_system;
	}

	public void setIs_system(boolean is_system) {
		this.is_system = is_system;
	}

	public String getNumid() {
		return numid;
	}
	
	public void setNumid(String numid) {
		this.numid = numid;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public boolean isIs_use() {
		return is_use;
	}

	public void setIs_use(boolean is_use) {
		this.is_use = is_use;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
