/*
 * Wraps a list of nine-field text records and a total string in one entities object beside what
 * BaseResp supplies. Rows is a non-static inner class of Entitis, which is inner to the response,
 * so direct construction needs an enclosing instance at each level. All three levels implement
 * Serializable, so a serialized row also writes its enclosing objects through the hidden outer
 * references.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentInformationResp extends BaseResp implements Serializable  {


	/**
	 * Fixed serialization id; changing it makes previously written streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7146486857513093918L;

	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	public  class Entitis implements Serializable {
		public ArrayList<Rows> rows;
		/**
		 * Held as text; it is set independently of rows, so it need not equal the list size.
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
		 * Relies on ArrayList.toString, which calls each Rows.toString: one row gives Entitis
		 * [rows=[Rows [sdsex=...]], total=1], and a null list prints rows=null.
		 */
		@Override
		public String toString() {
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		/**
		 * Nine text fields; toString prints them in declaration order, null for any unset.
		 */
		public class Rows implements Serializable {
			public String sdsex;
			public String sdnumber;
			public String remark;
			public String gsids;
			public String sdname;
			public String sdadd;
			/**
			 * Stored as text and never parsed here, so sorting or comparing by it is plain string
			 * comparison unless a caller parses it.
			 */
			public String sddate;
			public String sdcourse;
			public String sdgrade;
			public String getSdsex() {
				return sdsex;
			}
			public void setSdsex(String sdsex) {
				this.sdsex = sdsex;
			}
			public String getSdnumber() {
				return sdnumber;
			}
			public void setSdnumber(String sdnumber) {
				this.sdnumber = sdnumber;
			}
			public String getRemark() {
				return remark;
			}
			public void setRemark(String remark) {
				this.remark = remark;
			}
			public String getGsids() {
				return gsids;
			}
			public void setGsids(String gsids) {
				this.gsids = gsids;
			}
			public String getSdname() {
				return sdname;
			}
			public void setSdname(String sdname) {
				this.sdname = sdname;
			}
			public String getSdadd() {
				return sdadd;
			}
			public void setSdadd(String sdadd) {
				this.sdadd = sdadd;
			}
			public String getSddate() {
				return sddate;
			}
			public void setSddate(String sddate) {
				this.sddate = sddate;
			}
			public String getSdcourse() {
				return sdcourse;
			}
			public void setSdcourse(String sdcourse) {
				this.sdcourse = sdcourse;
			}
			public String getSdgrade() {
				return sdgrade;
			}
			public void setSdgrade(String sdgrade) {
				this.sdgrade = sdgrade;
			}
			@Override
			public String toString() {
				return "Rows [sdsex=" + sdsex + ", sdnumber=" + sdnumber
						+ ", remark=" + remark + ", gsids=" + gsids
						+ ", sdname=" + sdname + ", sdadd=" + sdadd
						+ ", sddate=" + sddate + ", sdcourse=" + sdcourse
						+ ", sdgrade=" + sdgrade + "]";
			}
			
			
		}
	}
}
