/*
 * Wraps a list of six-field text records and a total string in one entities object beside what
 * BaseResp supplies. Entitis and Rows are non-static inner classes, so building a row directly
 * needs an enclosing instance, as in entities.new Rows(). References passed to setters are stored
 * without copying.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentOneResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 2740329293761998828L;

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
		 * Text rather than a number, set apart from rows, so it may differ from rows.size().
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

		/**
		 * Delegates to ArrayList.toString and so to each Rows.toString, giving e.g. Entitis
		 * [rows=[Rows [od_fbdate=...]], total=2]; a null list prints as rows=null.
		 */
		@Override
		public String toString() {
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		/**
		 * Six fields, all text. od_fbdate is kept as a String and never parsed here.
		 */
		public class Rows{
			public String od_fbdate;
			public String od_remark;
			public String thname;
			public String od_course;
			public String txurl;
			public String od_time;
			public String getOd_fbdate() {
				return od_fbdate;
			}
			public void setOd_fbdate(String od_fbdate) {
				this.od_fbdate = od_fbdate;
			}
			public String getOd_remark() {
				return od_remark;
			}
			public void setOd_remark(String od_remark) {
				this.od_remark = od_remark;
			}
			public String getThname() {
				return thname;
			}
			public void setThname(String thname) {
				this.thname = thname;
			}
			public String getOd_course() {
				return od_course;
			}
			public void setOd_course(String od_course) {
				this.od_course = od_course;
			}
			public String getTxurl() {
				return txurl;
			}
			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}
			public String getOd_time() {
				return od_time;
			}
			@Override
			public String toString() {
				return "Rows [od_fbdate=" + od_fbdate + ", od_remark="
						+ od_remark + ", thname=" + thname + ", od_course="
						+ od_course + ", txurl=" + txurl + "]";
			}
			
			
		}
	}
}
