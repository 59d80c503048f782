/*
 * Holds a teaching-plan response: an entities payload with a text total and a list of rows, each
 * with six String values, including num_id. Entitis and Rows are inner, non-static classes
 * declaring Serializable, so rows are tied to an Entitis instance and the Entitis to this
 * response. Values pass through the getters and setters unchanged, with no parsing or checking.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//教学计划	
public class TeachingPlanResp extends  BaseResp  implements Serializable{


	/**
	 * Matches the id used in TeachingIndividualResp and TeachingResp; since Java pairs the id with
	 * the class name, each class is still versioned on its own.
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
		 * Text rather than a number, and no code here keeps it equal to the row count.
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
			 * The field is named num_id but is a String like the rest, so comparisons between ids
			 * must use equals, not ==.
			 */
			public String num_sdname, num_head,num_jihua,num_state,num_course,num_id;

			/**
			 * Returns the field as stored, null when the value was never set.
			 */
			public String getNum_id() {
				return num_id;
			}

			public void setNum_id(String num_id) {
				this.num_id = num_id;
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

			public String getNum_jihua() {
				return num_jihua;
			}

			public void setNum_jihua(String num_jihua) {
				this.num_jihua = num_jihua;
			}

			public String getNum_state() {
				return num_state;
			}

			public void setNum_state(String num_state) {
				this.num_state = num_state;
			}

			public String getNum_course() {
				return num_course;
			}

			public void setNum_course(String num_course) {
				this.num_course = num_course;
			}

			@Override
			public String toString() {
				// Starts with num_id although it is declared last; for a row with only num_id "7"
				// set, this gives "Rows [num_id=7, num_sdname=null, num_head=null, num_jihua=null,
				// num_state=null, num_course=null]".
				return "Rows [num_id=" + num_id + ", num_sdname=" + num_sdname
						+ ", num_head=" + num_head + ", num_jihua="
						+ num_jihua + ", num_state=" + num_state
						+ ", num_course=" + num_course + "]";
			}
			
			
			

			
		}
	}

}
