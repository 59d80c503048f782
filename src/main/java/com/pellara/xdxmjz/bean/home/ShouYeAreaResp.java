/*
 * Holds the home-page area response: an Entitis wrapper with a total and a list of Rows, where
 * each row carries just one area name. Rows is an inner class of Entitis, and Entitis an inner
 * class of the response, so each needs its enclosing instance to be created.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ShouYeAreaResp extends BaseResp implements Serializable {
	/**
	 * 首页地区类
	 */
	private static final long serialVersionUID = 4314155333094247881L;
	
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		public ArrayList<Rows> rows;
		/**
		 * Text, not a number; parse it before use and expect null when unset.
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
		 * Entitis defines no toString of its own, so printing the wrapper gives the default Object
		 * form, while each row prints as Rows [dz_name=...].
		 */
		public class Rows {
			public String dz_name;

			public String getDz_name() {
				return dz_name;
			}

			public void setDz_name(String dz_name) {
				this.dz_name = dz_name;
			}

			@Override
			public String toString() {
				// An unset name prints as null.
				return "Rows [dz_name=" + dz_name + "]";
			}
			
		}
	}
}
