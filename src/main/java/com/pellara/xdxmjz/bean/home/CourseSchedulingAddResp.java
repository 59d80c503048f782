/*
 * Response object that extends BaseResp with an Entitis payload: a list of Rows records plus a
 * total kept as a String. Entitis and Rows are non-static inner classes, so a Rows is built
 * through an Entitis instance (entities.new Rows()) and keeps a hidden link to it. The class does
 * no checking or computing: the public fields and the getters and setters reach the same storage,
 * and toString only renders it.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseSchedulingAddResp extends BaseResp implements Serializable{

	/**
	 * Fixes the serialization version of this class; changing it makes objects written under the
	 * old value fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 8359753219657820252L;
	/**
	 * Null until setEntities is called, and getEntities returns whatever was last set, so callers
	 * must handle null.
	 */
	private Entitis entities;
	public Entitis getEntities() {
		return entities;
	}
	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	public class Entitis implements Serializable {
		    public ArrayList<Rows> rows;
		    /**
		     * Held as text and never compared with rows.size(), so it can disagree with the number
		     * of rows actually present.
		     */
		    public String total;
			public ArrayList<Rows> getRows() {
				return rows;
			}
			public void setRows(ArrayList<Rows> rows) {
				this.rows = rows;
			}
			public String getTotal() {
				return total;
			}
			public void setTotal(String total) {
				this.total = total;
			}
			
			@Override
			public String toString() {
				// String concatenation prints a null list as "null" and an empty one as "[]". For
				// example, empty rows and a null total give "Entitis [rows=[], total=null]". A
				// non-empty list prints each element through Rows.toString.
				return "Entitis [rows=" + rows + ", total=" + total + "]";
			}
			
			public class Rows implements Serializable{
				public String row_gsid;
				public String remark;

				public String row_temp;
			    public String row_num;
			    public String row_date;
				public String row_sdname;
			    public String row_course;
			    public String row_speed;
				/**
				 * The only numeric field in a row; it defaults to 0 when never set, so 0 cannot be
				 * told apart from a missing value.
				 */
				public int row_id;
			    public String row_head;
				public String getRow_gsid() {
					return row_gsid;
				}
				public void setRow_gsid(String row_gsid) {
					this.row_gsid = row_gsid;
				}
				public String getRemark() {
					return remark;
				}
				public void setRemark(String remark) {
					this.remark = remark;
				}
				public String getRow_temp() {
					return row_temp;
				}
				public void setRow_temp(String row_temp) {
					this.row_temp = row_temp;
				}
				public String getRow_num() {
					return row_num;
				}
				public void setRow_num(String row_num) {
					this.row_num = row_num;
				}
				public String getRow_date() {
					return row_date;
				}
				public void setRow_date(String row_date) {
					this.row_date = row_date;
				}
				public String getRow_sdname() {
					return row_sdname;
				}
				public void setRow_sdname(String row_sdname) {
					this.row_sdname = row_sdname;
				}
				public String getRow_course() {
					return row_course;
				}
				public void setRow_course(String row_course) {
					this.row_course = row_course;
				}
				public String getRow_speed() {
					return row_speed;
				}
				public void setRow_speed(String row_speed) {
					this.row_speed = row_speed;
				}
				public int getRow_id() {
					return row_id;
				}
				public void setRow_id(int row_id) {
					this.row_id = row_id;
				}
				public String getRow_head() {
					return row_head;
				}
				public void setRow_head(String row_head) {
					this.row_head = row_head;
				}
				
				@Override
				public String toString() {
					// Puts row_id first, out of declaration order, and prints any unset String
					// field as "null".
					return "Rows [row_id=" + row_id + ", row_gsid=" + row_gsid + ", remark=" + remark + ", row_temp="
							+ row_temp + ", row_num=" + row_num + ", row_date=" + row_date + ", row_sdname=" + row_sdname
							+ ", row_course=" + row_course + ", row_speed=" + row_speed + ", row_head=" + row_head + "]";
				}
				
			}
	}

}
