/*
 * Response object that extends BaseResp with a Serializable Entitis payload: a list of Rows plus a
 * total string. Each row carries eight String fields covering an order number, summary date,
 * subject and content, start date, and teacher id, name and head. Entitis and Rows are non-static
 * inner classes, so serializing a row also writes its Entitis, and that writes the enclosing
 * GrowResp. Nothing is validated; values pass straight through the public fields or accessors.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class GrowResp extends BaseResp implements Serializable{

	/**
	 * Serialization version for this class; a changed value makes previously written objects fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1788112619853186304L;
	/**
	 * Null until setEntities runs.
	 */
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
	     * Kept as text and set separately from rows, so it can differ from rows.size().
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
	        public String order_no;
			/**
			 * Both date fields are plain Strings, so no parsing happens and nothing checks that
			 * summary_date falls after start_date.
			 */
			public String summary_date;
			public String start_date;
			public String summary_subject;
	        /**
	         * Stored as text alongside teacher_name and teacher_head, with no check that the three
	         * belong together.
	         */
	        public String teacher_id;
			public String summary_content;
			public String teacher_name;
			public String teacher_head;
			
			
			
			public String getOrder_no() {
				return order_no;
			}
			public void setOrder_no(String order_no) {
				this.order_no = order_no;
			}
			public String getSummary_date() {
				return summary_date;
			}
			public void setSummary_date(String summary_date) {
				this.summary_date = summary_date;
			}
			public String getStart_date() {
				return start_date;
			}
			public void setStart_date(String start_date) {
				this.start_date = start_date;
			}
			public String getSummary_subject() {
				return summary_subject;
			}
			public void setSummary_subject(String summary_subject) {
				this.summary_subject = summary_subject;
			}
			public String getTeacher_id() {
				return teacher_id;
			}
			public void setTeacher_id(String teacher_id) {
				this.teacher_id = teacher_id;
			}
			public String getSummary_content() {
				return summary_content;
			}
			public void setSummary_content(String summary_content) {
				this.summary_content = summary_content;
			}
			public String getTeacher_name() {
				return teacher_name;
			}
			public void setTeacher_name(String teacher_name) {
				this.teacher_name = teacher_name;
			}
			public String getTeacher_head() {
				return teacher_head;
			}
			public void setTeacher_head(String teacher_head) {
				this.teacher_head = teacher_head;
			}
			@Override
			public String toString() {
				// A fresh row prints every field as "null", for example "Rows [order_no=null,
				// summary_date=null, ...]".
				return "Rows [order_no=" + order_no + ", summary_date=" + summary_date + ", start_date=" + start_date
						+ ", summary_subject=" + summary_subject + ", teacher_id=" + teacher_id + ", summary_content="
						+ summary_content + ", teacher_name=" + teacher_name + ", teacher_head=" + teacher_head + "]";
			}
			
			
			

		}
	}

}
