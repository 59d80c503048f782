/*
 * Holds a teaching-record response: an entities payload with a text total and a list of rows, each
 * with eight String values, including row_id and row_time. It follows the same pattern as the
 * other beans here, with Serializable inner classes Entitis and Rows whose public fields double as
 * bean properties through plain getters and setters. Instances are only containers; nothing here
 * converts, checks or orders the rows.
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

//教学
public class TeachingResp extends  BaseResp  implements Serializable{


	private static final long serialVersionUID = -6903054020566325794L;
	
	/**
	 * Null until set, so callers of getEntities must handle the missing case before reaching rows.
	 */
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	
	/**
	 * Inner, non-static class, so it is created as resp.new Entitis() and keeps a reference to its
	 * response.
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
			 * Eight public Strings; the time, score and id all stay text, so sorting or arithmetic
			 * on them needs explicit parsing.
			 */
			public String row_time, 	row_pingfen, 	row_jiazhang, 	row_sdname,row_course,row_head,row_state,row_id;

			/**
			 * Returns the stored String unchanged; a missing id comes back as null rather than an
			 * empty string.
			 */
			public String getRow_id() {
				return row_id;
			}

			public void setRow_id(String row_id) {
				this.row_id = row_id;
			}

			public String getRow_time() {
				return row_time;
			}

			public void setRow_time(String row_time) {
				this.row_time = row_time;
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

			public String getRow_sdname() {
				return row_sdname;
			}

			public void setRow_sdname(String row_sdname) {
				this.row_sdname = row_sdname;
			}

			public String getRow_course() {
				return row_course;
			}

			public void setRow_course(String row_course) {
				this.row_course = row_course;
			}

			public String getRow_head() {
				return row_head;
			}

			public void setRow_head(String row_head) {
				this.row_head = row_head;
			}

			public String getRow_state() {
				return row_state;
			}

			public void setRow_state(String row_state) {
				this.row_state = row_state;
			}

			@Override
			public String toString() {
				// Lists row_id first, then the other fields in declaration order; with row_id "3"
				// and row_time "9:00" set, the output starts "Rows [row_id=3, row_time=9:00,
				// row_pingfen=null".
				return "Rows [row_id=" + row_id + ", row_time=" + row_time
						+ ", row_pingfen=" + row_pingfen + ", row_jiazhang="
						+ row_jiazhang + ", row_sdname=" + row_sdname
						+ ", row_course=" + row_course + ", row_head="
						+ row_head + ", row_state=" + row_state + "]";
			}
			
			
		}
	}

}
