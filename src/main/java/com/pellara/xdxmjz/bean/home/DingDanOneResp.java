/*
 * Response object that extends BaseResp with an Entitis payload holding a list of Rows and a total
 * string. Each row has nine String fields and an int od_id. Entitis and Rows are non-static inner
 * classes, so rows are created through an Entitis instance (entities.new Rows()). Public fields
 * and accessors share the same storage, and the toString methods render the nesting:
 * Entitis.toString prints the list, which calls each Rows.toString in turn.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class DingDanOneResp extends BaseResp implements Serializable{

	/**
	 * Serialization version for this class; changing it makes previously written instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -1459928669966709557L;
	private Entitis entities;
	public Entitis getEntities() {
		return entities;
	}
	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	/**
	 * The rows list and total are set independently, so nothing keeps total equal to rows.size().
	 */
	public class Entitis{
		public ArrayList<Rows> rows;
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
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows{
			public String od_grade;
			/**
			 * A primitive int, so a row that never had it set reports 0.
			 */
			public int od_id;
			public String od_thname;
			public String od_head;
			public String od_speed;
			public String od_have;
			public String od_course;
			public String od_people;
			public String od_gsid;
		    /**
		     * Has no od_ prefix, unlike the other fields, and is printed last by toString.
		     */
		    public String remark;
			public String getOd_grade() {
				return od_grade;
			}
			public void setOd_grade(String od_grade) {
				this.od_grade = od_grade;
			}
			public String getOd_thname() {
				return od_thname;
			}
			public void setOd_thname(String od_thname) {
				this.od_thname = od_thname;
			}
			public String getOd_head() {
				return od_head;
			}
			public void setOd_head(String od_head) {
				this.od_head = od_head;
			}
			public String getOd_speed() {
				return od_speed;
			}
			public void setOd_speed(String od_speed) {
				this.od_speed = od_speed;
			}
			public String getOd_have() {
				return od_have;
			}
			public void setOd_have(String od_have) {
				this.od_have = od_have;
			}
			public String getOd_course() {
				return od_course;
			}
			public void setOd_course(String od_course) {
				this.od_course = od_course;
			}
			public String getOd_people() {
				return od_people;
			}
			public void setOd_people(String od_people) {
				this.od_people = od_people;
			}
			public int getOd_id() {
				return od_id;
			}
			public void setOd_id(int od_id) {
				this.od_id = od_id;
			}
			public String getOd_gsid() {
				return od_gsid;
			}
			public void setOd_gsid(String od_gsid) {
				this.od_gsid = od_gsid;
			}
			public String getRemark() {
				return remark;
			}
			public void setRemark(String remark) {
				this.remark = remark;
			}
			@Override
			public String toString() {
				// A freshly created row prints as "Rows [od_grade=null, od_id=0, od_thname=null,
				// ...]", with od_id showing 0 and each String showing "null".
				return "Rows [od_grade=" + od_grade + ", od_id=" + od_id + ", od_thname=" + od_thname + ", od_head="
						+ od_head + ", od_speed=" + od_speed + ", od_have=" + od_have + ", od_course=" + od_course
						+ ", od_people=" + od_people + ", od_gsid=" + od_gsid + ", remark=" + remark + "]";
			}

			
		}
	}

}
