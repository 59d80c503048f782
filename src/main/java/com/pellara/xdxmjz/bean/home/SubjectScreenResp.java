/*
 * Wraps a list of nine-field text records and a total string in one entities object beside what
 * BaseResp supplies. Rows holds the SubjectResp row fields except new_level and type. Entitis and
 * Rows are non-static inner classes, so building them directly needs an enclosing instance.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class SubjectScreenResp extends BaseResp implements Serializable {

	/**
	 * Equals SubjectResp's value; serialization compares ids only for a class of the same name, so
	 * the two classes do not clash.
	 */
	private static final long serialVersionUID = -9081647820559974021L;
	
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	public  class Entitis{
		public ArrayList<Rows> rows;
		/**
		 * Text, set apart from rows, so callers parse it and do not rely on it matching
		 * rows.size().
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
			// Uses ArrayList.toString, which calls each row's toString, e.g. Entitis [rows=[Rows
			// [new_course=...]], total=1].
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows{
			public String new_course;
			public String school;
			public String thname;
			public String new_grade;
			public String remark;
			public String num_speed;
			public String new_money;
			public String thid;
			public String txurl;
			public String getNew_course() {
				return new_course;
			}
			public void setNew_course(String new_course) {
				this.new_course = new_course;
			}
			public String getSchool() {
				return school;
			}
			public void setSchool(String school) {
				this.school = school;
			}
			public String getThname() {
				return thname;
			}
			public void setThname(String thname) {
				this.thname = thname;
			}
			public String getNew_grade() {
				return new_grade;
			}
			public void setNew_grade(String new_grade) {
				this.new_grade = new_grade;
			}
			public String getRemark() {
				return remark;
			}
			public void setRemark(String remark) {
				this.remark = remark;
			}
			public String getNum_speed() {
				return num_speed;
			}
			public void setNum_speed(String num_speed) {
				this.num_speed = num_speed;
			}
			public String getNew_money() {
				return new_money;
			}
			public void setNew_money(String new_money) {
				this.new_money = new_money;
			}
			public String getThid() {
				return thid;
			}
			public void setThid(String thid) {
				this.thid = thid;
			}
			public String getTxurl() {
				return txurl;
			}
			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}
			@Override
			public String toString() {
				// Prints the nine fields in declaration order, ending with txurl; unset fields
				// show as null.
				return "Rows [new_course=" + new_course + ", school=" + school
						+ ", thname=" + thname + ", new_grade=" + new_grade
						+ ", remark=" + remark + ", num_speed=" + num_speed
						+ ", new_money=" + new_money + ", thid=" + thid
						+ ", txurl=" + txurl + "]";
			}
			
			
		}
	}
}
