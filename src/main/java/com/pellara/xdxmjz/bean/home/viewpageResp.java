/*
 * Plain holder for three string values with getters, setters and a toString for logging; unlike
 * XueXiTwoResp it has no base class and is not Serializable.
 */
package com.pellara.xdxmjz.bean.home;

/**
 * @Description:页面
 */
public class viewpageResp{
 
	public String km_head;
	public String km_name;
	public String level;
	
	
	public String getKm_head() {
		return km_head;
	}
	public void setKm_head(String km_head) {
		this.km_head = km_head;
	}
	public String getKm_name() {
		return km_name;
	}
	public void setKm_name(String km_name) {
		this.km_name = km_name;
	}
	
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	@Override
	public String toString() {
		return "viewpageResp [km_head=" + km_head + ", km_name=" + km_name + ", level=" + level + "]";
	}
	

}
