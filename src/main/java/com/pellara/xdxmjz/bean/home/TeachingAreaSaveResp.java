/*
 * Holds the response for a saved teaching-area record: an entities payload with a text total and a
 * list of rows, each carrying qu_name and shi_name as Strings. All three classes declare
 * Serializable, and Entitis and Rows are inner classes, so a Rows is reached only through an
 * Entitis, and an Entitis only through this response.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//教学区保存信息数据	
public class TeachingAreaSaveResp extends  BaseResp  implements Serializable{


	private static final long serialVersionUID = -5750153014180106344L;
	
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
		 * The total is plain text and is not tied to rows.size() by any code here.
		 */
		public String total;
		
		/**
		 * Returns the stored list itself, so changes made through it show up in this object.
		 */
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
			 * Both values are public and also have getters and setters; either path reads the same
			 * field, and an unset one is null.
			 */
			public String qu_name, 	shi_name;
			public String getQu_name() {
				return qu_name;
			}
			public void setQu_name(String qu_name) {
				this.qu_name = qu_name;
			}
			public String getShi_name() {
				return shi_name;
			}
			public void setShi_name(String shi_name) {
				this.shi_name = shi_name;
			}
			@Override
			public String toString() {
				// With qu_name "X" and shi_name unset, this yields "Rows [qu_name=X,
				// shi_name=null]".
				return "Rows [qu_name=" + qu_name + ", shi_name=" + shi_name
						+ "]";
			}
			
			
		}
	}

}
