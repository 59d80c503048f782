/*
 * Response object that extends BaseResp with an Entitis payload: a list of single-field Rows
 * (thg_all) plus a total string. Both nested types are non-static inner classes, so a row is
 * created through its Entitis instance.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class GiveLessonsResp extends BaseResp implements Serializable{

	private static final long serialVersionUID = -3560226281513830408L;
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
			public class Rows{
				/**
				 * The row's only field, held and printed as given with no parsing.
				 */
				public String thg_all;

				public String getThg_all() {
					return thg_all;
				}

				public void setThg_all(String thg_all) {
					this.thg_all = thg_all;
				}

				@Override
				public String toString() {
					// An unset row prints as "Rows [thg_all=null]".
					return "Rows [thg_all=" + thg_all + "]";
				}


			}
	}

}
