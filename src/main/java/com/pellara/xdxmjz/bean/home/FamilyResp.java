/*
 * Response object that extends BaseResp with an Entitis payload of Rows plus a total string. Each
 * row has eight String fields and an int fb_id. Entitis and Rows are non-static inner classes, so
 * a row exists only through an Entitis instance and keeps a reference to it. Values are stored and
 * returned as given, with no checks or conversions, and toString prints them.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyResp extends BaseResp implements Serializable{

	/**
	 * Serialization version stamp for this class; altering it breaks reading back objects written
	 * under the previous value.
	 */
	private static final long serialVersionUID = 5059925457763047003L;
	/**
	 * Null until setEntities is called.
	 */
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
		     * Text only and independent of rows, so it need not match rows.size().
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
			public class Rows{
				public String fb_add;
				public String fb_grade;
				public String fb_num;
				/**
				 * The only int in the row; it defaults to 0 when unset.
				 */
				public int fb_id;
				/**
				 * Kept as raw text, with no date parsing or format check.
				 */
				public String fb_date;
				public String fb_name;
				public String fb_number;
				public String fb_gsids;
			    public String fb_course;
			    
				/**
				 * Accessors are declared in a different order than the fields, but toString
				 * follows declaration order.
				 */
				public String getFb_num() {
					return fb_num;
				}
				public void setFb_num(String fb_num) {
					this.fb_num = fb_num;
				}
				public String getFb_name() {
					return fb_name;
				}
				public void setFb_name(String fb_name) {
					this.fb_name = fb_name;
				}
				public int getFb_id() {
					return fb_id;
				}
				public void setFb_id(int fb_id) {
					this.fb_id = fb_id;
				}
				public String getFb_date() {
					return fb_date;
				}
				public void setFb_date(String fb_date) {
					this.fb_date = fb_date;
				}
				public String getFb_grade() {
					return fb_grade;
				}
				public void setFb_grade(String fb_grade) {
					this.fb_grade = fb_grade;
				}
				public String getFb_course() {
					return fb_course;
				}
				public void setFb_course(String fb_course) {
					this.fb_course = fb_course;
				}
				
				public String getFb_number() {
					return fb_number;
				}
				public void setFb_number(String fb_number) {
					this.fb_number = fb_number;
				}
				public String getFb_gsids() {
					return fb_gsids;
				}
				public void setFb_gsids(String fb_gsids) {
					this.fb_gsids = fb_gsids;
				}
				public String getFb_add() {
					return fb_add;
				}
				public void setFb_add(String fb_add) {
					this.fb_add = fb_add;
				}
				@Override
				public String toString() {
					// An empty row prints as "Rows [fb_add=null, fb_grade=null, fb_num=null,
					// fb_id=0, ...]", where fb_id shows 0 because it is an int.
					return "Rows [fb_add=" + fb_add + ", fb_grade=" + fb_grade + ", fb_num=" + fb_num + ", fb_id=" + fb_id
							+ ", fb_date=" + fb_date + ", fb_name=" + fb_name + ", fb_number=" + fb_number + ", fb_gsids="
							+ fb_gsids + ", fb_course=" + fb_course + "]";
				}
				
			}
	}

}
