/*
 * Holds one system-message response: a tag, two message texts, two avatar strings and a time, each
 * a public field with a matching getter and setter. The class adds no logic beyond a toString that
 * lists every field.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;

public class ServiceResp extends BaseResp implements Serializable{

	/**
	 * 系统消息
	 */
	private static final long serialVersionUID = 8266034549580149474L;
	
	public String tag; // 家长还是学生
	public String content_two; // 消息
	public String content_one; // 消息2
	public String head_one; // 头像1
	public String head_two; // 头像2
	/**
	 * A primitive long, so an unset time reads as 0 and cannot be told apart from a real zero.
	 */
	public long Time; // 时间
	
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getContent_two() {
		return content_two;
	}
	public void setContent_two(String content_two) {
		this.content_two = content_two;
	}
	public String getContent_one() {
		return content_one;
	}
	public void setContent_one(String content_one) {
		this.content_one = content_one;
	}
	public String getHead_one() {
		return head_one;
	}
	public void setHead_one(String head_one) {
		this.head_one = head_one;
	}
	public String getHead_two() {
		return head_two;
	}
	public void setHead_two(String head_two) {
		this.head_two = head_two;
	}
	public long getTime() {
		return Time;
	}
	/**
	 * The parameter is lower-case and the field upper-case, so the bare assignment reaches the
	 * field; giving the parameter the field's exact name would make it assign to itself.
	 */
	public void setTime(long time) {
		Time = time;
	}
	@Override
	public String toString() {
		// Unset String fields print as null, while Time prints as 0.
		return "ServiceResp [tag=" + tag + ", content_two=" + content_two + ", content_one=" + content_one
				+ ", head_one=" + head_one + ", head_two=" + head_two + ", Time=" + Time + "]";
	}
	
	
}
