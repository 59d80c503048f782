/*
 * Response object that extends BaseResp with a payload of Rows records and a total string, where
 * each row has four text fields and an int new_id. Entitis and Rows are non-static inner classes,
 * so instances are made through their enclosing object (resp.new Entitis(), entities.new Rows())
 * and keep a reference to it. Values pass through unchanged.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class CoursesResp extends BaseResp implements Serializable{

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


			public class Rows{
				public String new_course;
				public String new_grade;
				public String new_gsid;
				/**
				 * Defaults to 0 when absent, while every other row field defaults to null.
				 */
				public int new_id;
			    /**
			     * Stored as text and returned exactly as set; nothing here parses it or checks its
			     * format.
			     */
			    public String new_money;
				public String getNew_course() {
					return new_course;
				}
				public void setNew_course(String new_course) {
					this.new_course = new_course;
				}
				public String getNew_grade() {
					return new_grade;
				}
				public void setNew_grade(String new_grade) {
					this.new_grade = new_grade;
				}
				public String getNew_gsid() {
					return new_gsid;
				}
				public void setNew_gsid(String new_gsid) {
					this.new_gsid = new_gsid;
				}
				public int getNew_id() {
					return new_id;
				}
				public void setNew_id(int new_id) {
					this.new_id = new_id;
				}
				public String getNew_money() {
					return new_money;
				}
				public void setNew_money(String new_money) {
					this.new_money = new_money;
				}
				
				@Override
				public String toString() {
					// Prints new_id as a number, so an unset id shows as 0 rather than "null".
					return "Rows [new_course=" + new_course + ", new_grade=" + new_grade + ", new_gsid=" + new_gsid
							+ ", new_id=" + new_id + ", new_money=" + new_money + "]";
				}
				
				
			}
			
	}

}
