/*
 * Holds the response for a single teaching area: an entities payload with a text total and a list
 * of rows, each holding three String values. The structure matches the other response beans here,
 * with inner, non-static Entitis and Rows classes that all declare Serializable, so building a row
 * by hand needs resp.new Entitis() and then entities.new Rows().
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//单个教学区数据	
public class TeachingIndividualResp extends  BaseResp  implements Serializable{


	/**
	 * The same id value also appears in TeachingPlanResp and TeachingResp; Java checks it together
	 * with the class name, so the shared value does not link the classes.
	 */
	private static final long serialVersionUID = -6903054020566325794L;
	
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	
	public class Entitis implements Serializable{
		public ArrayList<Rows> rows;
		/**
		 * Kept as text, so a caller wanting a number must parse it and handle null or non-numeric
		 * text.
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
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}
		public class Rows implements Serializable{
			
			/**
			 * All three values are Strings, including row_pingfen, so any arithmetic on it needs
			 * parsing first; unset values stay null.
			 */
			public String row_laoshi, 	row_pingfen, 	row_jiazhang;

			public String getRow_laoshi() {
				return row_laoshi;
			}

			public void setRow_laoshi(String row_laoshi) {
				this.row_laoshi = row_laoshi;
			}

			public String getRow_pingfen() {
				return row_pingfen;
			}

			public void setRow_pingfen(String row_pingfen) {
				this.row_pingfen = row_pingfen;
			}

			public String getRow_jiazhang() {
				return row_jiazhang;
			}

			public void setRow_jiazhang(String row_jiazhang) {
				this.row_jiazhang = row_jiazhang;
			}

			@Override
			public String toString() {
				// Prints the fields in declaration order; with only row_laoshi set to "T" the
				// result is "Rows [row_laoshi=T, row_pingfen=null, row_jiazhang=null]".
				return "Rows [row_laoshi=" + row_laoshi + ", row_pingfen="
						+ row_pingfen + ", row_jiazhang=" + row_jiazhang + "]";
			}

		
		}
	}

}
