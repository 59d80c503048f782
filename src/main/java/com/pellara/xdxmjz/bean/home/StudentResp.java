/*
 * Wraps a list of six-field records and a total string in one entities object beside what BaseResp
 * supplies. Two row fields are int, the rest text. Entitis and Rows are non-static inner classes,
 * so direct construction goes through an enclosing instance, as in entities.new Rows().
 */
package com.pellara.xdxmjz.bean.home;

import com.pellara.xdxmjz.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentResp extends BaseResp implements Serializable {


	private static final long serialVersionUID = 5059925457763047003L;
	
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}
	public  class Entitis{
		public ArrayList<Rows> rows;
		/**
		 * Kept as text and set on its own, so it is not checked against rows.size().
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
			// Calls each row's toString through ArrayList.toString, e.g. Entitis [rows=[Rows
			// [num_id=3, ...]], total=1].
			return "Entitis [rows=" + rows + ", total=" + total + "]";
		}

		public class Rows{
			/**
			 * A primitive int, so a row that never had it set reads 0, the same as an explicit 0.
			 */
			public int num_table;
			public String num_time;
			public String num_course;
			public String num_head;
			/**
			 * Also a primitive int defaulting to 0, so 0 cannot be told apart from an unset id.
			 */
			public int num_id;
			public String num_sdname;
			public int getNum_table() {
				return num_table;
			}
			public void setNum_table(int num_table) {
				this.num_table = num_table;
			}
			public String getNum_sdname() {
				return num_sdname;
			}
			public void setNum_sdname(String num_sdname) {
				this.num_sdname = num_sdname;
			}
			public String getNum_time() {
				return num_time;
			}
			public void setNum_time(String num_time) {
				this.num_time = num_time;
			}
			public String getNum_course() {
				return num_course;
			}
			public void setNum_course(String num_course) {
				this.num_course = num_course;
			}
			public String getNum_head() {
				return num_head;
			}
			public void setNum_head(String num_head) {
				this.num_head = num_head;
			}
			public int getNum_id() {
				return num_id;
			}
			public void setNum_id(int num_id) {
				this.num_id = num_id;
			}
			/**
			 * Prints fields in a different order from their declarations, num_id first; a new row
			 * with nothing set gives Rows [num_id=0, num_head=null, num_table=0, ...].
			 */
			@Override
			public String toString() {
				return "Rows [num_id=" + num_id + ", num_head=" + num_head
						+ ", num_table=" + num_table + ", num_sdname="
						+ num_sdname + ", num_time=" + num_time
						+ ", num_course=" + num_course + "]";
			}
			
			
		}
	}

}
