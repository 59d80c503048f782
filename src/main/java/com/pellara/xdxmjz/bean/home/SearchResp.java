/*
 * Holds a teacher-search response as plain data: an Entitis wrapper with a list of Rows and a
 * total, each field public and also reachable through a getter and setter. Entitis is an inner
 * class of SearchResp, and Rows is an inner class of Entitis, so every row carries a hidden link
 * to its wrapper and every wrapper to its response. Nothing here validates or converts values, so
 * all eleven row fields stay Strings exactly as set.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResp extends BaseResp implements Serializable {
	/**
	 * 搜索老师
	 */
	private static final long serialVersionUID = -8960211123276963014L;
	/**
	 * Null until setEntities runs; getEntities hands out this same reference rather than a copy.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Serializing this inner class also writes the enclosing SearchResp through its hidden outer
	 * reference.
	 */
	public class Entitis implements Serializable {
		public ArrayList<Rows> rows;
		/**
		 * Text, not a number; parse it before any arithmetic and allow for null.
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
			// The list prints through ArrayList.toString, which calls each Rows.toString in turn;
			// an empty list prints as [] and a null one as null.
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		/**
		 * Must be created through an Entitis instance, as in entitis.new Rows(), because this is a
		 * non-static inner class.
		 */
		public class Rows implements Serializable {
			public String new_course;
			public String school;
			public String thname;
			public String new_grade;
			public String remark;
			public String num_speed;
			/**
			 * Stored as text, so any sum or comparison must parse it first.
			 */
			public String new_money;
			public String thid;
			public String txurl;
			public String new_level;
			public String type;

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

			public String getNew_level() {
				return new_level;
			}

			public void setNew_level(String new_level) {
				this.new_level = new_level;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			@Override
			public String toString() {
				// Lists all eleven fields in declaration order; any unset one prints as null.
				return "Rows [new_course=" + new_course + ", school=" + school + ", thname=" + thname + ", new_grade="
						+ new_grade + ", remark=" + remark + ", num_speed=" + num_speed + ", new_money=" + new_money
						+ ", thid=" + thid + ", txurl=" + txurl + ", new_level=" + new_level + ", type=" + type + "]";
			}

		}
	}
}
