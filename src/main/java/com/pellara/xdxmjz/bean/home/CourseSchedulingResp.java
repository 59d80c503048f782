/*
 * Response object that extends BaseResp with an Entitis payload pairing a list of Rows with a
 * total string, and every Rows field here is a String. Entitis and Rows are non-static inner
 * classes, so creating them needs an enclosing instance, as in resp.new Entitis() and then
 * entities.new Rows(). The accessors add no checks, because the public fields and the getters and
 * setters read and write the same values, and the toString methods only print them.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseSchedulingResp extends BaseResp implements Serializable{

	/**
	 * Serialization version stamp for this class; altering it breaks reading back objects written
	 * with the old value.
	 */
	private static final long serialVersionUID = 680164907063176365L;
	/**
	 * Stays null until setEntities runs.
	 */
	private Entitis entities;
	public Entitis getEntities() {
		return entities;
	}
	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	
	/**
	 * Because it is an inner class, serializing it also writes the enclosing CourseSchedulingResp
	 * that it references.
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
				 * Kept as a String, unlike the int row_id in CourseSchedulingAddResp, so any
				 * numeric comparison needs the caller to parse it.
				 */
				public String num_id;
				public String num_grade;
				public String num_sdname;
				public String num_head;
				public String num_speed;
			    public String num_have;
			    public String num_course;
			    
				
				public String getNum_id() {
					return num_id;
				}
				public void setNum_id(String num_id) {
					this.num_id = num_id;
				}
				public String getNum_grade() {
					return num_grade;
				}
				public void setNum_grade(String num_grade) {
					this.num_grade = num_grade;
				}
				public String getNum_sdname() {
					return num_sdname;
				}
				public void setNum_sdname(String num_sdname) {
					this.num_sdname = num_sdname;
				}
				public String getNum_head() {
					return num_head;
				}
				public void setNum_head(String num_head) {
					this.num_head = num_head;
				}
				public String getNum_speed() {
					return num_speed;
				}
				public void setNum_speed(String num_speed) {
					this.num_speed = num_speed;
				}
				public String getNum_course() {
					return num_course;
				}
				public void setNum_course(String num_course) {
					this.num_course = num_course;
				}
				public String getNum_have() {
					return num_have;
				}
				public void setNum_have(String num_have) {
					this.num_have = num_have;
				}

				@Override
				public String toString() {
					// Lists the fields in declaration order, so num_have comes before num_course
					// even though its accessors are declared after. An unset field prints as
					// "null".
					return "Rows [num_id=" + num_id + ", num_grade=" + num_grade + ", num_sdname=" + num_sdname
							+ ", num_head=" + num_head + ", num_speed=" + num_speed + ", num_have=" + num_have
							+ ", num_course=" + num_course + "]";
				}
				
				
			}
	}

}
