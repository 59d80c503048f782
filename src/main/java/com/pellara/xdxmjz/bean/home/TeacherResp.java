/*
 * Holds a response whose entities payload carries a text total and a list of rows, each with two
 * String values, fc_name and fc_matk. The outer class, Entitis and Rows all declare Serializable,
 * and the two nested classes are inner, non-static ones, so each needs an enclosing instance to be
 * created.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//自定义教师信息数据	
public class TeacherResp extends  BaseResp  implements Serializable{


	private static final long serialVersionUID = -4685520368981669576L;
	
	/**
	 * Null until setEntities is called; no default payload is built.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	
	/**
	 * Created as resp.new Entitis() from outside, since it is not static.
	 */
	public class Entitis implements Serializable{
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
		public class Rows implements Serializable{
			
			/**
			 * The spelling fc_matk is used by the field, its getter and its setter alike, so any
			 * code reading it by name must use that exact spelling.
			 */
			public String fc_name, fc_matk;
			public String getFc_name() {
				return fc_name;
			}
			public void setFc_name(String fc_name) {
				this.fc_name = fc_name;
			}
			public String getFc_matk() {
				return fc_matk;
			}
			public void setFc_matk(String fc_matk) {
				this.fc_matk = fc_matk;
			}

			@Override
			public String toString() {
				// With fc_name set to "A" and fc_matk unset, this returns "Rows [fc_name=A,
				// fc_matk=null]".
				return "Rows [fc_name=" + fc_name + ", fc_matk=" + fc_matk + "]";
			}
			
			
		}
	}

}
