/*
 * Response object that extends BaseResp with a Serializable Entitis payload: a list of Rows, each
 * with two String fields (qb_money, qb_id), plus a total string. Rows is a non-static inner class,
 * so it is created through an Entitis instance and serializing it also writes that Entitis.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class MoneyResp extends BaseResp implements Serializable{

	/**
	 * Serialization version for this class; altering it breaks deserialization of objects written
	 * under the old value.
	 */
	private static final long serialVersionUID = -909767066880059170L;
	private Entitis entities;
	public Entitis getEntities() {
		return entities;
	}
	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	public class Entitis implements Serializable {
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
			public class Rows implements Serializable {
				/**
				 * Held as text with no numeric conversion, so no rounding or formatting happens
				 * here.
				 */
				public String qb_money;
				public String qb_id;
				public String getQb_money() {
					return qb_money;
				}
				public void setQb_money(String qb_money) {
					this.qb_money = qb_money;
				}
				public String getQb_id() {
					return qb_id;
				}
				public void setQb_id(String qb_id) {
					this.qb_id = qb_id;
				}
				@Override
				public String toString() {
					// An unset row prints as "Rows [qb_money=null, qb_id=null]".
					return "Rows [qb_money=" + qb_money + ", qb_id=" + qb_id + "]";
				}
				
			}
	}

}
