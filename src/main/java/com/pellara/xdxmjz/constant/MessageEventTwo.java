/*
 * Immutable carrier of an id and six string details, all set once in the constructor; every
 * parameter is a String, so callers must keep the argument order exact.
 */
package com.pellara.xdxmjz.constant;

public class MessageEventTwo {

	public final String id;
	public final String subject;
	public final String sex;
	public final String lessons;
	public final String school;
	public final String campus;
	public final String major;

	public MessageEventTwo(String id, String subject, String sex, String lessons, String school, String campus, String major) {
		this.id = id;
		this.subject = subject;
		this.sex = sex;
		this.lessons = lessons;
		this.school = school;
		this.campus = campus;
		this.major = major;
	}
}
