/*
 * Serializable schedule entry whose only accessible value is the ALl string, read and written
 * through getAll and setAll and printed by toString.
 */
package com.pellara.xdxmjz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课表类
 * 
 * 
 */
public class ScheduleViewGroupResult implements Serializable {

	private static final long serialVersionUID = -4486144641442012247L;
	/**
	 * Static and mutable, so one list is shared across the whole process and creating instances
	 * does not reset it.
	 */
	public static List<ScheduleViewGroupResult> Result = new ArrayList<ScheduleViewGroupResult>();
	private String ALl;
	private String Year;
	private String Month;
	private String Date;
	private String Course;

	public ScheduleViewGroupResult() {

	}

	public ScheduleViewGroupResult(String ALl) {
		this.ALl = ALl;
	}

	public String getAll() {
		return ALl;
	}

	public void setAll(String ALl) {
		this.ALl = ALl;
	}

	@Override
	public String toString() {
		return "ScheduleViewGroupResult [All=" + ALl + "]";
	}

}
