/*
 * Holds a response with an entities payload made of a text total and a list of rows, each carrying
 * two int values and one String. Only the outer class declares Serializable. Entitis and Rows are
 * inner classes, so each row is tied to an Entitis instance, which is in turn tied to this
 * response.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * vip学习的第二部分
 */
public class XueXiTwoPlanResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 5059925457763047003L;

	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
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

		public class Rows {

			/**
			 * These are primitive ints, so a value that is never set reads as 0, which can't be
			 * told apart from a real 0.
			 */
			public int pf_id, pf_pingfen;

			public int getPf_id() {
				return pf_id;
			}

			public void setPf_id(int pf_id) {
				this.pf_id = pf_id;
			}

			public int getPf_pingfen() {
				return pf_pingfen;
			}

			public void setPf_pingfen(int pf_pingfen) {
				this.pf_pingfen = pf_pingfen;
			}

			/**
			 * Declared after the int accessors, but it is still a normal public field; unlike the
			 * ints, it is null when unset.
			 */
			public String pf_name;

			public String getPf_name() {
				return pf_name;
			}

			public void setPf_name(String pf_name) {
				this.pf_name = pf_name;
			}

			@Override
			public String toString() {
				// A new row with only pf_name set to "A" prints as "Rows [pf_id=0, pf_pingfen=0,
				// pf_name=A]", showing the int defaults.
				return "Rows [pf_id=" + pf_id + ", pf_pingfen=" + pf_pingfen
						+ ", pf_name=" + pf_name + "]";
			}

		}
	}

}
