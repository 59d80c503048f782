/*
 * Holds a parsed paged-list reply: the BaseResp fields plus one entities object, which carries a
 * list of row records and a total kept as text. The nested types are inner (non-static) classes,
 * so each Rows instance belongs to an Entitis and each Entitis belongs to an XueXiTwoResp. Apart
 * from the serial version constant, every member is a plain field with accessors, plus toString
 * for logging.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class XueXiTwoResp extends BaseResp implements Serializable{
	 
	/**
	 * Fixes the serialization stream version; changing it makes previously serialized instances
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -6903054020566325794L;
	/**
	 * Null until set; the getter returns the same reference the setter stored.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	/**
	 * Inner class, so creating one with new needs an enclosing XueXiTwoResp instance, e.g.
	 * resp.new Entitis().
	 */
	public class Entitis {
		/**
		 * Public as well as exposed through accessors, so callers can change the list directly; it
		 * is null until assigned.
		 */
		public ArrayList<Rows> rows;
		/**
		 * Kept as a String, so callers must parse it before doing arithmetic; nothing here checks
		 * it against the size of rows.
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
			// A null rows list prints as rows=null; otherwise the Rows.toString of each element is
			// embedded.
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		/**
		 * Also an inner class, so an instance needs an Entitis, e.g. entitis.new Rows(); each
		 * field is public and its getter and setter only read or write it.
		 */
		public class Rows {
			public String fk_odid;//订单ID
			public String fk_id;
			public String fk_jzid;
			public String fk_laoshi;
			public String fk_sdname;
			public String fk_course;
			public String fk_date;
			public String fk_jiaozhang;
			public String txurl;
			/**
			 * This field and fk_money are ints, so when one is never set it reads as 0, which
			 * looks the same as an explicit 0.
			 */
			public int fk_pingfen;
			public String fk_gsid;
			public int fk_money;
			public String fk_remark;
			public String type;

			public String getFk_odid() {
				return fk_odid;
			}

			public void setFk_odid(String fk_odid) {
				this.fk_odid = fk_odid;
			}

			public String getFk_id() {
				return fk_id;
			}

			public void setFk_id(String fk_id) {
				this.fk_id = fk_id;
			}

			public String getFk_jzid() {
				return fk_jzid;
			}

			public void setFk_jzid(String fk_jzid) {
				this.fk_jzid = fk_jzid;
			}

			public String getFk_laoshi() {
				return fk_laoshi;
			}

			public void setFk_laoshi(String fk_laoshi) {
				this.fk_laoshi = fk_laoshi;
			}

			public String getFk_sdname() {
				return fk_sdname;
			}

			public void setFk_sdname(String fk_sdname) {
				this.fk_sdname = fk_sdname;
			}

			public String getFk_course() {
				return fk_course;
			}

			public void setFk_course(String fk_course) {
				this.fk_course = fk_course;
			}

			public String getFk_date() {
				return fk_date;
			}

			public void setFk_date(String fk_date) {
				this.fk_date = fk_date;
			}

			public String getFk_jiaozhang() {
				return fk_jiaozhang;
			}

			public void setFk_jiaozhang(String fk_jiaozhang) {
				this.fk_jiaozhang = fk_jiaozhang;
			}

			public String getTxurl() {
				return txurl;
			}

			public void setTxurl(String txurl) {
				this.txurl = txurl;
			}

			public int getFk_pingfen() {
				return fk_pingfen;
			}

			public void setFk_pingfen(int fk_pingfen) {
				this.fk_pingfen = fk_pingfen;
			}

			public String getFk_gsid() {
				return fk_gsid;
			}

			public void setFk_gsid(String fk_gsid) {
				this.fk_gsid = fk_gsid;
			}

			public int getFk_money() {
				return fk_money;
			}

			public void setFk_money(int fk_money) {
				this.fk_money = fk_money;
			}

			public String getFk_remark() {
				return fk_remark;
			}

			public void setFk_remark(String fk_remark) {
				this.fk_remark = fk_remark;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			@Override
			public String toString() {
				// Lists all fourteen fields in declaration order; null String fields print as null
				// and the two int fields print as numbers.
				return "Rows [fk_odid=" + fk_odid + ", fk_id=" + fk_id + ", fk_jzid=" + fk_jzid + ", fk_laoshi="
						+ fk_laoshi + ", fk_sdname=" + fk_sdname + ", fk_course=" + fk_course + ", fk_date=" + fk_date
						+ ", fk_jiaozhang=" + fk_jiaozhang + ", txurl=" + txurl + ", fk_pingfen=" + fk_pingfen
						+ ", fk_gsid=" + fk_gsid + ", fk_money=" + fk_money + ", fk_remark=" + fk_remark + ", type="
						+ type + "]";
			}

		}
	}
}
